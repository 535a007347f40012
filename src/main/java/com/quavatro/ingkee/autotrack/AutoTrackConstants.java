package com.quavatro.ingkee.autotrack;

/**
 * Switches of the auto-track logging.
 */
public final class AutoTrackConstants {

    /** AutoTrackLogger writes only while this is set. */
    public static boolean isDebug = false;

    private AutoTrackConstants() {
    }
}
