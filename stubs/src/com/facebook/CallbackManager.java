// Stand-in for Facebook's CallbackManager (login service): takes the login activity's result,
// forwarded from onActivityResult, and reports it to the login callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
            return true;
        }
        // Reads the token and account fields from plain intent extras, unlike Facebook's SDK,
        // which parses its own login activity's result, and reports an error when the token is
        // missing.
        String token = data == null ? null : data.getStringExtra("token");
        if (resultCode != Activity.RESULT_OK || token == null) {
            loginCallback.onError(new FacebookException("Login failed: no access token in the result"));
            return true;
        }
        AccessToken accessToken = new AccessToken(token, data.getStringExtra("id"), data.getStringExtra("name"),
                data.getStringExtra("email"), data.getStringExtra("token_for_business"));
        AccessToken.setCurrentAccessToken(accessToken);
        loginCallback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
