/*
 * Payload for the Click event "share_pic_save", not real-time, with one live_uid string preset to
 * empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "share_pic_save", md_etype = LogType.Click)
public class TrackSharePicSave implements ProguardKeep {

    public String live_uid = "";
}
