package com.quavatro.meelivevideo;

import android.opengl.GLES20;

/**
 * GL error check for the SDK's shaders; needs a current GL context.
 */
public final class GLUtil {

    private GLUtil() {
    }

    /** Logs, under tag, every pending GL error after op; returns whether there was one. */
    public static boolean checkGlError(String tag, String op) {
        boolean failed = false;
        int error;
        // glGetError returns one error flag per call. The loop drains all of them so that a stale
        // error does not show up at the next check.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(tag, op + ": glError 0x" + Integer.toHexString(error));
            failed = true;
        }
        return failed;
    }
}
