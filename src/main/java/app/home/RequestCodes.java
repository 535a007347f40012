/*
 * Exposes the login request code, taken from the callback manager's Login offset.
 */
package app.home;

import com.facebook.internal.CallbackManagerImpl;

public interface RequestCodes {
    public final static int LOGIN_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
}
