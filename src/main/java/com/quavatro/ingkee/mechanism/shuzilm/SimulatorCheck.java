/*
 * Builds a one-off event from the current user id and device smid and hands it to
 * Trackers.sendTrackData. The @Track annotation marks it as real-time, Quality type, with event id
 * simulator_check_kill.
 */
package com.quavatro.ingkee.mechanism.shuzilm;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.Trackers;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

import app.device.smid.DeviceIdManager;
import app.login.listener.LoginManager2;

@Track(isRealTime = true, md_etype = LogType.Quality, md_eid = "simulator_check_kill")
public class SimulatorCheck implements ProguardKeep {
    public int uid = 0;
    public String smid = "";

    /**
     * Reads uid and smid at call time from their singletons, so each call reflects the login and
     * device state at that moment.
     */
    public static void send() {
        SimulatorCheck check = new SimulatorCheck();
        check.uid = LoginManager2.getInstance().getUid();
        check.smid = DeviceIdManager.getInstance().getSmid();
        Trackers.sendTrackData(check);
    }
}
