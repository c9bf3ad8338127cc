// Stand-in for Google's GoogleSignInClient (sign-in service): the Intent that starts the
// sign-in activity, and sign-out, which forgets the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.SIGN_IN");
        intent.putExtra("request_email", options.requestEmail);
        return intent;
    }

    public void signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
    }
}
