/*
 * Real-time Basic event basic_smid_query carrying the smid and start and end timestamps. The
 * timestamps are kept as strings that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "basic_smid_query", md_etype = LogType.Basic, isRealTime = true)
public class TrackBasicSmidQuery implements ProguardKeep {
    public String smid = "";
    public String start_timestamp = "";
    public String end_timestamp = "";

}
