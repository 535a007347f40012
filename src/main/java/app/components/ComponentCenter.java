/*
 * Keeps one ordered list of app modules and drives each through the process lifecycle: attachAll,
 * createAll, readyAll, launchAll and initAll call the matching AppModule hook on each enabled
 * module, in list order. readyAll does the most work. It runs onAppReady and calls initAll when
 * the start-up permissions are already held. It then registers enabled modules for component
 * callbacks, routes login and logout events to the modules in the main process, and builds the
 * shared OkHttp client. The ready, initialized and created flags let the ready, permission and
 * launch phases run once, and logout clears created again. stopAll releases every module and
 * clears the view-model stores.
 */
package app.components;

import app.push.PushComponent;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galleza.moca.AppConfigManager;
import com.galleza.moca.GiftResourceManager;
import com.galleza.moca.ImComponent;
import com.galleza.moca.SelteNoComponent;
import com.galleza.moca.RouterComponent;
import com.galleza.moca.base.AppStateComponent;
import com.galleza.moca.base.CacheComponent;
import com.galleza.moca.link.BeautyFilterResourceManager;
import com.galleza.moca.link.LinkAlertManager;
import com.galleza.moca.message.watch.WatchMeNoticeHelper;
import com.galleza.moca.networkretrofit.NetworkRetrofitComponent;
import com.galleza.moca.remark.RemarkManager;
import com.galleza.moca.repository.online.UserOnlineNoticeHelper;
import com.galleza.moca.user.charge.ChargeComponent;
import com.galleza.moca.voice.component.MeetLiveComponent;
import com.quavatro.ingkee.conn.ConnectionComponent;
import com.quavatro.ingkee.ikdnsoptimize.adapter.DnsOptimizeAdapter;
import com.quavatro.ingkee.mechanism.config.InkeConfig;

import app.home.FloatWindowManager;
import app.home.HttpClientConfig;
import app.home.LogUploadModule;
import app.client.main.PreloadComponent;
import app.doraemon.DoraemonComponent;
import app.image.ImageAppInitializer;
import i.j.d.network.UrlProvider;
import app.user.repo.UserRepositoryInitializer;
import app.startup.AppStartup;
import app.update.AppUpdateComponent;
import app.client.main.user.cache.UserInfoCacheComponent;
import app.livedata.ViewModelStores;
import app.autotrack.AutoTrackComponent;
import app.sdk.core.component.AppModule;
import i.p.c.l.atom.AtomComponent;
import app.login.listener.LoginListenerAdapter;
import app.login.listener.LoginManager2;
import app.sdk.core.component.permission.Permissions;
import app.device2.ProcessUtils;
import net.util.common.collection.CollectionUtils;
import app.sdk.core.foundation.base.permission.PermissionChecker;
import app.autotrack.log.Logger;
import app.network.http.NetworkHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ComponentCenter {

    /**
     * Every phase walks the modules in this order, so a module that depends on another being
     * attached or created must come after it. Arrays.asList gives a fixed-size list, so modules
     * cannot be added or removed at run time.
     */
    public static final List<? extends AppModule> components = Arrays.asList(
            new AtomComponent(),
            new RecorderLogComponent(),
            new NetworkRetrofitComponent(),
            new ThirdPartySdkComponent(),
            new MeetLiveComponent(),
            new UserRepositoryInitializer(),
            new UserInfoCacheComponent(),
            new AppStartup(),
            new ImageAppInitializer(),
            new ConnectionComponent(),
            new PushComponent(),
            ImComponent.INSTANCE,
            new LogUploadModule(),
            new AutoTrackComponent(),
            new RouterComponent(),
            ChargeComponent.INSTANCE,
            DoraemonComponent.INSTANCE,
            AppStateComponent.INSTANCE,
            FloatWindowManager.INSTANCE,
            GiftResourceManager.INSTANCE,
            PreloadComponent.INSTANCE,
            LinkAlertManager.INSTANCE,
            BeautyFilterResourceManager.INSTANCE,
            AppUpdateComponent.INSTANCE,
            CacheComponent.INSTANCE,
            SelteNoComponent.INSTANCE,
            UserOnlineNoticeHelper.INSTANCE,
            StorageInitializer.INSTANCE,
            AppStartLogger.INSTANCE,
            AppConfigManager.INSTANCE,
            WatchMeNoticeHelper.INSTANCE,
            RemarkManager.INSTANCE
    );

    /**
     * Returns the same list as a raw List, which is why the login listener casts it to
     * List<AppModule>.
     */
    public static List getComponents() {
        return components;
    }

    /**
     * Set by the first readyAll call before any module work, so any later call returns at once.
     */
    public static volatile boolean ready = false;
    /**
     * initAll flips this with compareAndSet, so only the first caller on any thread delivers
     * onAppStartPermissionGranted.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Guards launchAll. afterLogout clears it, so the next launchAll call runs onLaunch again.
     */
    public static volatile boolean created = false;

    /**
     * Returns its argument so the call can sit inside an expression.
     */
    public static boolean setCreated(boolean b) {
        created = b;
        return b;
    }

    /**
     * This helper and the five below call their hook only when isEnabled is true, and skip
     * disabled modules silently.
     */
    public static void launchComponent(AppModule module) {
        if (module.isEnabled()) {
            module.onLaunch();
        }
    }

    public static void attachComponent(Context ctx, AppModule module) {
        if (module.isEnabled()) {
            module.attachContext(ctx);
        }
    }

    public static void createComponent(Application app, AppModule module) {
        if (module.isEnabled()) {
            module.onAppCreate(app);
        }
    }

    public static void readyComponent(Application app, AppModule module) {
        if (module.isEnabled()) {
            module.onAppReady(app);
        }
    }

    public static void initComponent(AppModule module) {
        if (module.isEnabled()) {
            module.onAppStartPermissionGranted();
        }
    }

    public static void registerCallbacks(Application app, AppModule module) {
        if (module.isEnabled()) {
            // This compiles because AppModule is accepted by registerComponentCallbacks, so each
            // enabled module receives the Application's configuration and memory callbacks.
            app.registerComponentCallbacks(module);
        }
    }

    /**
     * Falls back to the platform log while Logger has no instance, for example during early attach
     * before the recorder log is set up.
     */
    public static void logError(String msg) {
        if (Logger.getInstance() != null) {
            Logger.error(msg);
        } else {
            Log.e("<ComponentCenter>", msg);
        }
    }

    public static void logDebug(String msg) {
        if (Logger.getInstance() != null) {
            Logger.debug(msg);
        } else {
            Log.d("<ComponentCenter>", msg);
        }
    }

    public static void attachAll(Context ctx) {
        for (AppModule component : components) {
            // Each module gets its own try block, so one throwing module does not stop the rest.
            // Only the module's class name is logged, not the throwable.
            try {
                attachComponent(ctx, component);
            } catch (Throwable t) {
                logError(String.format("<ComponentCenter> onAppAttach [error occurs] %s", component.getClass().getSimpleName()));
            }
        }
    }

    public static void createAll(Application app) {
        for (AppModule component : components) {
            try {
                createComponent(app, component);
            } catch (Throwable t) {
                logError(String.format("<ComponentCenter> onAppCreate [error occurs] %s", component.getClass().getSimpleName()));
            }
        }
    }

    public static void readyAll(Application app) {

        // The flag is set before anything else runs, so a failure further down still prevents a
        // second run.
        if (ready) {
            return;
        }
        ready = true;

        for (AppModule component : components) {
            try {
                readyComponent(app, component);
            } catch (Throwable t) {
                logError(String.format("<ComponentCenter> onAppReady [error occurs] %s", component.getClass().getSimpleName()));
            }
        }

        // When the start-up permissions are not all held, this method does not call initAll and
        // delivers no onAppStartPermissionGranted.
        boolean hasAppStartPermission = PermissionChecker.checkPermissions(Permissions.APP_START_PERMISSIONS);
        if (hasAppStartPermission) {
            initAll();
        }

        // This loop has no try block, so a throwing registration ends readyAll before the login
        // listener and HTTP client below are set up.
        for (AppModule component : components) {
            registerCallbacks(app, component);
        }

        // Login events reach modules only in the main process. These loops call onLogin and
        // onLogout on every module, without the isEnabled check that the other phases use.
        if (ProcessUtils.isMainProcess()) {
            LoginManager2.getInstance().addListener(new LoginListenerAdapter() {

                @Override
                public void afterLogin() {
                    for (AppModule appModule : (List<AppModule>) ComponentCenter.getComponents()) {
                        appModule.onLogin();
                    }
                }

                @Override
                public void afterLogout() {
                    for (AppModule appModule : (List<AppModule>) ComponentCenter.getComponents()) {
                        appModule.onLogout();
                    }

                    // Clearing created lets launchAll run onLaunch again for the next session.
                    ComponentCenter.setCreated(false);
                }

                @Override
                public void beforeLogout() {
                    super.beforeLogout();
                    Logger.debugWithTag("ComponentCenter", "UserManager-addLoginStatusWatcher-beforeLogout-uid:" + LoginManager2.getInstance().getUid());
                    // The user-active update with the value 3 is sent only while the uid is
                    // non-zero.
                    if (LoginManager2.getInstance().getUid() != 0) {
                        ImComponent.INSTANCE.updateUserActive(3, LoginManager2.getInstance().getUid());
                    }
                }
            });
        }

        UrlProvider urlProvider = UrlProvider.INSTANCE;
        // The debug interceptor is added as a network interceptor, so it sees each request as sent
        // on the wire, including redirects and retries. The other interceptor, added with
        // addInterceptor, sees each call once at application level.
        OkHttpClient.Builder client = urlProvider.newClientBuilder();
        Interceptor debugInterceptor = DoraemonComponent.getDebugInterceptor();
        if (debugInterceptor != null) {
            client.addNetworkInterceptor(debugInterceptor);
        }
        Interceptor networkInterceptor = DoraemonComponent.getNetworkInterceptor();
        if (networkInterceptor != null) {
            client.addInterceptor(networkInterceptor);
        }

        // Debug packages also log request and response lines at BASIC level through logDebug.
        if (InkeConfig.isDebugPkg) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                    message -> logDebug("OkHttp: " + message));
            logging.level(HttpLoggingInterceptor.Level.BASIC);
            client.addInterceptor(logging);
        }

        // HttpClientConfig configures the builder first. DnsOptimizeAdapter then builds the client
        // from it, given the DNS config URL as a method reference, and the result is stored in
        // NetworkHolder.
        HttpClientConfig.configure(app, client);
        NetworkHolder.init(DnsOptimizeAdapter.build(app, client, urlProvider::buildDnsConfigUrl), app);
    }

    public static void launchAll() {

        if (created) {
            return;
        }
        // created is set even outside the main process, where no module is launched.
        created = true;

        if (ProcessUtils.isMainProcess()) {
            for (AppModule component : components) {
                launchComponent(component);
            }
        }
    }

    public static void initAll() {

        // Outside the main process the flag is still set, so later calls there never deliver the
        // hook either.
        if (initialized.compareAndSet(false, true)) {
            if (ProcessUtils.isMainProcess()) {
                for (AppModule component : components) {
                    initComponent(component);
                }
            }
        }
    }

    /**
     * Calls onRelease on every module regardless of isEnabled, then clears all view-model stores.
     */
    public static void stopAll() {
        List<AppModule> components = getComponents();
        if (CollectionUtils.isEmpty(components)) {
            return;
        }

        for (AppModule component : components) {
            component.onRelease();
        }

        ViewModelStores.clearStores();
    }
}
