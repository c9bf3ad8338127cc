// Stand-in for Google's GoogleSignIn (sign-in service): reads the signed-in account from the
// sign-in activity's result Intent and remembers it as the last signed-in one.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static final int STATUS_SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return new Task<>(null, new ApiException(STATUS_SIGN_IN_CANCELLED));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(email);
        setLastSignedInAccount(account);
        return new Task<>(account, null);
    }

    static synchronized void setLastSignedInAccount(GoogleSignInAccount account) {
        lastSignedInAccount = account;
    }
}
