/*
 * Payload for the Click event "mess_click", not real-time; its one field, type, starts as an empty
 * string rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_click", md_etype = LogType.Click)
public class TrackMessClick implements ProguardKeep {

    public String type = "";
}
