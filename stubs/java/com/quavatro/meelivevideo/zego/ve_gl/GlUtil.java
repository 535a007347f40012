package com.quavatro.meelivevideo.zego.ve_gl;

import android.opengl.GLES20;

/** Stand-in for the video filter's GL helper: texture creation goes to GLES20 as it is. */
public class GlUtil {

    public static int generateTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        return textures[0];
    }
}
