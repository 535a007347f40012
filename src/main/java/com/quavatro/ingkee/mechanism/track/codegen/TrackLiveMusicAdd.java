/*
 * Non-real-time Click payload for live_music_add with three String fields that start empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_music_add", md_etype = LogType.Click)
public class TrackLiveMusicAdd implements ProguardKeep {
    public String live_type = "";
    public String live_id = "";
    /**
     * pos is a String, so a position of 3 is set as "3".
     */
    public String pos = "";
}
