/*
 * Payload for the Click event "radio_mixer_change", not real-time, carrying live_id and id as
 * strings that start empty rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "radio_mixer_change", md_etype = LogType.Click)
public class TrackRadioMixerChange implements ProguardKeep {
    public String live_id = "";
    public String id = "";
}
