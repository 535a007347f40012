/*
 * Ties app and login lifecycle callbacks to AtomManager. App creation collects device info and
 * hands the context to the collector, and app-ready applies the full parameter config. Permission
 * grant, login and logout re-check the uid and session pair. Each refresh path ends with the same
 * change broadcast, so listeners can re-read the parameters.
 */
package i.p.c.l.atom;

import android.app.Application;
import android.content.Intent;

import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;
import app.sdk.core.component.AppModule;
import app.device2.DeviceInfo2;
import app.login.listener.LoginManager2;

/**
 * Module lifecycle hooks that keep the device-info parameters in step with login state and
 * broadcast "com.galleza.moca.atom.change" after each refresh.
 */
public class AtomComponent extends AppModule {
    @Override
    public void onAppCreate(Application application) {
        DeviceInfo2.collectDeviceInfo();

        AtomManager.getInstance().init(application);
    }

    @Override
    public void onAppReady(Application application) {
        Logger.d("AtomComponent.onAppReady():" + LoginManager2.getInstance().isLoggedIn());

        // Runs on every app-ready, logged in or not, so the parameters carry the current config
        // before anyone reads them; it also marks AtomManager initialized.
        AtomManager.getInstance().applyConfig();

        if (LoginManager2.getInstance().isLoggedIn()) {
            AtomManager.getInstance().updateDeviceInfo();
        }
        // Sent even when logged out, unlike onAppStartPermissionGranted, which broadcasts only
        // after a logged-in refresh.
        Intent intent = new Intent();
        intent.setAction("com.galleza.moca.atom.change");
        GlobalContext.getContext().sendBroadcast(intent);
    }

    @Override
    public void onAppStartPermissionGranted() {
        Logger.d("AtomComponent.onAppStartPermissionGranted():" + LoginManager2.getInstance().isLoggedIn());

        if (LoginManager2.getInstance().isLoggedIn()) {
            AtomManager.getInstance().updateDeviceInfo();
            Intent intent = new Intent();
            intent.setAction("com.galleza.moca.atom.change");
            GlobalContext.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onLogin() {
        Logger.d("AtomComponent.onLogin()");

        // updateDeviceInfo rewrites parameters only when the uid or session differ from the stored
        // ones, yet the broadcast below is sent either way.
        AtomManager.getInstance().updateDeviceInfo();
        Intent intent = new Intent();
        intent.setAction("com.galleza.moca.atom.change");
        GlobalContext.getContext().sendBroadcast(intent);
    }

    @Override
    public void onLogout() {
        Logger.d("AtomComponent.onLogout()");

        AtomManager.getInstance().updateDeviceInfo();

        Intent intent = new Intent();
        intent.setAction("com.galleza.moca.atom.change");
        GlobalContext.getContext().sendBroadcast(intent);
    }
}
