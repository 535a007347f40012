/*
 * Like the kill check, but the event carries a caller-supplied int code as well as the current uid
 * and smid. The @Track annotation marks it as real-time, Quality type, with event id
 * simulator_check_illegal.
 */
package com.quavatro.ingkee.mechanism.shuzilm;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.Trackers;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

import app.device.smid.DeviceIdManager;
import app.login.listener.LoginManager2;

@Track(isRealTime = true, md_etype = LogType.Quality, md_eid = "simulator_check_illegal")
public class SimulatorCheckIllegal implements ProguardKeep {
    public int uid = 0;
    public String smid = "";
    public int code = 0;

    /**
     * code is stored exactly as given, with no range check. The field default of 0 applies only to
     * instances built without send.
     */
    public static void send(int code) {
        SimulatorCheckIllegal check = new SimulatorCheckIllegal();
        check.uid = LoginManager2.getInstance().getUid();
        check.smid = DeviceIdManager.getInstance().getSmid();
        check.code = code;
        Trackers.sendTrackData(check);
    }
}
