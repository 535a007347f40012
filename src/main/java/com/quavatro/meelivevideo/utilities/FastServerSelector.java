/*
 * Picks a fast server address for live-stream URLs and records it. Probing is started through
 * NetworkLinkPreference. The result callbacks hand the first returned IP to SDKToolkit, start a
 * background ping of it through PingLite, and drop the request's key from the shared static
 * requestQueue. The process-wide instance from getInstance re-probes lastStreamURL when the
 * network changes, while the two-argument constructor binds a URL and queue key for the callbacks.
 */
package com.quavatro.meelivevideo.utilities;

import android.content.Context;

import com.quavatro.meelivevideo.BuildConfig;
import com.quavatro.meelivevideo.Log;
import com.quavatro.meelivevideo.VideoEngine;
import com.network_optimization.NetworkLinkPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FastServerSelector {

    private static final String TAG = "FastServerSelector";
    /**
     * Created lazily by getInstance under the class lock; it uses the no-argument constructor, so
     * its mUrl and mUrlKey stay null.
     */
    private static FastServerSelector instance = null;
    public String mUrl;
    public String mUrlKey;
    private boolean isInited = false;
    public static Pattern addressPattern = Pattern
            .compile("^.*?://.*?(?=/)");
    /**
     * Shared by all instances; each result callback removes its own mUrlKey, so a finished
     * request's entry goes away whether it succeeded or failed.
     */
    public static Map<String, String> requestQueue = new HashMap();
    public static String lastStreamURL = "";


    static{
        VideoEngine.loadLibraries();
    }

    public synchronized static FastServerSelector getInstance() {
        if (instance == null) {
            SDKToolkit.INKELOGE("dev","new FastServerSelector");
            instance = new FastServerSelector();
        }
        return instance;
    }

    public FastServerSelector() {
    }

    @Override
    public void finalize() throws Throwable {
    }

    public FastServerSelector(String url, String queueID) {
        mUrl = url;
        mUrlKey = queueID;
    }

    /**
     * Only the last recorded stream URL is probed again, after SDKToolkit has been told of the
     * change.
     */
    public static void networkChanged() {
        SDKToolkit.networkChanged();
        String urls[] = new String[1];
        urls[0] = lastStreamURL;
        FastServerSelector.getInstance().preloadLiveStream(urls);
    }

    public void preloadLiveStream(String[] urls)
    {
        // Null and empty entries are skipped here, but the whole array, including them, is still
        // passed to the probe below.
        for (String url : urls) {
            if(url == null || url.isEmpty()) continue;
            if (url.contains("?")) {
            } else {
            }
        }
        NetworkLinkPreference.inkeProbeLiveStream(urls);
    }

    public void preloadLiveStream(final String url)
    {}

    public synchronized void findServer(String url, boolean oversea) {
    }

    /**
     * The flag makes repeat calls return at once; synchronized keeps two concurrent first calls
     * from both passing the check.
     */
    public synchronized void initFastServer(Context context) {
        if (isInited)
            return;
        isInited = true;
    }

    // The callback method when success.
    public void onSuccess(String url, List ips) {
        SDKToolkit.INKELOGE("dev","fastIP onSuccess");
        // Only the first IP in the list is used as the fast address; an empty list skips the
        // update and ping but still clears the queue entry below.
        if (!ips.isEmpty()) {
            String fastIp = (String) ips.get(0);
            SDKToolkit.updateAddress(url, fastIp);

            // Runs on PingLite's pool, so this returns before the ping finishes.
            PingLite.ping(fastIp);

            SDKToolkit.INKELOGE("dev","fastIP result:"+url+" fastIP:"+fastIp);
        }
        if (requestQueue.containsKey(mUrlKey)) {
            requestQueue.remove(mUrlKey);
        }
    }

    // The callback method when fail.
    public void onFailed(int errCode, String info) {
        SDKToolkit.INKELOGE("dev","fastIP onFailed errCode:"+errCode+" msg:"+info);
        if (requestQueue.containsKey(mUrlKey)) {
            requestQueue.remove(mUrlKey);
        }

        if (BuildConfig.DEBUG) {
            Log.e(TAG, "error:" + errCode + " reason:" + info);
        }
    }

    // The callback method when onStart.
    public void onStart() {
        SDKToolkit.INKELOGE("dev","fastIP onStart");
    }
}
