/*
 * Wraps a TrafficMonitor so that each getTraffic call both takes a sample and returns the current
 * rates in KB/s.
 */
package app.traffic;

/**
 * 对 TrafficMonitor 进行包装。
 * @see TrafficMonitor
 */
public class TrafficProvider {
    public TrafficMonitor monitor;

    public TrafficProvider() {
        monitor = new TrafficMonitor();
    }

    public class TrafficInfo {
        public int mobileDownload;  // KB/s
        public int mobileUpload;
        public int otherDownload;
        public int otherUpload;
    }

    public TrafficInfo getTraffic() {
        TrafficInfo info = new TrafficInfo();
        info.mobileDownload = info.mobileUpload = info.otherDownload = info.otherUpload = 0;
        // monitor is public and can be set to null, in which case all four values stay 0.
        if(monitor == null) return info;
        // The return value is ignored, so a call within 860 ms of the last sample returns the
        // previous rates, and the first call returns zeros.
        monitor.sample();
        TrafficMonitor.TrafficSpeed ts = monitor.getSpeed();
        info.otherUpload = ts.otherUpload;
        info.otherDownload = ts.otherDownload;
        info.mobileUpload = ts.mobileUpload;
        info.mobileDownload = ts.mobileDownload;
        return info;
    }
}
