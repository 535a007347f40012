/*
 * Payload for the Click event "picture_click", not real-time; its fields have no initializers, so
 * background_id and script_id start null and the three int ids start at 0.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "picture_click", md_etype = LogType.Click)
public class TrackPictureClick implements ProguardKeep {

    public String background_id;
    public int card_id;
    public String script_id;
    public int view_uid;
    public int send_uid;
}
