/*
 * Non-real-time Click payload for live_collection_click with three String fields, each empty until
 * set.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_collection_click", md_etype = LogType.Click)
public class TrackLiveCollectionClick implements ProguardKeep{
    public String enter = "";
    public String state = "";
    public String live_id = "";
}
