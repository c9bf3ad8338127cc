package com.game.nsdk.inteface;

import com.game.nsdk.utils.GameException;

public interface IGameInitListener {
    void onSuccess();

    void onError(GameException e);
}
