/*
 * Action event home_rec_show, not sent in real time. It carries a list of nested Info records
 * rather than flat fields, so one event can describe several items, each with its own position,
 * timing, room title and tag.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

import java.util.List;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "home_rec_show", md_etype = LogType.Action, isRealTime = false)
public class TrackHomeRecommendShow implements ProguardKeep {
    /**
     * Starts as null rather than an empty list, so code reading it must handle null.
     */
    public List<Info> infos;

    public static class Info implements ProguardKeep {
        public String pos = "";
        public String start = "";
        public String end = "";
        /**
         * live_id and live_uid default to null, while every other Info string defaults to empty.
         */
        public String live_id;
        public String live_uid;
        public String stime = "";
        public String etime = "";
        public String room_title = "";
        public String tagid = "";
        public String tag_name = "";
    }
}
