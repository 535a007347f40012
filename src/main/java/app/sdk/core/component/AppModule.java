package app.sdk.core.component;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import app.autotrack.context.GlobalContext;

/**
 * An app-wide module that ComponentCenter drives through its phases: attach, create, ready,
 * start permissions granted, launch, login, logout and release. It is also registered for the
 * application's component callbacks.
 * <p>
 * Modules override either a phase method or one of the hooks that each phase calls:
 * <ul>
 * <li>attachContext: attach, attachBaseContext</li>
 * <li>onAppCreate: onCreate, onApplicationCreate, onAppCreate(Context)</li>
 * <li>onAppReady: onReady, init, initComponent, onInit, scheduleStorageCheck</li>
 * <li>onLaunch: onAppStart, onAppStartUp, onStart, onResume, start, onHeartbeat</li>
 * <li>onLogin: onRefresh, onBackground, onLoginStateChanged</li>
 * <li>onLogout: onLoginStateChanged</li>
 * <li>onRelease: onDestroy, stop</li>
 * </ul>
 */
public abstract class AppModule implements ComponentCallbacks2 {

    public boolean isEnabled() {
        return true;
    }

    // ---- phases, called by ComponentCenter ----

    public void attachContext(Context base) {
        // Both hooks get the same base context; a module overrides only one.
        attach(base);
        attachBaseContext(base);
    }

    public void onAppCreate(Application app) {
        onCreate(app);
        onApplicationCreate(app);
        // The cast picks the Context overload; without it this call would recurse into
        // onAppCreate(Application).
        onAppCreate((Context) app);
    }

    public void onAppReady(Application app) {
        onReady();
        init(app);
        initComponent(app);
        onInit(app);
        // Both onInit forms run, the one with the application first.
        onInit();
        scheduleStorageCheck();
    }

    /**
     * No hooks here: modules override this phase directly.
     */
    public void onAppStartPermissionGranted() {
    }

    public void onLaunch() {
        // onLaunch has no application argument, so onAppStart gets GlobalContext's.
        onAppStart(GlobalContext.getApplication());
        onAppStartUp();
        onStart();
        onResume();
        start();
        onHeartbeat();
    }

    public void onLogin() {
        onRefresh();
        onBackground();
        // onLoginStateChanged runs on both login and logout; a module overriding it must read the
        // state itself.
        onLoginStateChanged();
    }

    public void onLogout() {
        onLoginStateChanged();
    }

    public void onRelease() {
        onDestroy();
        stop();
    }

    // ---- hooks ----

    public void attach(Context context) {
    }

    public void attachBaseContext(Context context) {
    }

    public void onCreate(Application application) {
    }

    public void onApplicationCreate(Application application) {
    }

    public void onAppCreate(Context context) {
    }

    public void onReady() {
    }

    public void init(Application application) {
    }

    public void initComponent(Application application) {
    }

    public void onInit(Application application) {
    }

    public void onInit() {
    }

    public void scheduleStorageCheck() {
    }

    public void onAppStart(Application application) {
    }

    public void onAppStartUp() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void start() {
    }

    public void onHeartbeat() {
    }

    public void onRefresh() {
    }

    public void onBackground() {
    }

    public void onLoginStateChanged() {
    }

    public void onDestroy() {
    }

    public void stop() {
    }

    // ---- ComponentCallbacks2 ----

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Empty, so modules override only the callbacks they need.
     */
    @Override
    public void onTrimMemory(int level) {
    }
}
