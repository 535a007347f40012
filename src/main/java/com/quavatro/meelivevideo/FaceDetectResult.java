package com.quavatro.meelivevideo;

/**
 * One face that the beauty detector found in a frame: its box in frame pixels.
 */
public class FaceDetectResult {
    /**
     * right and bottom are the far edges, so the width is right - left.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
}
