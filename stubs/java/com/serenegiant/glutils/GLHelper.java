package com.serenegiant.glutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

/**
 * Stand-in for libcommon's GLHelper texture loading (com.serenegiant.glutils, not served by a
 * registry): a renderer, so the image is decoded for its size and no pixels are uploaded.
 */
public final class GLHelper {

    private GLHelper() {
    }

    /**
     * A texture for the bitmap, or the image at path when no bitmap is given: {texture, width,
     * height}, or null when there is no image.
     */
    public static int[] loadTexture(Object unused, String path, Bitmap bitmap) {
        Bitmap image = bitmap != null ? bitmap : path != null ? BitmapFactory.decodeFile(path) : null;
        if (image == null) {
            return null;
        }
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        return new int[]{tex[0], image.getWidth(), image.getHeight()};
    }
}
