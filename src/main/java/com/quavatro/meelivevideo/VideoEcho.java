/*
 * Java handle for a native video echo object. The static block loads the SDK libraries through
 * VideoEngine.loadLibraries and calls native_init before any instance exists. The constructor
 * calls native_setup, and start, stop and release forward to native code while mIsRunning tracks
 * the state.
 */
package com.quavatro.meelivevideo;

import android.view.Surface;

public class VideoEcho {

    public static final String TAG = "VideoEcho-java";

    public void stop() {
        mIsRunning = false;

        _stop();
    }

    public VideoEcho() {
        native_setup();
    }

    public native void setOutputSurface(Surface surface);

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        native_finalize();
    }

    public void release() {
        mIsRunning = false;

        _release();
    }

    public void start() {
        _start();

        // Set only after _start returns, so an exception from it leaves isRunning false.
        mIsRunning = true;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    private boolean mIsRunning = false;

    public native void _start();
    public native void _stop();
    private native void _release();

    private native void native_setup();

    private native void native_finalize();

    private long mNativeContext;

    private static native void native_init();

    //load library
    static {
        VideoEngine.loadLibraries();
        native_init();
    }

}
