package com.game.nsdk.inteface;

public interface IGameOauthListener {
    void onLoginSuccess(String userId, String userName, String accessToken);

    void onLogout();

    void onError();
}
