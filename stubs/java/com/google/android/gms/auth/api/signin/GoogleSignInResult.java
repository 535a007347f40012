// Stand-in for Google Sign-In's result (see GoogleSignIn): the account that the chooser handed
// back, or none.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
