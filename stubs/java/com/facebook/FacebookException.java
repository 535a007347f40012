// Stand-in for the Facebook SDK's error (see CallbackManager).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
