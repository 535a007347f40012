/*
 * Field-free payload for the Visit event "push_guide_pop", flagged isRealTime false; the
 * annotation alone identifies the event.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "push_guide_pop", md_etype = LogType.Visit)
public class TrackPushGuidePop implements ProguardKeep {

}
