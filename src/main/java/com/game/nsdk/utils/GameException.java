/*
 * Checked exception that carries only a message; sdkInitialize hands one to its listener's
 * onError.
 */
package com.game.nsdk.utils;

public class GameException extends Exception {
    public GameException(String message) {
        super(message);
    }
}
