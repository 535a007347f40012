/*
 * Non-real-time Click payload for live_music_play with five String fields that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_music_play", md_etype = LogType.Click)
public class TrackLiveMusicPlay implements ProguardKeep {
    public String live_type = "";
    public String live_id = "";
    public String song_name = "";
    public String source = "";
    /**
     * duration_s is text, so a 90-second play is stored as "90".
     */
    public String duration_s = "";
}
