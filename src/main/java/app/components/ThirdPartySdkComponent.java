/*
 * Starts shared infrastructure and third-party SDKs at each lifecycle stage. Attach installs Rx
 * hooks and a global request callback that can open the session-expired screen. Create installs
 * the main-process EventBus and, in every process, a domain provider. Ready starts device ids
 * everywhere and, only in the main process, the heartbeat, cache cleaning, Bugly and AppsFlyer; it
 * then reports start-up. Login passes the uid to AppsFlyer and Bugly and reports conversion data.
 */
package app.components;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.galleza.common.network.domain.DomainManager;
import com.galleza.moca.deeplink.AppsFlyerConversionDataKt;
import com.galleza.moca.login.LoginSessionExpireActivity;
import com.quavatro.ingkee.base.utils.android.Processes;
import com.quavatro.ingkee.mechanism.config.InkeConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;

import app.client.config.DomainConfig;
import app.client.config.DomainProvider;
import app.home.CrashReportUtil;
import app.attribution.AttributionManager;
import app.player.listener.CacheManager;
import app.device.monitor.DeviceStateMonitor;
import app.sdk.core.component.AppModule;
import app.device.smid.DeviceIdManager;
import app.login.listener.LoginManager2;
import app.device2.ProcessUtils;
import app.device2.RxHooks;
import app.tracking.basic.HeartbeatManager;
import app.tracking.basic.StartupTracker;
import app.autotrack.context.GlobalContext;
import app.autotrack.util.concurrent.ThreadPools;
import app.autotrack.log.Logger;
import app.network.http.RequestManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusBuilder;

import java.util.Map;
import java.util.Set;

public class ThirdPartySdkComponent extends AppModule {

    @Override
    public void attachContext(Context base) {
        super.attachContext(base);
        RxHooks.initRxHooks();
        RequestManager.setGlobalCallback(result -> {
            // Acts only when no other handler has marked the result handled, a user is logged in,
            // and the error code is 604. It then starts the session-expired screen from the global
            // context.
            if (!result.handled && LoginManager2.getInstance().isLoggedIn() && result.getErrorCode() == 604) {
                LoginSessionExpireActivity.Builder builder = new LoginSessionExpireActivity.Builder(GlobalContext.getContext());
                builder.start();
            }
        });
    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        if (ProcessUtils.isMainProcess()) {
            // The default event bus is installed only in the main process, on the shared thread pool.
            EventBusBuilder eventBusBuilder = EventBus.builder();
            // Events with no subscriber are logged but not re-posted as a NoSubscriberEvent.
            // Asynchronous delivery uses the executor from ThreadPools.threadCounter.
            eventBusBuilder.logNoSubscriberMessages(true);
            eventBusBuilder.sendNoSubscriberEvent(false);
            eventBusBuilder.executorService(ThreadPools.threadCounter.get());
            // This makes the configured bus the one EventBus.getDefault returns, so it needs to
            // run before getDefault is first used.
            eventBusBuilder.installDefaultEventBus();
        }

        // Domains are set up in every process, not only the main one.
        initDomains();
    }

    @Override
    public void onAppReady(Application app) {
        super.onAppReady(app);

        // Device ids start in every process. The heartbeat, cache cleaning and SDK set-up below
        // run only in the main process.
        DeviceIdManager.getInstance().start(app);

        if (ProcessUtils.isMainProcess()) {

            HeartbeatManager.getInstance().start();
            CacheManager.getInstance().cleanAsync();
            initSdks(app);
        }

        // Every process that reaches onAppReady reports start-up with 0.
        StartupTracker.reportStartup(0);
    }

    @Override
    public void onLaunch() {

        if (ProcessUtils.isMainProcess()) {
            DeviceStateMonitor.start(GlobalContext.getApplicationContext());
        }
    }

    @Override
    public void onLogin() {
        super.onLogin();
        // AppsFlyer and Bugly get the same uid string, so attribution and crash reports share one
        // user id.
        String uid = String.valueOf(LoginManager2.getInstance().getUid());
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
        CrashReport.setUserId(uid);
        AppsFlyerConversionDataKt.reportConversionData();
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    /**
     * The listener logs every attribution or conversion entry and passes the map on to
     * AttributionManager. The SDK is initialized with this listener before start is called.
     */
    public final void initAppsFlyer(final Application app) {
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onAttributionFailure(String s) {
                Logger.info("AppsFlyer, onAttributionFailure: " + s);
            }

            @Override
            public void onConversionDataFail(String s) {
                Logger.info("AppsFlyer, onConversionDataFail: " + s);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                Logger.info("AppsFlyer, onAppOpenAttribution");
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    String value = map.get(key);
                    Logger.info("AppsFlyer, open attribute: " + key + " = " + value);
                }
                AttributionManager.INSTANCE.storeAttribution(map);
            }

            @Override
            public void onConversionDataSuccess(java.util.Map<String, Object> event) {
                Logger.info("AppsFlyer, onConversionDataSuccess");
                Set<String> keys = event.keySet();
                for (String key : keys) {
                    Logger.info("AppsFlyer, attr: [" + key + "," + event.get(key) + "]");
                }
                Logger.info("AppsFlyer, appsFlyer id = " + AppsFlyerLib.getInstance().getAppsFlyerUID(app));
                AttributionManager.INSTANCE.onConversionData(event);
            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, app);
        AppsFlyerLib.getInstance().setDebugLog(true);

        // When a session already exists at start-up, the customer id is set before start and the
        // stored attribution is cleared.
        if (LoginManager2.getInstance().isLoggedIn()) {
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(LoginManager2.getInstance().getUid()));
            AttributionManager.INSTANCE.clear();
        }
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().start(app);
    }

    /**
     * Bugly is configured with the ad-trace channel and a crash callback, then given the current
     * uid.
     */
    public final void initBugly() {
        // setup report strategy
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(GlobalContext.getContext());
        strategy.setAppChannel(InkeConfig.getAdTraceCode());  //set channel
        String currentProcName = Processes.getProcessName();
        // Crash upload is turned on only when the current process name equals GlobalContext's
        // process name; a null process name turns it off.
        boolean upload = currentProcName != null && currentProcName.equals(
                GlobalContext.getProcessName());
        strategy.setUploadProcess(upload); // set uploading process
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            // Synchronized, so concurrent crashes write the crash log and flush one at a time.
            // Exceptions are caught and logged, so the parent result is still returned to Bugly.
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType,
                    String errorType, String errorMessage, String errorStack) {
                try {
                    CrashReportUtil.writeCrashLog(crashType, errorType, errorMessage, errorStack);
                    ComponentCenter.logDebug("*****Flush Before Crash!*****");
                    // A synchronous flush writes buffered xlog entries to disk before the process
                    // dies.
                    Log.appenderFlush(true);
                } catch (Exception e) {
                    ComponentCenter.logError(e.getMessage());
                }
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(GlobalContext.getContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId(String.valueOf(LoginManager2.getInstance().getUid()));
    }

    public final void initDomains() {
        // Each getter asks DomainManager on every call, so a domain changed later is picked up
        // without resetting the provider.
        DomainConfig.setProvider(new DomainProvider() {

            @Override
            public String getAppDomain() {
                return DomainManager.getInstance().getDomainForKey(
                        "App");
            }

            @Override
            public String getImageScaleDomain() {
                return DomainManager.getInstance().getDomainForKey(
                        "ImageScale");
            }
        });
    }

    public final void initSdks(Application app) {
        // Bugly is set up before AppsFlyer, so crashes during AppsFlyer start-up can already be
        // reported.
        initBugly();
        initAppsFlyer(app);
    }
}
