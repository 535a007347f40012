/*
 * Payload for the Click event "mess_type", not real-time, with a single string field, button,
 * initialised to empty instead of null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_type", md_etype = LogType.Click)
public class TrackMessType implements ProguardKeep {

    /**
     * text
     */
    public String button = "";
}
