package com.serenegiant.glutils;

import android.opengl.GLES20;

/**
 * Stand-in for libcommon's GLDrawer2D (com.serenegiant.glutils, not served by a registry) with the
 * media engine's two-texture draw (a frame and a watermark over it): a renderer, so it makes the
 * texture name and draws nothing.
 */
public class GLDrawer2D {

    public GLDrawer2D(float[] vertices, float[] texcoord, boolean isOES) {
    }

    /** A new texture name for the frames to draw. */
    public int initTex() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        return tex[0];
    }

    /** Draws texture texId, and texId2 (when not -1) over it with its own matrix. */
    public void draw(int texId, int texId2, float[] mvpMatrix, float[] texMatrix, float[] tex2Matrix, int offset) {
    }

    public void release() {
    }
}
