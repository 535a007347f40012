/*
 * Sends one startup tracking record whose start_type is the given integer as a decimal string,
 * e.g. 3 becomes "3".
 */
package app.tracking.basic;

import com.quavatro.ingkee.tracker.Trackers;
import com.quavatro.ingkee.mechanism.track.codegen.TrackBasicStartup;

public class StartupTracker {

    public static void reportStartup(int startType) {
        TrackBasicStartup data = new TrackBasicStartup();
        data.start_type = String.valueOf(startType);
        Trackers.sendTrackData(data);
    }
}
