/*
 * Real-time Click payload for login_close.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track "login_close"
 */
@Track(isRealTime = true, md_eid = "login_close", md_etype = LogType.Click)
public class TrackLoginClose implements ProguardKeep {
    /**
     * The class has no fields, so only the annotation's id and type set this event apart.
     */
    public TrackLoginClose() {
    }
}
