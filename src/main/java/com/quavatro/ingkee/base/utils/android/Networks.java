/*
 * Reports the state of the active network from the system ConnectivityManager. Each method queries
 * afresh, and answers false, or "NONE" in networkType, when there is no app context, no service or
 * no active network.
 */
package com.quavatro.ingkee.base.utils.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.autotrack.context.GlobalContext;

/**
 * The state of the active network connection.
 */
public class Networks {

    /**
     * Returns null when the app context is not yet set or the service is missing. Callers treat
     * null as no network.
     */
    private static NetworkInfo activeNetwork() {
        Context context = GlobalContext.getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkAvailable() {
        // Queries the network twice, so the two checks can see different states if the network
        // changes between them.
        return isAvailable() && isConnected();
    }

    public static boolean isRoaming() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isRoaming();
    }

    /**
     * The type name of the active network ("WIFI", "MOBILE", ...), or "NONE".
     */
    public static String networkType() {
        NetworkInfo info = activeNetwork();
        return info == null ? "NONE" : info.getTypeName();
    }
}
