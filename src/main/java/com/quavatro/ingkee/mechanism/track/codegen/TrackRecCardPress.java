/*
 * Payload for the Click event "rec_card_press", not real-time, with four string fields, tab_key,
 * city, gender and pos, each preset to empty; pos is text, not an int.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "rec_card_press", md_etype = LogType.Click)
public class TrackRecCardPress implements ProguardKeep {

    public String tab_key = "";
    public String city = "";
    public String gender = "";
    public String pos = "";
}
