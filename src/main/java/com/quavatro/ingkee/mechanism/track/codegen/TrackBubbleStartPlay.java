/*
 * Click-type event bubble_start_play, not sent in real time. It uses the same live_id and show_id
 * pair as bubble_click.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "bubble_start_play", md_etype = LogType.Click, isRealTime = false)
public class TrackBubbleStartPlay implements ProguardKeep {
    public String live_id = "";
    public String show_id = "";
}
