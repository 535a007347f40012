package com.zego.zegoavkit2.mixstream;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */
public class ZegoCompleteMixStreamInfo {
    public ZegoMixStreamInfo[] inputStreamList;
    public String outputStreamId;
    public boolean outputIsUrl;
    public int outputFps;
    public int outputBitrate;
    public int outputWidth;
    public int outputHeight;
    public String outputBackgroundImage;
}
