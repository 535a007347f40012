/*
 * Holds one snapshot of device, app and session values and turns it into request parameters in
 * four forms. toHttpParams sends the device model, IMSI and IMEI raw under devi, imsi and imei.
 * toEncryptedHttpParams and toMap send them instead as reversed-hex values under evid, msid and
 * meid. toQueryString uses the evid/msid/meid form and also URL-encodes ua, mtid, mtxid, smid and
 * logid. toString matches toQueryString but keeps the raw devi/imsi/imei values. Every String
 * field starts as "", but both entries of userSession start as null.
 */
package app.device;

import android.util.Log;

import com.quavatro.ingkee.mechanism.http.HttpParams;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 终端参数传递bean
 */
public class DeviceParams {
    public static final String TAG = "b";

    /**
     * android_id
     */
    public String androidId = "";

    /**
     * 手机型号
     */
    public String userAgent = "";

    /**
     * 国际移动用户识别码
     */
    public String imsi = "";

    /**
     * 国际移动设备识别码
     */
    public String imei = "";

    /**
     * 手机卡号
     */
    public String icc = "";

    /**
     * android版本号
     */
    public String osVersion = "";

    /**
     * 设备厂商名称
     */
    public String deviceName = "";

    /**
     * 网络类型
     */
    public String connectionType = "";

    /**
     * wifi名
     */
    public String wifiSsid = "";

    /**
     * wi-fi名MAC地址
     */
    public String wifiBssid = "";

    /**
     * 应用标识
     */
    public String appId = "";

    /**
     * 应用版本
     */
    public String appVersion = "";

    /**
     * 渠道
     */
    public String channel = "";

    public String deviceModel = "";

    /**
     * SDK版本
     */
    public String sdkVersion = "";

    public String smId = "";

    /**
     * logId
     */
    public String logId = "";

    /**
     * cpu信息
     */
    public String cpuInfo = "";

    /**
     * 运行内存信息
     */
    public String ramSize = "";

    /**
     * networkId
     */
    public String networkDeviceId = "";

    /**
     * sourceInfo
     */
    public String sourceInfo = "";

    public String protocolVersion = "";

    public String oaid = "";

    public String getOaid() {
        return oaid;
    }

    /**
     * Both entries are null until a builder's setWifiInfo is applied, which replaces the whole
     * array. Until then uid and sid serialise as null.
     */
    public volatile String[] userSession = new String[2];

    public String getUserId() {
        return userSession[0];
    }

    public String getSessionId() {
        return userSession[1];
    }

    /**
     * 对请求参数进行URL编码
     */
    public final String encodeParam(String src) {
        // Encodes as UTF-8 form data. For example, "a b&c" becomes "a+b%26c". A null input makes
        // URLEncoder throw; the exception is logged and null is returned.
        try {
            src = URLEncoder.encode(src, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "paramEncoder Error: " + src);
        }
        return src;
    }

    /**
     * 生成请求参数
     */
    public HttpParams toHttpParams() {
        HttpParams httpParams = new HttpParams();
        // The volatile reference is read once, so uid and sid come from the same array even if it
        // is replaced concurrently.
        final String[] userSession = this.userSession;
        httpParams.put("lc", appId);
        httpParams.put("cv", appVersion);
        httpParams.put("cc", channel);

        httpParams.put("ua", userAgent);
        httpParams.put("uid", userSession[0]);
        httpParams.put("sid", userSession[1]);

        httpParams.put("devi", deviceModel);
        httpParams.put("imsi", imsi);
        httpParams.put("imei", imei);
        httpParams.put("icc", icc);

        httpParams.put("conn", connectionType);
        httpParams.put("vv", sdkVersion);
        httpParams.put("aid", androidId);
        httpParams.put("osversion", osVersion);
        httpParams.put("proto", protocolVersion);

        httpParams.put("smid", smId);
        httpParams.put("mtid", wifiSsid);
        httpParams.put("mtxid", wifiBssid);
        httpParams.put("logid", logId);

        httpParams.put("cpu", cpuInfo);
        httpParams.put("ram", ramSize);
        httpParams.put("ndid", networkDeviceId);
        httpParams.put("source_info", sourceInfo);

        httpParams.put("dev_name", deviceName);

        httpParams.put("oaid", oaid);

        return httpParams;
    }

    /**
     * Uses the same keys and values as toHttpParams, except that the device model, IMSI and IMEI
     * are sent reversed and hex-encoded under evid, msid and meid.
     */
    public HttpParams toEncryptedHttpParams() {
        HttpParams httpParams = new HttpParams();
        final String[] userSession = this.userSession;
        httpParams.put("lc", appId);
        httpParams.put("cv", appVersion);
        httpParams.put("cc", channel);

        httpParams.put("ua", userAgent);
        httpParams.put("uid", userSession[0]);
        httpParams.put("sid", userSession[1]);

        //替换参数前缀
        httpParams.put("evid", DeviceInfoCollector.getInstance().encodeValue(deviceModel));
        // Null or empty values give "", not null. For example, an imsi of "12" is sent as the hex
        // of the bytes of "21".
        httpParams.put("msid", DeviceInfoCollector.getInstance().encodeValue(imsi));
        httpParams.put("meid", DeviceInfoCollector.getInstance().encodeValue(imei));
        httpParams.put("icc", icc);

        httpParams.put("conn", connectionType);
        httpParams.put("vv", sdkVersion);
        httpParams.put("aid", androidId);
        httpParams.put("osversion", osVersion);
        httpParams.put("proto", protocolVersion);

        httpParams.put("smid", smId);
        httpParams.put("mtid", wifiSsid);
        httpParams.put("mtxid", wifiBssid);
        httpParams.put("logid", logId);

        httpParams.put("cpu", cpuInfo);
        httpParams.put("ram", ramSize);
        httpParams.put("ndid", networkDeviceId);
        httpParams.put("source_info", sourceInfo);

        httpParams.put("dev_name", deviceName);

        httpParams.put("oaid", oaid);

        return httpParams;
    }

    /**
     * 生成请求参数
     */
    public Map<String, String> toMap() {
        // A HashMap keeps no key order, and null values such as an unset uid are stored as null.
        Map<String, String> map = new HashMap<>();
        final String[] userSession = this.userSession;
        map.put("lc", appId);
        map.put("cv", appVersion);
        map.put("cc", channel);

        map.put("ua", userAgent);
        map.put("uid", userSession[0]);
        map.put("sid", userSession[1]);

        //替换参数前缀
        map.put("evid", DeviceInfoCollector.getInstance().encodeValue(deviceModel));
        map.put("msid", DeviceInfoCollector.getInstance().encodeValue(imsi));
        map.put("meid", DeviceInfoCollector.getInstance().encodeValue(imei));
        map.put("icc", icc);

        map.put("conn", connectionType);
        map.put("vv", sdkVersion);
        map.put("aid", androidId);
        map.put("osversion", osVersion);
        map.put("proto", protocolVersion);

        map.put("smid", smId);
        map.put("mtid", wifiSsid);
        map.put("mtxid", wifiBssid);
        map.put("logid", logId);

        map.put("cpu", cpuInfo);
        map.put("ram", ramSize);
        map.put("ndid", networkDeviceId);
        map.put("source_info", sourceInfo);

        map.put("dev_name", deviceName);

        map.put("oaid", oaid);

        return map;
    }

    /**
     * 生成get请求参数
     */
    public String toQueryString() {
        // Keys come out in a fixed order with no leading "?". StringBuffer appends a null value as
        // the text "null", so an unset session gives "uid=null&sid=null". Values other than those
        // passed through encodeParam are appended unescaped.
        StringBuffer sb = new StringBuffer();
        final String[] userSession = this.userSession;

        sb.append("lc=").append(appId).append("&")
                .append("cv=").append(appVersion).append("&")
                .append("cc=").append(channel).append("&")
                .append("ua=").append(encodeParam(userAgent)).append("&")//ua需要URL编码
                .append("uid=").append(userSession[0]).append("&")
                .append("sid=").append(userSession[1]).append("&")

                //替换参数名
                .append("evid=").append(DeviceInfoCollector.getInstance().encodeValue(deviceModel)).append("&")
                .append("msid=").append(DeviceInfoCollector.getInstance().encodeValue(imsi)).append("&")
                .append("meid=").append(DeviceInfoCollector.getInstance().encodeValue(imei)).append("&")
                .append("icc=").append(icc).append("&")

                .append("conn=").append(connectionType).append("&")
                .append("vv=").append(sdkVersion).append("&")
                .append("aid=").append(androidId).append("&")
                .append("osversion=").append(osVersion).append("&")

                .append("mtid=").append(encodeParam(wifiSsid)).append("&")
                .append("mtxid=").append(encodeParam(wifiBssid)).append("&")

                .append("proto=").append(protocolVersion).append("&")
                .append("smid=").append(encodeParam(smId)).append("&")
                .append("logid=").append(encodeParam(logId)).append("&")
                .append("cpu=").append(cpuInfo).append("&")
                .append("ram=").append(ramSize).append("&")
                .append("ndid=").append(networkDeviceId).append("&")
                .append("source_info=").append(sourceInfo).append("&")
                .append("dev_name=").append(deviceName).append("&")
                .append("oaid=").append(oaid);

        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        final String[] userSession = this.userSession;

        sb.append("lc=").append(appId).append("&")
                .append("cv=").append(appVersion).append("&")
                .append("cc=").append(channel).append("&")
                .append("ua=").append(encodeParam(userAgent)).append("&")//ua需要URL编码
                .append("uid=").append(userSession[0]).append("&")
                .append("sid=").append(userSession[1]).append("&")

                .append("devi=").append(deviceModel).append("&")
                .append("imsi=").append(imsi).append("&")
                .append("imei=").append(imei).append("&")
                .append("icc=").append(icc).append("&")

                .append("conn=").append(connectionType).append("&")
                .append("vv=").append(sdkVersion).append("&")
                .append("aid=").append(androidId).append("&")
                .append("osversion=").append(osVersion).append("&")

                .append("mtid=").append(encodeParam(wifiSsid)).append("&")
                .append("mtxid=").append(encodeParam(wifiBssid)).append("&")

                .append("proto=").append(protocolVersion).append("&")
                .append("smid=").append(encodeParam(smId)).append("&")
                .append("logid=").append(encodeParam(logId)).append("&")
                .append("cpu=").append(cpuInfo).append("&")
                .append("ram=").append(ramSize).append("&")
                .append("ndid=").append(networkDeviceId).append("&")
                .append("source_info=").append(sourceInfo).append("&")
                .append("dev_name=").append(deviceName).append("&")
                .append("oaid=").append(oaid);

        return sb.toString();
    }
}
