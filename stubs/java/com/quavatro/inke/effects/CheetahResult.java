package com.quavatro.inke.effects;

/**
 * Stand-in for the beauty/effects SDK's detection result (the SDK is native and not served): one
 * detected object, its kind and its box in frame pixels.
 */
public class CheetahResult {
    /** Kind of detection; 3 is a face. */
    public int type;
    public int x1;
    public int y1;
    public int x2;
    public int y2;
}
