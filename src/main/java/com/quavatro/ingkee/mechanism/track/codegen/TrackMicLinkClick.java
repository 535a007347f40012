/*
 * Payload for the Click event "mic_link_click", not real-time, with one string field.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mic_link_click", md_etype = LogType.Click)
public class TrackMicLinkClick implements ProguardKeep {
    /**
     * Unlike most fields in these payloads, type has no initializer, so it stays null until
     * assigned.
     */
    public String type;
}
