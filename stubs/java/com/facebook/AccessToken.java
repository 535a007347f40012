// Stand-in for the Facebook SDK's access token (see CallbackManager): the token of the last
// sign-in, current until LoginManager signs out.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static boolean isCurrentAccessTokenActive() {
        // Any token set here counts as active, since this stub has no expiry; the SDK also
        // requires the current token not to be expired.
        return current != null;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
