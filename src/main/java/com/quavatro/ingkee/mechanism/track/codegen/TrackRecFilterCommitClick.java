/*
 * Payload for the Click event "filter_sure_click", not real-time, holding two lists of strings.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

import java.util.List;

@Track(isRealTime = false, md_eid = "filter_sure_click", md_etype = LogType.Click)
public class TrackRecFilterCommitClick implements ProguardKeep {
    /**
     * Neither list has an initializer, so both distance and age stay null until a caller assigns
     * them.
     */
    public List<String> distance;
    public List<String> age;
}
