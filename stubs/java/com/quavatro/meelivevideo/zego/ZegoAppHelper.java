package com.quavatro.meelivevideo.zego;

/**
 * Stand-in for the video-call vendor's sign-key service (not served): it hands out no key, so
 * the SDK stand-in runs without one.
 */
public class ZegoAppHelper {

    public static byte[] requestSignKey(long appId) {
        return new byte[0];
    }
}
