/*
 * Non-real-time Click payload for link_appraise_click with two String fields.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"link_appraise_click"
 */
@Track(isRealTime = false, md_eid = "link_appraise_click", md_etype = LogType.Click)
public class TrackLinkAppraiseClick implements ProguardKeep {
    /**
     * Both fields lack initializers, so an unset one is null rather than empty.
     */
    public String type;
    public String uid;

}
