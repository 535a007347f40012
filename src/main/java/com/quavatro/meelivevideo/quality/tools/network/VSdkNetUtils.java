/*
 * Holds two independent checks: whether the active network uses a cellular transport, and the
 * first non-loopback IPv4 address found across the interfaces.
 */
package com.quavatro.meelivevideo.quality.tools.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts for the SDK's quality reports.
 */
public final class VSdkNetUtils {

    private VSdkNetUtils() {
    }

    public static boolean isMobileNet(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, active network or capabilities object each gives false.
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** The device's first IPv4 address that is not the loopback, "" when there is none. */
    public static String getClientIp(Context context) {
        try {
            // Interfaces and their addresses are taken in the order the system lists them, so with
            // Wi-Fi and cellular both up, whichever is listed first wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        // Reached when no address qualifies or when reading the interfaces threw.
        return "";
    }
}
