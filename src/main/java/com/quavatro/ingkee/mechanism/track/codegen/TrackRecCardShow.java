/*
 * Payload for the real-time Action event "rec_card_show", with the same five fields as
 * TrackPictureClick and no initializers, so the strings start null and the int ids at 0.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = true, md_eid = "rec_card_show", md_etype = LogType.Action)
public class TrackRecCardShow implements ProguardKeep {

    public String background_id;
    public int card_id;
    public String script_id;
    public int view_uid;
    public int send_uid;
}
