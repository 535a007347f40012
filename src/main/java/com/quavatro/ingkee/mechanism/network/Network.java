/*
 * Static helpers that classify the active connection into an integer code, map codes to display
 * names and APN labels, and check whether a network is available. getNetType uses NetworkInfo
 * together with either the system proxy or the preferred-APN content provider. It writes its
 * result to DeviceInfoHolder.netType and a label to the static currentApn. getNetTypeName and
 * getApnByNetType turn those codes into strings.
 */
package com.quavatro.ingkee.mechanism.network;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.LDNetDiagnoUtils.LDNetUtil;

import app.autotrack.context.GlobalContext;
import app.autotrack.framework.base.device.DeviceFlags;
import net.garmeren.util.IoUtils;
import app.autotrack.log.Logger;
import app.device.DeviceInfoHolder;

/**
 * 网络类工具
 */
public class Network {
    /**
     * Shared mutable state written by getNetType; it keeps "start" until a call yields a non-empty
     * label.
     */
    public static String currentApn = "start";//当前网络apn
    public static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Returns null when there is no active network, so callers must check for null.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivity.getActiveNetworkInfo();
    }

    /**
     * 获取当前的网络类型(ANDROID系统的)
     *
     * @return type[1:无网络或其他移动网络;2:wap;3:ctwap;4:gprs/cdma;5:net(3g/4g);6:wifi等非移动网络]
     */
    public static int getNetType(Context context) {
        // Stays 1 when there is no active network or when anything in the try block throws before
        // a later assignment.
        int type = 1;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            String extraInfo = null;
            String proxyHost = null;
            String mNetTypeStr = "";
            if (info != null) {
                info.getSubtypeName();
                // The listed connectivity types, plus type value 6, count as non-mobile and skip
                // all APN inspection.
                if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_BLUETOOTH
                        || info.getType() == ConnectivityManager.TYPE_DUMMY || info.getType() == ConnectivityManager.TYPE_ETHERNET
                        || info.getType() == 6) {
                    type = 6;//wifi等非移动网络
                } else {
                    type = 1;
                }
            }
            if (type != 6 && info != null) {
                int apnType = 1;
                // With this flag, APN name and proxy come from the system instead of the
                // preferred-APN provider.
                if (DeviceFlags.forceSystemApn) {
                    extraInfo = info.getExtraInfo();
                    proxyHost = Proxy.getDefaultHost();
                } else {
                    Cursor c = null;
                    try {
                        final ContentResolver resolver = context.getContentResolver();
                        // Columns are requested in the order _id, apn, type, proxy, so index 1 is
                        // the APN name and index 3 is the proxy.
                        c = resolver.query(preferApnUri, new String[]{"_id", "apn", "type", "proxy",}, null, null,
                                null);
                        c.moveToFirst();
                        final int index = c.getCount();
                        // When there are several rows, or the device is flagged multi-APN, the
                        // provider is not trusted and system values are used.
                        if (DeviceInfoHolder.multiApn || index > 1) {
                            extraInfo = info.getExtraInfo();
                            proxyHost = Proxy.getDefaultHost();
                        } else if (0 == index) {
                            extraInfo = null;
                            proxyHost = "";
                            apnType = 5;
                        } else if (!c.isAfterLast()) {
                            extraInfo = c.getString(1);
                            proxyHost = c.getString(3);
                        } else {
                            // Falls back to a full-row query and reads only the "user" column as
                            // the APN name.
                            Cursor userCursor = resolver.query(preferApnUri, null, null, null, null);
                            try {
                                userCursor.moveToFirst();
                                extraInfo = userCursor.getString(userCursor.getColumnIndex("user"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                IoUtils.closeQuietly(userCursor);
                            }
                            proxyHost = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        proxyHost = "";
                    } finally {
                        IoUtils.closeQuietly(c);
                    }
                }
                Logger.info("net apn:%s", extraInfo);
                Logger.info("net proxy:%s", proxyHost);

                // The branch order matters: the proxy check wins over every name, and "ctwap" is
                // tested before the generic "wap" substring test, which would otherwise give it 2
                // instead of 3.
                if (extraInfo == null) {
                    //没有apn信息时保持当前类型
                } else if (!TextUtils.isEmpty(proxyHost)
                        && proxyHost.trim().contains("10.0.0.172")) {
                    apnType = 2;
                    Logger.debug("手机网络有代理地址 10.0.0.172");
                } else if ("cmnet".equalsIgnoreCase(extraInfo)
                        || "3gnet".equalsIgnoreCase(extraInfo)
                        || "uninet".equalsIgnoreCase(extraInfo)
                        || "#777".equalsIgnoreCase(extraInfo)
                        || "ctnet".equalsIgnoreCase(extraInfo)
                        || "internet".equalsIgnoreCase(extraInfo)
                        || "wap.tim.it".equalsIgnoreCase(extraInfo)) {
                    apnType = 5;
                } else if ("ctwap".equalsIgnoreCase(extraInfo)) {
                    apnType = 3;
                } else if ("cmwap".equalsIgnoreCase(extraInfo)
                        || "3gwap".equalsIgnoreCase(extraInfo)
                        || "uniwap".equalsIgnoreCase(extraInfo)
                        || (extraInfo != null && extraInfo.toLowerCase().indexOf("wap") != -1)) {
                    apnType = 2;
                } else
                    apnType = 5;

                mNetTypeStr = info.getSubtypeName();
                Logger.info("net mNetTypeStr:%s", mNetTypeStr);

                // Only the default code 5 is refined by subtype. For example, "EDGE" or "GPRS"
                // gives 4, "CDMA" without "EvDo" gives 4, and "LTE" or a CDMA EvDo subtype keeps
                // 5.
                if (apnType == 5) {
                    if (mNetTypeStr != null && mNetTypeStr.toLowerCase().indexOf("cdma") != -1) {
                        if (mNetTypeStr.toLowerCase().indexOf("evdo") == -1) {
                            type = 4;
                        } else {
                            type = apnType;
                        }
                    } else if (mNetTypeStr == null
                            || (mNetTypeStr.toLowerCase().indexOf("gprs") == -1 && mNetTypeStr.toLowerCase().indexOf(
                            "edge") == -1)) {
                        type = apnType;
                    } else {
                        type = 4;
                    }
                } else
                    type = apnType;
            }
            if (type == 1 && info != null) {
                info.isConnected();
            }
            // Publishes the result so other code can read the last detected type.
            if (type != DeviceInfoHolder.netType) {
                DeviceInfoHolder.netType = type;
            }
            // Type 1 maps to "", so the label stays empty for no network or an unclassified
            // network.
            String net_apn = getApnByNetType(type);
            Logger.info("net apn1:%s", net_apn);

            if ("wap".equals(net_apn) || "net".equals(net_apn)) {
            }
            boolean isChinaMobile = Network.isChinaMobileImsi();
            if (isChinaMobile) {
                if (currentApn == null) {
                    currentApn = "";
                }
                if (!"".equals(net_apn) && !net_apn.equals(currentApn) && currentApn != "start"
                        && !"".equals(net_apn)) {
                    currentApn = net_apn;
                    Logger.info("use FreeFlowOpen network set net_apn>>%s", net_apn);
                }
                Logger.info("net net_apn:%s", currentApn);
            }
            // Any non-empty label replaces currentApn, so types 2–6 update it and type 1 leaves
            // the previous value in place.
            if (!"".equals(net_apn)) {
                currentApn = net_apn;
                Logger.info("use FreeFlowOpen network set net_apn>>%s", net_apn);
            }
            Logger.info("net net_apn2:%s", currentApn);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Logger.debug("net type:%s", type);

        return type;
    }

    /**
     * True only for a non-empty stored IMSI starting with one of the three listed prefixes.
     */
    public static boolean isChinaMobileImsi() {
        Logger.info("net PhoneInfoConfig.imsi:%s", DeviceInfoHolder.imsi);
        if (!TextUtils.isEmpty(DeviceInfoHolder.imsi)
                && (DeviceInfoHolder.imsi.startsWith("46000")
                || DeviceInfoHolder.imsi.startsWith("46002") || DeviceInfoHolder.imsi
                .startsWith("46007"))) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        NetworkInfo ni = getActiveNetworkInfo2(context);
        // False both when there is no active network and when the active one reports it is not
        // available.
        if (ni != null && ni.isAvailable()) {
            result = true;
        }

        return result;
    }

    public static String getNetTypeName(int networkType) {
        String name = "";
        switch (networkType) {
            case 2:
                name = "Cmwap";
                break;
            case 3:
                name = "ctwap";
                break;
            case 4:
                name = "GPRS";
                break;
            case 5:
                // For code 5, the name comes from a live query: "4G" in any case gives "4G", and
                // any other answer gives "3G".
                String msg = LDNetUtil.getNetWorkType(GlobalContext.getAppContext());
                if ("4G".equalsIgnoreCase(msg)) {
                    name = "4G";
                } else {
                    name = "3G";
                }
                break;
            case 6:
                name = "wifi";
                break;
            case 7:
                name = "wifi";
                break;
        }

        return name;
    }

    public static String getApnByNetType(int netType) {
        String apn = "";

        // Codes 2 and 3 share "wap", 4 and 5 share "net", 6 and 7 share "wifi", and any other code
        // gives "".
        switch (netType) {
            case 2:
                apn = "wap";
                break;
            case 3:
                apn = "wap";
                break;
            case 4:
                apn = "net";
                break;
            case 5:
                apn = "net";
                break;
            case 6:
                apn = "wifi";
                break;
            case 7:
                apn = "wifi";
                break;
        }

        return apn;
    }

    public enum NetworkMode {
        NO_AVAILABLE_NETWORK, NET_WORK_OK;
    }
}
