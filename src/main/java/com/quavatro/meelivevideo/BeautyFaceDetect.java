/*
 * Java handle for native face detection and beauty filtering. Class initialization loads the
 * engine libraries and calls native_init, and the constructor calls native_setup. Frames passed as
 * byte arrays are processed natively, and detection returns a list of FaceDetectResult. release
 * and setPreviewParams forward to underscore-prefixed natives.
 */
package com.quavatro.meelivevideo;

import android.content.Context;

import java.util.ArrayList;

public class BeautyFaceDetect {
    private static String TAG = "BeautyFaceDetect-java";

    private long mNativeContext;

    public BeautyFaceDetect() {
        native_setup();
    }

    private final String getPackageName() {
        return new String("com.quavatro.ingkee");
    }

    static {
        // A link failure here is only logged; native_init still runs afterwards.
        try {
            VideoEngine.loadLibraries();
        } catch (java.lang.UnsatisfiedLinkError er) {
            Log.d(TAG, "load library ArcSoftSpotlight failed");
        }
        native_init();
    }

    @Override
    public void finalize() throws Throwable {
        // Runs native_finalize after the superclass finalizer; release is the explicit path to
        // _release.
        super.finalize();

        native_finalize();
    }

    private native void native_finalize();

    private native static void native_init();

    private native void native_setup();

    private native void _release();

    public native void _setPreviewParams(int width, int height, int orientation, int facing, int swMode, int copyTexture);

    public native void yuvRevertProcess(byte[] ib);

    public native void enableDetectFace(boolean detectFace, boolean isLive);

    public native ArrayList<FaceDetectResult>
        beautyFaceDetectProcess(byte[] ib);

    public native void initBeautyFaceDetect(String packageName, Context context);

    public native void unInitBeautyFaceDetect();

    public native void setBeautySoftAndBright(int soft, int bright);

    public native void enableBeautyFace(boolean flag);

    public void release() {
        _release();
    }

    public void setPreviewParams(int width, int height, int orientation, int facing, int swMode, int copyTexture) {
        _setPreviewParams(width, height, orientation, facing, swMode, copyTexture);
    }
}
