/*
 * Reads facts about the current network from ConnectivityManager for the diagnosis printout. Each
 * query finds the active network, then its capabilities or link properties, and gives null or
 * "NONE" when any step is missing. The IPv4 lookup falls back to scanning every interface when the
 * active link has none. isConnected and getDnsServer use the global context; the other queries
 * take one.
 */
package app.diagnose.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;

import app.autotrack.context.GlobalContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * What the diagnosis prints about the current network, read from the platform.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static LinkProperties activeLink(Context context) {
        ConnectivityManager cm = manager(context);
        Network network = cm == null ? null : cm.getActiveNetwork();
        // Null when there is no ConnectivityManager or no active network; getLinkProperties may
        // also give null for a network that has gone.
        return network == null ? null : cm.getLinkProperties(network);
    }

    public static boolean isConnected() {
        ConnectivityManager cm = manager(GlobalContext.getContext());
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // Connected means the active network claims internet capability, not that the internet was
        // actually reached.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** "WIFI", "MOBILE", "ETHERNET" or "NONE". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = manager(context);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // A null here covers a missing manager, no active network and no capabilities alike.
        if (caps == null) return "NONE";
        // The order decides ties: a network with both Wi-Fi and cellular transports reports
        // "WIFI", and a network with none of the three, such as a bare VPN, gives "NONE".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "WIFI";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "MOBILE";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ETHERNET";
        return "NONE";
    }

    /** The active network's IPv4 address, which on Wi-Fi is the Wi-Fi address. */
    public static String getWifiIp(Context context) {
        LinkProperties link = activeLink(context);
        if (link != null) {
            for (LinkAddress address : link.getLinkAddresses()) {
                // IPv6 addresses are skipped; the first IPv4 in the link's order wins.
                if (address.getAddress() instanceof Inet4Address) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        // With no active link or no IPv4 on it, the address may come from an interface that isn't
        // the active network, or be null.
        return getLocalIp();
    }

    public static String getGatewayIp(Context context) {
        LinkProperties link = activeLink(context);
        if (link == null) return null;
        for (RouteInfo route : link.getRoutes()) {
            // Only a default route that has a gateway counts; without one the result is null.
            if (route.isDefaultRoute() && route.getGateway() != null) {
                return route.getGateway().getHostAddress();
            }
        }
        return null;
    }

    /** The first IPv4 address of any interface that is not the loopback. */
    public static String getLocalIp() {
        try {
            // getNetworkInterfaces may give null, which Collections.list rejects; the catch below
            // then yields null.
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
        return null;
    }

    /** "dns1" is the active network's first DNS server, "dns2" its second; null when absent. */
    public static String getDnsServer(String name) {
        LinkProperties link = activeLink(GlobalContext.getContext());
        if (link == null) return null;
        List<InetAddress> servers = link.getDnsServers();
        // Any name but "dns2" picks the first server, so "dns3" acts as "dns1"; with one server,
        // "dns2" gives null because size 1 is not above index 1.
        int index = "dns2".equals(name) ? 1 : 0;
        return servers.size() > index ? servers.get(index).getHostAddress() : null;
    }
}
