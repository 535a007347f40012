package com.quavatro.inke.effects;

import android.content.res.AssetManager;

/**
 * Stand-in for the beauty/effects SDK's native engine (not served; it runs only on a device).
 * A handle is handed out per init; effects, detection and processing leave the frame as it is:
 * process answers the input texture, and no face is ever reported.
 */
public class EffectsNative {

    public static final int IKCV_INFER_MASK_FACEALIMENT = 1;
    public static final int IKCV_INFER_MASK_EXPRESSION = 2;
    public static final int IKCV_INFER_MASK_LIPSEGMENT = 4;
    public static final int IKCV_INFER_MASK_STAR = 8;
    public static final int IKCV_INFER_MASK_GUESTURE = 16;

    public enum frameRotate { CLOCK_ROTATE_0, CLOCK_ROTATE_90, CLOCK_ROTATE_180, CLOCK_ROTATE_270 }

    /** What the detector reports to. */
    public static class FaceDetectorConfig {
        public final IKCVFaceDetectListener listener;

        public FaceDetectorConfig(IKCVFaceDetectListener listener) {
            this.listener = listener;
        }
    }

    private static int nextHandle = 0;

    public static synchronized int init(Object imageLoader, String loadMethod, int width, int height, AssetManager assets) {
        return nextHandle++;
    }

    public static void setOutput(int handle, int width, int height, int texture, float[] matrix) {
    }

    public static void addListener(int handle, IKCVEffectsListener listener, int type) {
    }

    public static void initDetector(int handle, String resourceRoot, int mask, FaceDetectorConfig config) {
    }

    public static void detect(int handle, byte[] nv21, int width, int height, int format,
                              int rotation, int cameraOrientation, boolean front, long timestamp) {
    }

    public static void applyEffectParam(int handle, int type, boolean enable, String jsonParam, int flags) {
    }

    public static int process(int handle, int texture, float[] matrix, long timestamp) {
        return texture;
    }

    public static void debugMode(boolean enable, String path, Object extra) {
    }

    public static void uninit(int handle) {
    }
}
