package i.p.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import i.p.b.c.NetworkSample;
import i.p.b.c.NetworkScore;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Scores the network from the last WINDOW samples (HTTP exchanges and pings alike).
 * <ul>
 * <li>delay: 100 at FAST_MS or less, 0 at SLOW_MS or more, linear between, on the mean elapse</li>
 * <li>stability: 100 less the samples' coefficient of variation in percent, at least 0</li>
 * <li>wait: the same scale as delay on the mean overhead</li>
 * <li>status: good when delay and stability are both 60 or more, poor when delay is under 30,
 * normal otherwise, unknown with no sample</li>
 * </ul>
 * A change of the default network drops the samples (once init has been called).
 */
public final class NetworkQualityManager {

    static final int WINDOW = 10;
    static final double FAST_MS = 100;
    static final double SLOW_MS = 3000;

    private static final NetworkQualityManager INSTANCE = new NetworkQualityManager();

    private final Deque<NetworkSample> samples = new ArrayDeque<>();
    private boolean initialized;

    private NetworkQualityManager() {
    }

    public static NetworkQualityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        initialized = true;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                clear();
            }
        });
    }

    public synchronized void clear() {
        samples.clear();
    }

    public synchronized void addSample(NetworkSample sample) {
        if (sample == null) return;
        samples.addLast(sample);
        while (samples.size() > WINDOW) {
            samples.removeFirst();
        }
    }

    public synchronized NetworkScore getScore() {
        if (samples.isEmpty()) {
            return new NetworkScore(0, 0, NetworkScore.UNKNOWN);
        }
        double sum = 0;
        for (NetworkSample s : samples) sum += s.elapse;
        double mean = sum / samples.size();
        double var = 0;
        for (NetworkSample s : samples) var += (s.elapse - mean) * (s.elapse - mean);
        double sd = Math.sqrt(var / samples.size());
        int delay = scale(mean);
        int stability = mean <= 0 ? 100 : (int) Math.max(0, Math.round(100 - sd / mean * 100));
        String status;
        if (delay >= 60 && stability >= 60) {
            status = NetworkScore.GOOD;
        } else if (delay < 30) {
            status = NetworkScore.POOR;
        } else {
            status = NetworkScore.NORMAL;
        }
        return new NetworkScore(delay, stability, status);
    }

    public synchronized int getWaitScore() {
        if (samples.isEmpty()) return 0;
        double sum = 0;
        for (NetworkSample s : samples) sum += Math.max(0, s.overhead);
        return scale(sum / samples.size());
    }

    private static int scale(double ms) {
        if (ms <= FAST_MS) return 100;
        if (ms >= SLOW_MS) return 0;
        return (int) Math.round(100 * (SLOW_MS - ms) / (SLOW_MS - FAST_MS));
    }
}
