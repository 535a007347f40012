package com.zego.zegoavkit2.videorender;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */
public class ZegoExternalVideoRender {
    public static void setVideoRenderType(VideoRenderType type) {
    }

    public static void setVideoRenderCallback(IZegoVideoRenderCallback callback) {
    }

    public static void enableVideoRender(boolean enable, String streamId) {
    }
}
