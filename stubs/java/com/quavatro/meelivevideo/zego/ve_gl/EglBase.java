package com.quavatro.meelivevideo.zego.ve_gl;

/**
 * Stand-in for the video filter's EGL context holder (the GL renderer runs only on a device):
 * it keeps whether a surface is made and which context is current, and draws nothing.
 */
public class EglBase {

    public static final int[] CONFIG_PIXEL_BUFFER = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3033, 0x0001, 0x3038};

    private boolean surface;
    private boolean current;

    public static EglBase create(Object sharedContext, int[] config) {
        return new EglBase();
    }

    public void createDummyPbufferSurface() {
        surface = true;
    }

    public boolean hasSurface() {
        return surface;
    }

    public void makeCurrent() {
        if (!surface) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
        current = true;
    }

    public void detachCurrent() {
        current = false;
    }

    public void releaseSurface() {
        surface = false;
        current = false;
    }

    public void release() {
        releaseSurface();
    }
}
