/*
 * Real-time Basic event basic_startup. Start type, channel, first-run flag, source info and group
 * are all strings that default to empty, so the flag is not a boolean.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "basic_startup", md_etype = LogType.Basic, isRealTime = true)
public class TrackBasicStartup implements ProguardKeep {
    public String start_type = "";
    public String channel = "";
    public String is_first = "";
    public String source_info = "";
    public String group = "";

}
