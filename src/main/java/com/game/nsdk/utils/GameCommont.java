/*
 * Exposes GameUtils' static helpers under this name, plus one shared listener.
 */
package com.game.nsdk.utils;

import com.game.nsdk.inteface.IGameOauthListener;

public class GameCommont extends GameUtils {
    public static IGameOauthListener iGosuOauthListener;
}
