// Stand-in for the Facebook SDK's login manager (see ../CallbackManager): opens the stand-in
// chooser (FacebookActivity) for the login request code and turns its answer into a token, a
// cancel or an error for the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static final int REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) manager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new FacebookException("Facebook login returned no token"));
            } else {
                AccessToken accessToken = new AccessToken(token);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
            return true;
        });
    }

    public void unregisterCallback(CallbackManager manager) {
        ((CallbackManagerImpl) manager).unregisterCallback(REQUEST_CODE);
    }

    /**
     * The permissions are ignored and the returned token carries none, whereas the SDK asks the
     * user to grant them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }
}
