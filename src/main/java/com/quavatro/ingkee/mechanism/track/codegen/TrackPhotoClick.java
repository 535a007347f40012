/*
 * Payload for the Click event "photo_click", not real-time, with one string field, enter, preset
 * to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "photo_click", md_etype = LogType.Click)
public class TrackPhotoClick implements ProguardKeep {

    public String enter = "";
}
