/*
 * Click event bubble_click, not sent in real time. It carries live_id and show_id strings that
 * default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "bubble_click", md_etype = LogType.Click, isRealTime = false)
public class TrackBubbleClick implements ProguardKeep {
    public String live_id = "";
    public String show_id = "";
}
