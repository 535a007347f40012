/*
 * Gives every LoginListener callback a default body that only writes a debug log line, so
 * subclasses override just the events they need.
 */
package app.login.listener;

import com.quavatro.ingkee.common.plugin.model.UserModel;

import app.autotrack.log.Logger;

public abstract class LoginListenerAdapter implements LoginListener {

    @Override 
    public void beforeLogin() {
        Logger.d("准备登陆");
    }

    @Override
    public void afterLogin() {
        Logger.d("登陆成功了");
    }

    @Override
    public void beforeLogout() {
        Logger.d("准备登出");
    }

    @Override
    public void afterLogout() {
        Logger.d("登出成功了");
    }

    /**
     * Not part of LoginListener, so it is reached only through a LoginListenerAdapter reference;
     * the default just logs both models.
     */
    public void onUserModelUpdated(UserModel oldModel, UserModel newModel) {
        Logger.d("用户登陆信息更新了，old: %s, new: %s", oldModel, newModel);
    }
}
