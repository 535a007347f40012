package com.inke.inkenetinspector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the network inspector SDK (a native library that is not served). It does the checks
 * in plain Java: ping by InetAddress.isReachable, HTTP download by HttpURLConnection, CPU
 * frequencies from /sys. Each check reports lines to the callback from its own worker thread, the
 * last one with complete = true:
 * <ul>
 * <li>ping, per probe: "seq=N from HOST(IP): time=T ms" (or "... timeout"); at the end
 * "ping HOST(IP) result: sent S, received R, avg A ms"</li>
 * <li>download: "download &lt;HOST&gt; ..." lines, the last with the size, time and speed</li>
 * <li>cpu: one "cpuN: F kHz" line per core</li>
 * </ul>
 */
public class InkeNetInspector {

    public enum InkeInspectorType {
        Ping, NICSpeed, CpuFreq, HttpDownload, HttpUpload, TraceRoute, MaxValue
    }

    public interface InspectorCallback {
        void onResult(String line, InkeInspectorType type, boolean complete, InkeNetInspector inspector, Object context);
    }

    private static volatile boolean libraryEnabled;

    private final ExecutorService workers = Executors.newCachedThreadPool();
    private volatile boolean running;
    private InspectorCallback callback;
    private Object callbackContext;

    /** Must be enabled before an inspector is built. */
    public static void setLibraryEnable(boolean enable) {
        libraryEnabled = enable;
    }

    public InkeNetInspector() {
        if (!libraryEnabled) {
            throw new IllegalStateException("inspector library not enabled");
        }
    }

    public void setCallback(InspectorCallback callback, Object context) {
        this.callback = callback;
        this.callbackContext = context;
    }

    public void start() {
        running = true;
    }

    /** Stops the checks in flight: they report nothing more. */
    public void stop() {
        running = false;
    }

    /** Stops everything and answers the device's own IPv4 address. */
    public String release() {
        running = false;
        workers.shutdownNow();
        String ip = localIpv4();
        return "local ip: " + (ip == null ? "unknown" : ip) + "\n";
    }

    private void report(String line, InkeInspectorType type, boolean complete) {
        InspectorCallback cb = callback;
        if (running && cb != null) {
            cb.onResult(line, type, complete, this, callbackContext);
        }
    }

    private void submit(Runnable task) {
        if (!running) return;
        try {
            workers.execute(task);
        } catch (RuntimeException ignored) {
            // released
        }
    }

    public void startPing(final List<String> hosts, final int times, final int intervalMs) {
        for (final String host : hosts) {
            submit(() -> ping(host, times, intervalMs));
        }
    }

    private void ping(String host, int times, int intervalMs) {
        String ip = "?";
        int received = 0;
        long totalMs = 0;
        try {
            InetAddress address = InetAddress.getByName(host);
            ip = address.getHostAddress();
            for (int seq = 1; seq <= times && running; seq++) {
                long start = System.nanoTime();
                boolean reached = address.isReachable(2000);
                long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                if (reached) {
                    received++;
                    totalMs += ms;
                    report("seq=" + seq + " from " + host + "(" + ip + "): time=" + ms + " ms", InkeInspectorType.Ping, false);
                } else {
                    report("seq=" + seq + " from " + host + "(" + ip + "): timeout", InkeInspectorType.Ping, false);
                }
                if (seq < times && intervalMs > 0) {
                    Thread.sleep(intervalMs);
                }
            }
        } catch (IOException e) {
            report("seq=0 from " + host + "(" + ip + "): " + e.getClass().getSimpleName(), InkeInspectorType.Ping, false);
        } catch (InterruptedException e) {
            return;
        }
        long avg = received == 0 ? 0 : totalMs / received;
        report("ping " + host + "(" + ip + ") result: sent " + times + ", received " + received + ", avg " + avg + " ms",
                InkeInspectorType.Ping, true);
    }

    /** Reads every core's current frequency. */
    public void startCpuFreq() {
        submit(() -> {
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
                File f = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
                String value = "unknown";
                try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                    String s = r.readLine();
                    if (s != null) value = s.trim() + " kHz";
                } catch (IOException ignored) {
                    // no cpufreq on this device
                }
                lines.add("cpu" + i + ": " + value);
            }
            for (int i = 0; i < lines.size(); i++) {
                report(lines.get(i), InkeInspectorType.CpuFreq, i == lines.size() - 1);
            }
        });
    }

    /**
     * Downloads url, stopping at maxBytes or maxSeconds when they are above 0.
     */
    public void startHttpDownload(final String url, final int maxBytes, final int maxSeconds) {
        submit(() -> download(url, maxBytes, maxSeconds));
    }

    private void download(String url, int maxBytes, int maxSeconds) {
        String host = url;
        long bytes = 0;
        long start = System.nanoTime();
        String error = null;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            host = u.getHost();
            report("download <" + host + "> start " + url, InkeInspectorType.HttpDownload, false);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            int code = conn.getResponseCode();
            report("download <" + host + "> http " + code, InkeInspectorType.HttpDownload, false);
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while (running && (n = in.read(buf)) != -1) {
                    bytes += n;
                    if (maxBytes > 0 && bytes >= maxBytes) break;
                    if (maxSeconds > 0 && System.nanoTime() - start >= TimeUnit.SECONDS.toNanos(maxSeconds)) break;
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            error = e.getClass().getSimpleName() + ": " + e.getMessage();
        } finally {
            if (conn != null) conn.disconnect();
        }
        long ms = Math.max(1, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
        String result = error != null
                ? "download <" + host + "> failed, " + error
                : String.format(Locale.US, "download <%s> %d bytes in %d ms, %.1f KB/s", host, bytes, ms, bytes / 1.024 / ms);
        report(result, InkeInspectorType.HttpDownload, true);
    }

    private static String localIpv4() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return null;
    }
}
