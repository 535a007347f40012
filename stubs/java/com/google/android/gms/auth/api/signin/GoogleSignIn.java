// Stand-in for Google Sign-In (play-services-auth), which needs Google Play services on the
// device: the client's sign-in intent opens SignInHubActivity, the stand-in account chooser.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
