package com.game.nsdk.inteface;

public interface IGameByAccessToken {
    void onLoginSuccessful();

    void onLoginFailed();
}
