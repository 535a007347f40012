package com.quavatro.glrender.util;

import android.opengl.GLES20;

import java.nio.Buffer;

/**
 * Uploads YUV planes into GL textures. Each call needs a current GL context.
 */
public final class OpenGlUtils {

    /** Passed as textureId to make a new texture. */
    public static final int NO_TEXTURE = -1;

    private OpenGlUtils() {
    }

    /** One byte per pixel (a Y, U or V plane) as a luminance texture; returns its id. */
    public static int loadYUVTexture(Buffer data, int width, int height, int textureId) {
        // One byte per pixel, so a 640x480 Y plane needs 307200 bytes.
        return load(data, width, height, textureId, GLES20.GL_LUMINANCE);
    }

    /** Interleaved UV pairs as a luminance-alpha texture (U in alpha, V in luminance); returns its id. */
    public static int loadUVTexture(Buffer data, int width, int height, int textureId) {
        // Width and height count UV pairs; a 640x480 frame's chroma is 320x240.
        return load(data, width, height, textureId, GLES20.GL_LUMINANCE_ALPHA);
    }

    private static int load(Buffer data, int width, int height, int textureId, int format) {
        // Rows needn't be 4-byte aligned. With alignment 4, a 6-byte row would be read as 8 bytes.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // A new texture gets its parameters once, and glTexImage2D sizes its storage.
        if (textureId == NO_TEXTURE) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // Without mipmaps the min filter must not use them, and ES 2.0 needs clamping for
            // textures whose size isn't a power of two.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
            return textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Only replaces pixels, so width, height and format must match the texture's creation.
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, format, GLES20.GL_UNSIGNED_BYTE, data);
        return textureId;
    }
}
