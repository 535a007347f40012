/*
 * Real-time Action payload for login_open with three String fields, each empty until set.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = true, md_eid = "login_open", md_etype = LogType.Action)
public class TrackLoginOpen implements ProguardKeep {
    public String layout = "";
    public String get = "";
    public String enter = "";

    /**
     * Empty constructor; the initializers leave layout, get and enter as "".
     */
    public TrackLoginOpen() {
    }
}
