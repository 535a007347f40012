/*
 * Keeps one process-wide collector that gathers device and network identifiers into a shared
 * DeviceParams. init must run first: it stores the application context, reads Android ID, user
 * agent, SIM and device ids, OS version, manufacturer, connection type and Wi-Fi ids, and
 * registers a connectivity receiver. refreshDeviceIds and refreshNetworkIds later re-read their
 * subsets into the same object. Callers set app-level values through DeviceInfoBuilder, whose
 * apply copies every non-null value into those params. DeviceParams then turns the fields into
 * request parameters. The context-based getters need init to have run, because context starts as
 * null.
 */
package app.device;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.util.HexUtils;
import app.util.NetworkUtil;

import com.quavatro.ingkee.atom.AtomNetworkChangeReceiver;

public class DeviceInfoCollector {
    public static final String TAG = DeviceInfoCollector.class.getSimpleName();

    /**
     * Null until init, then the application context; getAndroidId, getImsi, getImei and getIccId
     * dereference it outside any try block.
     */
    public Context context;
    /**
     * Returned by getParams without copying, so every caller shares and mutates this single
     * object.
     */
    public DeviceParams params = new DeviceParams();

    public static final DeviceInfoCollector instance = new DeviceInfoCollector();

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    /**
     * 先反转字符串再编码
     */
    public String encodeValue(String value) {
        // Reverses the string and then hex-encodes its bytes. For example, "abc" becomes "cba" and
        // then the hex of bytes 0x63 0x62 0x61. Null or empty input gives "".
        return encodeString(reverseString(value));
    }

    /**
     * Copies only non-null builder values, so a builder overwrites just what was set on it. Each
     * builder value goes into the params field that serialises under the request key named in the
     * builder's field comment. For example, userAgent goes to appVersion (cv), imsi to channel
     * (cc), imei to deviceModel (devi), icc to sdkVersion (vv) and ramSize to oaid.
     */
    public final void copyFromBuilder(DeviceInfoBuilder builder) {
        if (builder == null) {
            return;
        }
        if (null != builder.getAppId()) {
            params.appId = builder.getAppId();
        }

        if (null != builder.getUserAgent()) {
            params.appVersion = builder.getUserAgent();
        }

        if (null != builder.getImsi()) {
            params.channel = builder.getImsi();
        }

        if (null != builder.getWifiInfo()) {
            // This replaces the whole array reference rather than writing into the old array, so
            // readers that copy the volatile reference see a matching uid and sid.
            params.userSession = builder.getWifiInfo();
        }

        if (null != builder.getImei()) {
            params.deviceModel = builder.getImei();
        }

        if (null != builder.getIcc()) {
            params.sdkVersion = builder.getIcc();
        }

        if (null != builder.getOsVersion()) {
            params.smId = builder.getOsVersion();
        }

        if (null != builder.getDeviceName()) {
            params.logId = builder.getDeviceName();
        }

        if (null != builder.getConnectionType()) {
            params.cpuInfo = builder.getConnectionType();
        }

        if (null != builder.getWifiSsid()) {
            params.ramSize = builder.getWifiSsid();
        }

        if (null != builder.getWifiBssid()) {
            params.networkDeviceId = builder.getWifiBssid();
        }

        if (null != builder.getSourceInfo()) {
            params.sourceInfo = builder.getSourceInfo();
        }

        if (null != builder.getCpuInfo()) {
            params.protocolVersion = builder.getCpuInfo();
        }

        if (null != builder.getRamSize()) {
            params.oaid = builder.getRamSize();
        }
    }

    public DeviceInfoBuilder newBuilder() {
        return new DeviceInfoBuilder();
    }

    public final String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A missing TelephonyManager or a SecurityException is caught, and the method then returns "".
     * The platform call itself may return null, and that null is passed on.
     */
    public final String getImsi() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        try {
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            Log.e(TAG, "get IMSI Error");
        }
        return imsi;
    }

    public final String getImei() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String meid = "";
        try {
            meid = tm.getDeviceId();
        } catch (Exception e) {
            Log.e(TAG, "get IMEI Error");
        }
        return meid;
    }

    public final String getIccId() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iccid = "";
        try {
            iccid = tm.getSimSerialNumber();
        } catch (Exception e) {
            Log.e(TAG, "get ICC Error");
        }
        return iccid;
    }

    /**
     * For example, SDK_INT 30 gives "android_30".
     */
    public final String getOsVersion() {
        return "android_" + Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * 获取厂商名称
     */
    public final String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取UserAgent
     */
    public final String getUserAgent() {
        // Manufacturer and model are joined and all spaces are removed. For example, "Maker" and
        // "Phone 7" give "MakerPhone7".
        String model = "";
        try {
            String provider = android.os.Build.MANUFACTURER;
            model = android.os.Build.MODEL;
            model = provider + model;
        } catch (Exception e) {
            Log.e(TAG, "getUa Error");
        }
        model = model.replace(" ", "");
        return model;
    }

    public final String getWifiSsid() {
        // getWifiNetwork always returns a two-element array, so the length check always passes.
        // Each of these two getters queries WifiManager separately.
        String[] wifis = getWifiNetwork();
        String wifi = "";
        if (wifis != null && wifis.length >= 2) {
            wifi = wifis[0];
        }
        return wifi;
    }

    public final String getWifiBssid() {
        String[] wifis = getWifiNetwork();
        String wifi = "";
        if (wifis != null && wifis.length >= 2) {
            wifi = wifis[1];
        }
        return wifi;
    }

    /**
     * Returns {md5 hex of the SSID bytes, BSSID without colons}. Any Throwable is swallowed, and
     * the result keeps whatever was already computed; for example, the SSID hash survives if the
     * BSSID step fails.
     */
    public final String[] getWifiNetwork() {
        String mtId = "";
        String mtxId = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // Without connection info both ids are empty strings.
            if (wifiInfo == null) {
                return new String[]{"", ""};
            }
            String ssid = wifiInfo.getSSID();
            String bssid = wifiInfo.getBSSID();

            if (!TextUtils.isEmpty(ssid)) {
                // The SSID string is hashed exactly as WifiInfo reports it. Android usually
                // reports an SSID with surrounding quotes, so the quotes are part of the hash
                // input.
                ssid = HexUtils.md5Hex(ssid.getBytes());
                mtId = ssid;
            }

            if (!TextUtils.isEmpty(bssid)) {
                // Only a colon-separated BSSID is kept. For example, "aa:bb:cc:dd:ee:ff" becomes
                // "aabbccddeeff". A BSSID with no colon leaves the value "".
                if (bssid.contains(":")) {
                    bssid = bssid.replaceAll(":", "");
                    mtxId = bssid;
                }
            }
        } catch (Throwable ignored) {
        }

        return new String[]{mtId, mtxId};
    }

    /**
     * 反转字符串
     */
    public final String reverseString(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        return new StringBuilder(src).reverse().toString();
    }

    /**
     * 把字符串 转换成HEX格式的字符串
     */
    public final String encodeString(String src) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        byte[] data = src.getBytes();
        return HexUtils.toHex(data);
    }

    /**
     * A null context is ignored and leaves earlier values untouched.
     */
    public void init(Context context) {
        if (null == context) {
            return;
        }
        // The singleton lives as long as the process, so it keeps the application context rather
        // than the caller's context.
        this.context = context.getApplicationContext();
        params.androidId = getAndroidId();
        params.userAgent = getUserAgent();
        params.imsi = getImsi();
        params.imei = getImei();
        params.icc = getIccId();
        params.osVersion = getOsVersion();
        params.deviceName = getManufacturer();
        params.connectionType = NetworkUtil.getNetworkNameByType(6, this.context);
        params.wifiSsid = getWifiSsid();
        params.wifiBssid = getWifiBssid();
        // Every init call registers another receiver. Nothing in this class unregisters it.
        registerNetworkReceiver();
    }

    public final void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.setPriority(Integer.MAX_VALUE);
        AtomNetworkChangeReceiver mNetworkBroadCastReceiver = new AtomNetworkChangeReceiver();
        this.context.registerReceiver(mNetworkBroadCastReceiver, filter);
    }

    public DeviceParams getParams() {
        return params;
    }

    /**
     * Re-reads only the SIM and device ids, for example after a permission has been granted. The
     * context from init is required.
     */
    public void refreshDeviceIds() {
        params.imsi = getImsi();
        params.imei = getImei();
        params.icc = getIccId();
    }

    /**
     * Re-reads only the connection type and Wi-Fi ids into the shared params.
     */
    public void refreshNetworkIds() {
        params.connectionType = NetworkUtil.getNetworkNameByType(6, context);
        params.wifiSsid = getWifiSsid();
        params.wifiBssid = getWifiBssid();
    }

    /**
     * This is an inner class, so it needs an outer collector instance, which newBuilder supplies.
     * apply always writes to the singleton, not to the collector that created the builder. The
     * fields wifiBssid, sourceInfo and ramSize have no setter and are assigned directly.
     */
    public class DeviceInfoBuilder {
        /**
         * 应用标识
         */
        public String appId;

        /**
         * 对应请求参数cv
         */
        public String userAgent;

        /**
         * 对应请求参数cc
         */
        public String imsi;

        /**
         * 对应请求参数devi
         */
        public String imei;

        /**
         * 对应请求参数vv
         */
        public String icc;

        /**
         * 对应请求参数smid
         */
        public String osVersion;

        /**
         * 对应请求参数logid
         */
        public String deviceName;

        /**
         * 对应请求参数cpu
         */
        public String connectionType;

        /**
         * 对应请求参数ram
         */
        public String wifiSsid;

        /**
         * 对应请求参数ndid
         */
        public String wifiBssid;

        /**
         * 用户id和session id
         */
        public String[] wifiInfo;

        /**
         * 对应请求参数proto
         */
        public String cpuInfo;

        /**
         * 对应请求参数oaid
         */
        public String ramSize;

        /**
         * 对应请求参数source_info
         */
        public String sourceInfo;


        public String getImsi() {
            return imsi;
        }

        public String getConnectionType() {
            return connectionType;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getImei() {
            return imei;
        }

        public String getAppId() {
            return appId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getWifiBssid() {
            return wifiBssid;
        }

        public String getSourceInfo() {
            return sourceInfo;
        }

        public String getCpuInfo() {
            return cpuInfo;
        }

        public String getWifiSsid() {
            return wifiSsid;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getRamSize() {
            return ramSize;
        }

        public String[] getWifiInfo() {
            return wifiInfo;
        }

        public String getIcc() {
            return icc;
        }


        public DeviceInfoBuilder setImsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public DeviceInfoBuilder setConnectionType(String connetcionType) {
            this.connectionType = connetcionType;
            return this;
        }

        public DeviceInfoBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public DeviceInfoBuilder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public DeviceInfoBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public DeviceInfoBuilder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public DeviceInfoBuilder setCpuInfo(String cpuInfo) {
            this.cpuInfo = cpuInfo;
            return this;
        }

        public DeviceInfoBuilder setWifiSsid(String wifiSsid) {
            this.wifiSsid = wifiSsid;
            return this;
        }

        public DeviceInfoBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        /**
         * Allocates a fresh array on each call, so an array already copied into params is never
         * changed afterwards. Index 0 is read by getUserId and index 1 by getSessionId.
         */
        public DeviceInfoBuilder setWifiInfo(String userId, String sessionId) {
            this.wifiInfo = new String[2];
            this.wifiInfo[0] = userId;
            this.wifiInfo[1] = sessionId;
            return this;
        }

        public DeviceInfoBuilder setIcc(String icc) {
            this.icc = icc;
            return this;
        }

        /**
         * Fields left null keep their current values in params.
         */
        public void apply() {
            DeviceInfoCollector.getInstance().copyFromBuilder(this);
        }
    }

}
