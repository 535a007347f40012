/*
 * Wires push delivery into app startup: it reports the notification switch state, registers the
 * task-id storage directory, hooks login events and starts long-connection pass-through. After
 * login, the uid string goes to PushCenter.registerToken with type 0 and Firebase is synced.
 * Before logout, the string "0" is sent only when the uid is positive, and Firebase is then
 * disabled.
 */
package app.push;

import android.app.Application;

import app.push.firebase.FirebaseMsgUtils;
import app.push.register.PushCenter;
import app.push.register.TaskIdCache;

import app.autotrack.log.Logger;
import app.sdk.core.component.AppModule;
import app.login.listener.LoginListenerAdapter;
import app.login.listener.LoginManager2;
import i.p.c.storage.StorageManager;

/**
 * 推送初始化的组件
 */
public class PushComponent extends AppModule {

    public static boolean isPushEnabled() {
        return FirebaseMsgUtils.Companion.isFirebaseEnabled();
    }

    @Override
    public void init(Application app) {
        super.init(app);
        Logger.log("[push component] 进程启动注册推送服务");

        PushTracker.trackSwitch();

        // Registered before the login listener and pass-through are set up, so the directory used
        // for deduplication is known to the storage manager before any message is handled.
        StorageManager.register(TaskIdCache.taskCache);
        LoginManager2.getInstance().addListener(new LoginListenerAdapter() {

            @Override
            public void afterLogin() {
                super.afterLogin();
                Logger.log("[push component] 登陆成功注册推送服务");
                PushCenter.registerToken(String.valueOf(LoginManager2.getInstance().getUid()), 0);
                FirebaseMsgUtils.Companion.sync();
            }

            @Override
            public void beforeLogout() {
                super.beforeLogout();
                Logger.log("[push component] 用户退出登陆, 取消注册推送服务");

                // Sending "0" with type 0 reaches the unregister branch of registerToken; a uid of
                // zero or below skips that request entirely.
                if (LoginManager2.getInstance().getUid() > 0) {
                    PushCenter.registerToken(String.valueOf(0), 0);
                }
                FirebaseMsgUtils.Companion.disable();
            }
        });

        PassThroughBootstrap.initPassThrough();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FirebaseMsgUtils.Companion.sync();
    }
}
