/*
 * Reports the current connection as a short label. getNetworkName reads the active network from
 * ConnectivityManager. For mobile connections it either reports WAP when a default proxy host is
 * set or asks getMobileNetworkType for a generation label derived from TelephonyManager.
 * getNetworkNameByType maps ConnectivityManager type constants to labels, calling getNetworkName
 * only for the high-priority mobile type.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkUtil {

    public static String getNetworkName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String result = null;
        // A missing service yields an error string rather than null.
        if (manager == null) {
            return "ConnectivityManager not found";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, reports UNKNOWN.
        if (info == null || !info.isConnected()) {
            result = "UNKNOWN";
        } else {
            String na = info.getTypeName();
            // Type names are compared ignoring case; any connected type other than WIFI or MOBILE
            // leaves result null.
            if (na.equalsIgnoreCase("WIFI")) {
                result = "WIFI";
            } else if (na.equalsIgnoreCase("MOBILE")) {
                // A non-empty default proxy host marks the mobile link as WAP before the radio
                // type is checked.
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    result = "WAP";
                } else {
                    String type = getMobileNetworkType(context);
                    result = type;
                }
            }
        }
        return result;
    }

    public static String getMobileNetworkType(Context context) {
        TelephonyManager manager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String result = "";
        if (manager == null) {
            return "TM==null";
        }
        // Radio types not listed below, including LTE and any newer value, fall into the default
        // branch and report 4G.
        int type = manager.getNetworkType();

        switch (type) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                result = "UNKNOWN";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                result = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                result = "3G";
                break;
            // IDEN is handled apart from the first 2G group but gives the same label.
            case TelephonyManager.NETWORK_TYPE_IDEN:
                result = "2G";
                break;
            default:
                result = "4G";
                break;

        }
        return result;
    }

    public static String getNetworkNameByType(int type, Context context) {
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE_MMS:
                return "Cmwap";
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return "ctwap";
            case ConnectivityManager.TYPE_MOBILE_DUN:
                return "GPRS";
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                String name = getNetworkName(context);
                // Only a 4G label, compared ignoring case, gives 4G; WIFI, UNKNOWN, WAP, error
                // strings or null all give 3G.
                return "4G".equalsIgnoreCase(name) ? "4G" : "3G";
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_BLUETOOTH:
                // WiMAX and Bluetooth both report lowercase wifi, unlike the uppercase WIFI from
                // getNetworkName.
                return "wifi";
        }
        // Any other type, including plain TYPE_MOBILE and TYPE_WIFI, yields an empty string.
        return "";
    }
}
