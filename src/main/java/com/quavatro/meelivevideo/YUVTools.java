package com.quavatro.meelivevideo;

/**
 * Colour conversions of the video filter's frames (BT.601, video range).
 */
public class YUVTools {

    /**
     * Converts a frame of 4 bytes a pixel (R, G, B, A, as the filter reads it from GL) into NV21:
     * the Y plane, then V and U interleaved for each 2x2 block (from its top-left pixel).
     */
    public static void ARGBToNV21(byte[] argb, byte[] nv21, int width, int height) {
        int uvIndex = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                int r = argb[p] & 0xff;
                int g = argb[p + 1] & 0xff;
                int b = argb[p + 2] & 0xff;
                nv21[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0 && uvIndex + 1 < nv21.length) {
                    nv21[uvIndex++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uvIndex++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
