/*
 * Sets up the auto-track SDK during application start and offers static helpers that act on that
 * SDK's singleton manager afterwards. initComponent runs initAutoTrack only in the main process.
 * initAutoTrack fills the shared config from manifest meta-data and the configured upload URL,
 * then hands it to AutoTrackManager. Later calls can rewrite the upload URL
 * (updateAutoTrackConfig), send a heartbeat, or use reflection to force the SDK's foreground state
 * to match what ActivityManager reports (markForeground, isAppInForeground).
 */
package app.autotrack;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.galleza.common.ui.util.Reflect;
import com.quavatro.ingkee.autotrack.AutoTrackConfig;
import com.quavatro.ingkee.autotrack.AutoTrackManager;
import com.quavatro.ingkee.autotrack.monitor.impl.BehaviorMonitorImpl;
import com.quavatro.ingkee.autotrack.monitor.utils.ActivityHelper;

import app.base.core.config.AppConfig;
import app.autotrack.log.Logger;
import app.meta.MetaDataUtil;
import app.sdk.core.component.AppModule;
import app.device2.ProcessUtils;

import java.util.List;

/**
 * Module that sets up the auto-track SDK when the application starts. The public config is filled
 * in by initAutoTrack and handed to AutoTrackManager.
 */
public class AutoTrackComponent extends AppModule {
    /**
     * Created empty in the constructor and only filled by initAutoTrack; the same instance is
     * passed to AutoTrackManager.
     */
    public AutoTrackConfig config;

    public AutoTrackComponent() {
        config = new AutoTrackConfig();
    }

    @Override
    public void initComponent(Application application) {
        // The base module is initialised before the process check, so it runs in every process.
        super.initComponent(application);
        // Other processes never call initAutoTrack, so there config keeps its constructor defaults
        // and the SDK is not started by this module.
        if (ProcessUtils.isMainProcess()) {
            initAutoTrack(application);
        }
    }

    /**
     * 应用处于前台而埋点SDK仍记为后台时，通过反射修正其前台状态
     */
    public static void markForeground(Application application) {
        try {
            // Reads the private static counter through reflection before any change, so the log
            // shows the state before and after.
            Logger.log("AutoTrackComponent", "设置前-trackers-foregroundCount:"+ Reflect.on(BehaviorMonitorImpl.class).fieldValue("foregroundCount"));
            Logger.log("AutoTrackComponent", "设置前-trackers-isBackground:"+ ActivityHelper.getInstance().isBackground());
            // The counter and flag are written only when ActivityManager reports the package as
            // foreground and ActivityHelper still reports background. In every other combination
            // the method only logs.
            boolean appInForeground = isAppInForeground(application);
            if(appInForeground && ActivityHelper.getInstance().isBackground()){
                // The counter is set to 1 and the background flag is cleared together so both
                // pieces of SDK state agree. An exception between these two lines leaves the
                // counter written but the flag unchanged.
                Reflect.on(BehaviorMonitorImpl.class).setField("foregroundCount",1);
                ActivityHelper.getInstance().setBackground(false);
                Logger.info("AutoTrackComponent", "设置完成...");
            }
            Logger.log("AutoTrackComponent", "设置后-trackers-foregroundCount:"+ Reflect.on(BehaviorMonitorImpl.class).fieldValue("foregroundCount"));
            Logger.log("AutoTrackComponent", "设置后-trackers-isBackground:"+ ActivityHelper.getInstance().isBackground());
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true only when a running process whose name equals the package name exactly has
     * IMPORTANCE_FOREGROUND. A process named "pkg:remote" does not match. A missing service, a
     * null process list or an empty process list all give false.
     */
    public static boolean isAppInForeground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(application.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Edits the config object held by the manager in place and then asks the manager to refresh
     * with it. If the SDK was never initialised, getAutoTrackConfig returns null and nothing
     * happens.
     */
    public static void updateAutoTrackConfig() {
        AutoTrackConfig autoTrackConfig = AutoTrackManager.getInstance().getAutoTrackConfig();
        // 配置为空则不执行
        if (autoTrackConfig == null) return;

        // 更新数据接口地址
        autoTrackConfig.configUrl = AppConfig.settings.getUrl("MaiDian_HOST/bigdata/auto_upload_event");
        // 提交修改
        if (AutoTrackManager.getInstance().getAutoTrackConfig() != null) {
            AutoTrackManager.getInstance().refreshAutoTrackConfig(autoTrackConfig);
        }
    }

    public static void sendHeartBeat() {
        AutoTrackManager.getInstance().sendHeartBeat();
    }

    /**
     * Each meta-data key falls back to the given default when it is absent: "AppId#" for the app
     * id and an empty string for both tokens.
     */
    public final void initAutoTrack(Application application) {
        config.appid = MetaDataUtil.getAppMetaData("auto.track.app_id", "AppId#");
        config.appToken = MetaDataUtil.getAppMetaData("auto.track.app_token", "");
        config.userToken = MetaDataUtil.getAppMetaData("auto.track.user_token", "");
        config.configUrl =  AppConfig.settings.getUrl("MaiDian_HOST/bigdata/auto_upload_event");

        // debuggable is set to true on every call, whatever the build type.
        config.debuggable = true;
        AutoTrackManager.getInstance().initAutoTrack(application, config);
        Logger.debug("AutoTrackComponent initAutoTrack");
    }

}
