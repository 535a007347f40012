/*
 * Payload for the Action event "seach_live_show", not real-time, which reports a batch of entries
 * as a list of nested Info objects.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

import java.util.List;

@Track(isRealTime = false, md_eid = "seach_live_show", md_etype = LogType.Action)
public class TrackSeachLiveShow implements ProguardKeep {

    /**
     * infos starts null, so a caller must assign a list before adding entries.
     */
    public List<Info> infos = null;

    /**
     * One list entry holding token, live_id, live_uid and pos, each an empty string by default.
     */
    public static class Info implements ProguardKeep {

        public String token = "";
        public String live_id = "";
        public String live_uid = "";
        public String pos = "";
    }
}
