package com.zego.zegoavkit2.error;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */
public class ZegoError {
    public static boolean isMediaServerNetWorkError(int code) {
        return false;
    }

    public static boolean isDNSResolveError(int code) {
        return false;
    }

    public static boolean isNotLoginError(int code) {
        return false;
    }
}
