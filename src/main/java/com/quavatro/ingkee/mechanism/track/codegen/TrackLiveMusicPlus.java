/*
 * Non-real-time Click payload for live_music_plus with the same four String fields as
 * live_music_play except duration_s, all starting empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_music_plus", md_etype = LogType.Click)
public class TrackLiveMusicPlus implements ProguardKeep {
    public String live_type = "";
    public String live_id = "";
    public String source = "";
    public String song_name = "";
}
