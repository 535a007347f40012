/*
 * Field-free payload whose event id, "fans_ack_inform_click", differs from the class name; it is a
 * Click event, not real-time.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "fans_ack_inform_click", md_etype = LogType.Click)
public class TrackNotifyFansClick implements ProguardKeep {
}
