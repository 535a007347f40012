/*
 * Field-free payload for the Click event "mess_great_clear", flagged isRealTime false; the
 * annotation alone carries the event identity.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_great_clear", md_etype = LogType.Click)
public class TrackMessGreatClear implements ProguardKeep {
}
