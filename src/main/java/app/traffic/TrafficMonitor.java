/*
 * Measures network throughput by polling Android TrafficStats byte counters, split into mobile
 * traffic and all other traffic (total minus mobile). Each sample() compares the current counters
 * with those saved in the shared snapshot and stores per-direction rates in KB/s; getSpeed copies
 * the latest rates out as ints. sample must be called repeatedly for the rates to stay current,
 * and once any counter reports -1 the monitor stops sampling for good.
 */
package app.traffic;

import android.net.TrafficStats;

public class TrafficMonitor {
    public class TrafficSnapshot {
        public long lastTime;
        public long lastMobileTx;
        public long lastMobileRx;
        public long lastOtherTx;
        public long lastOtherRx;

        public long mobileTxRate;
        public long mobileRxRate;
        public long otherTxRate;
        public long otherRxRate;
    }
    public TrafficSnapshot snapshot;
    /**
     * Never reset once set, so from then on sample returns 0 and the rates keep their last values.
     */
    public boolean unsupported = false;

    public TrafficMonitor() {
        snapshot = new TrafficSnapshot();
        snapshot.lastTime = 0;
        snapshot.lastMobileTx = 0;
        snapshot.lastMobileRx = 0;
        snapshot.lastOtherTx = 0;
        snapshot.lastOtherRx = 0;
        snapshot.mobileTxRate = 0;
        snapshot.mobileRxRate = 0;
        snapshot.otherRxRate = 0;
        snapshot.otherTxRate = 0;
    }

    /**
     * 定期采样，如距离上次采样时间不足860ms，则不做处理
     * @return -1 代表本次未采样，或距离上次采样时间超过3200ms，可能导致结果不准确；0 代表一切正常
     */
    public int sample() {
        if (unsupported) return 0;
        long curSampleTime = System.currentTimeMillis();
        long delay = curSampleTime - snapshot.lastTime;
        // Calls within 860 ms of the previous sample return -1 and leave the snapshot untouched;
        // the first call always passes because lastTime starts at 0.
        if(delay < 860) return -1;
        long curTotalTx = TrafficStats.getTotalTxBytes();
        long curTotalRx = TrafficStats.getTotalRxBytes();
        long curMobileTx = TrafficStats.getMobileTxBytes();
        long curMobileRx = TrafficStats.getMobileRxBytes();
        // The non-short-circuit | evaluates all four tests, and any -1 marks the monitor
        // unsupported.
        if(curTotalTx == -1 | curTotalRx == -1 | curMobileTx == -1 | curMobileRx == -1) {
            unsupported = true;
            return 0;
        }
        // Other traffic is total minus mobile, e.g. total 5000 bytes and mobile 3000 gives 2000.
        long curOtherTx = curTotalTx - curMobileTx;
        long curOtherRx = curTotalRx - curMobileRx;

        // 有一点小误差
        if(delay < 3200) {
            // Rate in KB/s with truncating integer division: 20480 bytes over a 1000 ms delay
            // gives 1000*20480/1000/1024 = 20.
            snapshot.mobileTxRate = 1000 * (curMobileTx - snapshot.lastMobileTx) / delay / 1024;
            snapshot.mobileRxRate = 1000 * (curMobileRx - snapshot.lastMobileRx) / delay / 1024;
            snapshot.otherTxRate = 1000 * (curOtherTx - snapshot.lastOtherTx) / delay / 1024;
            snapshot.otherRxRate = 1000 * (curOtherRx - snapshot.lastOtherRx) / delay / 1024;
        } else {
            // Gaps of 3200 ms or more zero the rates, which covers the first sample, whose delay
            // counts from time 0.
            snapshot.mobileTxRate = 0;
            snapshot.mobileRxRate = 0;
            snapshot.otherTxRate = 0;
            snapshot.otherRxRate = 0;
        }

        // The baseline moves forward in both branches, so the next sample measures from here.
        snapshot.lastTime = curSampleTime;
        snapshot.lastMobileTx = curMobileTx;
        snapshot.lastMobileRx = curMobileRx;
        snapshot.lastOtherTx = curOtherTx;
        snapshot.lastOtherRx = curOtherRx;
        // A delay of exactly 3200 ms zeroes the rates yet returns 0, since this test is strictly
        // greater.
        if(delay > 3200) return -1;
        return 0;
    }

    public class TrafficSpeed {
        public int mobileDownload;  // KB/s
        public int mobileUpload;
        public int otherDownload;
        public int otherUpload;
    }

    public TrafficSpeed getSpeed() {
        TrafficSpeed trafficSpeed = new TrafficSpeed();
        // Copies the rates from the last accepted sample; without a prior sample() call all four
        // are 0.
        trafficSpeed.otherUpload = (int) snapshot.otherTxRate;
        trafficSpeed.otherDownload = (int) snapshot.otherRxRate;
        trafficSpeed.mobileUpload = (int) snapshot.mobileTxRate;
        trafficSpeed.mobileDownload = (int) snapshot.mobileRxRate;
        return trafficSpeed;
    }
}
