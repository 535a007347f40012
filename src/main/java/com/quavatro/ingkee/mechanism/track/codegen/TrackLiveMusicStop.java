/*
 * Non-real-time Click payload for live_music_stop with three String fields, each empty until set.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_music_stop", md_etype = LogType.Click)
public class TrackLiveMusicStop implements ProguardKeep {
    public String live_type = "";
    public String live_id = "";
    public String song_name = "";
}
