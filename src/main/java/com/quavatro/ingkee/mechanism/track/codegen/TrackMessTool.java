/*
 * Payload for the Click event "mess_tool", not real-time, holding one string field, tool, that
 * stays empty rather than null unless a caller assigns it.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_tool", md_etype = LogType.Click)
public class TrackMessTool implements ProguardKeep {

    /**
     * 点击，新：立即开聊；老：私信animation动画
     */
    public String tool = "";
}
