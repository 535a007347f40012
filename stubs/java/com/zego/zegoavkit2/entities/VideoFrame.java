package com.zego.zegoavkit2.entities;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */
import java.nio.ByteBuffer;

public class VideoFrame {
    public ByteBuffer[] byteBuffers;
    public int width;
    public int height;
}
