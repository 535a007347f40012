/*
 * Payload for the Click event "share_copy_url", not real-time, with one live_uid string preset to
 * empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "share_copy_url", md_etype = LogType.Click)
public class TrackShareCopyUrl implements ProguardKeep {

    public String live_uid = "";
}
