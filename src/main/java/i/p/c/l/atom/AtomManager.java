/*
 * Wraps the shared DeviceInfoCollector in a lazily created singleton that builds, stores and hands
 * out request parameters. applyConfig writes the full set through a builder, then syncSession
 * refreshes device ids once permissions are granted. The parameter getters call applyConfig first
 * if it has not yet run, and the getters that return parameters add a lang entry from the current
 * language code. updateDeviceInfo and updateUserId later re-apply only the uid/session pair or the
 * smid. The synchronized methods all lock the same singleton instance.
 */
package i.p.c.l.atom;

import android.content.Context;

import com.quavatro.ingkee.mechanism.http.HttpParams;
import com.quavatro.ingkee.mechanism.config.InkeConfig;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import app.device.DeviceInfoCollector;
import app.device.DeviceInfoCollector.DeviceInfoBuilder;
import app.device.smid.DeviceIdManager;
import app.device.DeviceInfoHolder;
import app.login.listener.LoginManager2;
import app.sdk.core.component.permission.Permissions;
import app.home.AppLanguageKt;

import java.util.HashMap;

public class AtomManager {
    /**
     * Set only by applyConfig and never cleared; the getters test it so config is applied before
     * the first read.
     */
    private boolean initialized = false;
    private DeviceInfoCollector sdk;

    private AtomManager() {
        sdk = DeviceInfoCollector.getInstance();
    }

    /**
     * The holder class is loaded on the first call, so the instance is built lazily and once, with
     * the collector fetched in the constructor.
     */
    public static AtomManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized String getLangUrl() {
        if (!initialized) {
            applyConfig();
        }
        // Appends lang after the collector's query string, e.g. "a=1" becomes "a=1&lang=" followed
        // by the code.
        return sdk.getParams().toQueryString() + "&lang=" + AppLanguageKt.getLanguageCode();
    }

    /**
     * Get request parameters.
     *
     * @return the request parameters.
     */
    public synchronized HttpParams getParams() {
        if (!initialized) {
            applyConfig();
        }
        HttpParams params = sdk.getParams().toHttpParams();
        params.put("lang", AppLanguageKt.getLanguageCode());
        return params;
    }

    /**
     * Get request parameter map.
     *
     * @return the request parameter map.
     */
    public synchronized HashMap<String, String> getParamMap() {
        if (!initialized) {
            applyConfig();
        }
        HashMap<String, String> map = (HashMap<String, String>) sdk.getParams().toMap();
        map.put("lang", AppLanguageKt.getLanguageCode());
        return map;
    }

    public String getOaid() {
        return sdk.getParams().getOaid();
    }

    /**
     * Get the App Id of Atom SDK.
     *
     * @return the App Id of Atom SDK.
     */
    public String getAppId() {
        if (!initialized) {
            applyConfig();
        }
        return sdk.getParams().appId;
    }


    private String getDeviceId() {
        return LoginManager2.getInstance().getSession();
    }

    private String getUserId() {
        return DeviceIdManager.getInstance().getSmid();
    }

    /**
     * Returns the login uid; its string form is compared against the collector's getUserId.
     */
    private int getVersionCode() {
        return LoginManager2.getInstance().getUid();
    }

    public synchronized void init(Context context) {
        sdk.init(context);
    }

    // Set configurations to Atom SDK.
    public synchronized void applyConfig() {
        // Set before anything else because syncSession, called at the end, re-enters applyConfig
        // while the flag is false; setting it first stops that recursion.
        initialized = true;

        System.currentTimeMillis();
        DeviceInfoBuilder builder = DeviceInfoCollector.getInstance().newBuilder();
        builder.setAppId(InkeConfig.getLicenceId());
        builder.setUserAgent(InkeConfig.getClientVersion());
        builder.setImsi(InkeConfig.getChannelCode());
        // The uid as a string and the session go in together; updateDeviceInfo later compares this
        // pair with the collector's getUserId and getSessionId.
        builder.setWifiInfo("" + getVersionCode(), getDeviceId());
        builder.setImei(DeviceInfoHolder.imei);
        builder.setIcc(SDKToolkit.Version());
        builder.setOsVersion(getUserId());
        builder.setDeviceName("");
        builder.setConnectionType(DeviceInfoHolder.connectionType);
        builder.setWifiSsid(String.valueOf(DeviceInfoHolder.wifiSsid));
        builder.setCpuInfo("8");
        builder.apply();
        syncSession();
        System.currentTimeMillis();
    }

    private synchronized void syncSession() {
        if (!initialized) {
            applyConfig();
        }
        // Device ids are refreshed only once Permissions.isGranted holds; before that, applyConfig
        // still stores the other values.
        if (Permissions.isGranted()) {
            sdk.refreshDeviceIds();
        }
    }


    public void updateUserId() {
        System.currentTimeMillis();
        if (!initialized) {
            applyConfig();
        }
        DeviceInfoBuilder builder = DeviceInfoCollector.getInstance().newBuilder();
        builder.setOsVersion(getUserId());
        builder.apply();
        syncSession();

    }

    public void updateDeviceInfo() {
        System.currentTimeMillis();
        if (!initialized) {
            applyConfig();
        }

        boolean hasChange = false;

        String versionCode = "" + getVersionCode();
        String deviceId = getDeviceId();
        // Either value differing triggers one rewrite of both, e.g. a stored uid "5" against a
        // current "0" re-applies the pair even if the session matches.
        if (!versionCode.equals(DeviceInfoCollector.getInstance().getParams().getUserId())
                || !deviceId.equals(DeviceInfoCollector.getInstance().getParams().getSessionId())) {
            DeviceInfoBuilder builder = DeviceInfoCollector.getInstance().newBuilder();
            builder.setWifiInfo(versionCode, deviceId);
            builder.apply();
            hasChange = true;
        }

        // When nothing changed, no builder is applied and device ids are not refreshed.
        if (hasChange) {
            syncSession();
        }
    }

    private static class InstanceHolder {
        private static final AtomManager INSTANCE = new AtomManager();

        static AtomManager getInstance() {
            return INSTANCE;
        }
    }
}
