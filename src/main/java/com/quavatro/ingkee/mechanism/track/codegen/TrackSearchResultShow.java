/*
 * Payload for the real-time Action event "search_result_show", carrying a list of nested Info
 * entries.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

import java.util.List;

@Track(md_eid = "search_result_show", md_etype = LogType.Action, isRealTime = true)
public class TrackSearchResultShow implements ProguardKeep {

    /**
     * infos is null until assigned; each Info entry holds a single obj_uid string that starts
     * empty.
     */
    public List<Info> infos = null;

    public static class Info implements ProguardKeep {

        public String obj_uid = "";
    }
}
