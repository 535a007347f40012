/*
 * Payload for the hook event, a non-real-time log of type Other; both fields are Strings that
 * default to empty rather than booleans.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "hook", md_etype = LogType.Other)
public class TrackHook implements ProguardKeep {
    public String has_hook = "";
    public String has_Root = "";
}
