// Stand-in for Facebook's LoginButton (login service): a button whose click starts the login
// activity for a result; the result comes back through CallbackManager.onActivityResult.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = new ArrayList<>();
    private String authType;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLogin();
            }
        });
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    private void startLogin() {
        Intent intent = new Intent("com.facebook.login.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        intent.putExtra("auth_type", authType);
        ((Activity) getContext()).startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
    }
}
