/*
 * Payload for the Click event "share_click", not real-time; with no initializers, background_id
 * and script_id start null and card_id, view_uid and send_uid start at 0.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "share_click", md_etype = LogType.Click)
public class TrackShareClick implements ProguardKeep {

    public String background_id;
    public int card_id;
    public String script_id;
    public int view_uid;
    public int send_uid;
}
