/*
 * Click event flash_click, not sent in real time, carrying one url string that defaults to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "flash_click", md_etype = LogType.Click, isRealTime = false)
public class TrackFlashClick implements ProguardKeep {
    public String url = "";

}
