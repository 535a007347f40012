package com.network_optimization;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stand-in for the link-preference library (a native library, not served), which probes the
 * servers of live streams and picks the fastest. Nothing is probed here: every stream keeps the
 * address it names (level 1, none), and a stream URL is rebuilt only when it is asked to.
 */
public final class NetworkLinkPreference {

    private NetworkLinkPreference() {
    }

    public static void inkeProbeLiveStream(String[] urls) {
    }

    public static InkeLinkInfo getOptimalLinkResult(String url) {
        return new InkeLinkInfo();
    }

    /** url with its host and port replaced, "" when url cannot be parsed. */
    public static String rebuildStreamURL(String url, String ip, int port) {
        try {
            URI u = new URI(url);
            return new URI(u.getScheme(), u.getUserInfo(), ip, port > 0 ? port : u.getPort(),
                    u.getPath(), u.getQuery(), u.getFragment()).toString();
        } catch (URISyntaxException | NullPointerException e) {
            return "";
        }
    }
}
