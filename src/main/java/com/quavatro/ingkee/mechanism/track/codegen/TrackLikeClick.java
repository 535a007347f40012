/*
 * Click payload for like_click, marked isRealTime = true.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = true, md_eid = "like_click", md_etype = LogType.Click)
public class TrackLikeClick implements ProguardKeep {
    /**
     * No field has an initializer, so background_id and script_id stay null and the three int ids
     * stay 0 unless set.
     */
    public String background_id;
    public int send_uid;
    public int view_uid;
    public int card_id;
    public String script_id;
}
