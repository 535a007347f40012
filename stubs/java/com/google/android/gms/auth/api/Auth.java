// Stand-in for Google's Auth entry point (see signin/GoogleSignIn): its sign-in result reader.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
