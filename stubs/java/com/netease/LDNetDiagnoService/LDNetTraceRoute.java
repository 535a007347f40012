package com.netease.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the trace-route helper of the network diagnosis library (not served). It probes one
 * hop at a time with the system ping and a growing TTL, and reports a line per hop:
 * "N  ADDRESS  T ms", or "N  ***" when the hop does not answer. Where the system has no ping, it
 * reports that and stops.
 */
public class LDNetTraceRoute {

    public interface LDNetTraceRouteListener {
        void OnNetTraceUpdated(String log);

        void OnNetTraceFinished();
    }

    private static final int MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^\\s:]+)");
    private static final LDNetTraceRoute INSTANCE = new LDNetTraceRoute();

    /** The probes go through the system ping command; there is no other kind here. */
    public boolean isCTrace = true;
    private LDNetTraceRouteListener listener;

    public static LDNetTraceRoute getInstance() {
        return INSTANCE;
    }

    public void initListenter(LDNetTraceRouteListener listener) {
        this.listener = listener;
    }

    private void update(String line) {
        if (listener != null) listener.OnNetTraceUpdated(line);
    }

    /** Runs on the caller's thread until the host answers, the hops run out or ping fails. */
    public void startTraceRoute(String host) {
        try {
            String target = InetAddress.getByName(host).getHostAddress();
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                long start = System.nanoTime();
                Process p = new ProcessBuilder("ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), target)
                        .redirectErrorStream(true).start();
                String hop = null;
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    String line;
                    while ((line = r.readLine()) != null) {
                        Matcher m = FROM.matcher(line);
                        if (hop == null && m.find()) hop = m.group(1);
                    }
                }
                p.waitFor(3, TimeUnit.SECONDS);
                long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                if (hop == null) {
                    update(ttl + "  ***");
                } else {
                    update(ttl + "  " + hop + "  " + ms + " ms");
                    if (hop.equals(target)) break;
                }
            }
        } catch (IOException e) {
            update("trace route to " + host + " failed: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (listener != null) listener.OnNetTraceFinished();
    }
}
