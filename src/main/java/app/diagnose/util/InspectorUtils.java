/*
 * Each static method hands its arguments straight to one call on the given network inspector, so
 * the diagnosis can start and stop it and run ping, CPU-frequency and HTTP download probes.
 */
package app.diagnose.util;

import com.inke.inkenetinspector.InkeNetInspector;
import com.quavatro.ingkee.network.diagnose.api.NetworkDiagnoseConfig;

import java.util.ArrayList;

/**
 * The diagnosis's calls into the network inspector.
 */
public final class InspectorUtils {

    private InspectorUtils() {
    }

    public static void startInspector(InkeNetInspector inspector) {
        inspector.start();
    }

    public static void stopInspector(InkeNetInspector inspector) {
        inspector.stop();
    }

    public static void startPing(InkeNetInspector inspector, ArrayList<String> hosts, int times, int interval) {
        inspector.startPing(hosts, times, interval);
    }

    public static void startCpuFreq(InkeNetInspector inspector) {
        inspector.startCpuFreq();
    }

    public static void startDownload(InkeNetInspector inspector, NetworkDiagnoseConfig.HttpList server) {
        // The address, size cap and time cap all come from the config's server entry, so a null
        // entry throws before the inspector is reached.
        inspector.startHttpDownload(server.url, server.max_data_size, server.max_duration);
    }
}
