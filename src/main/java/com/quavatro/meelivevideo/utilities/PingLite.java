/*
 * Measures round-trip time to an address by running the system ping command on a shared pool of
 * nine worker threads, then reports the whole-millisecond part of the average time to
 * SDKToolkit.completePing. Each ping call queues one task and returns at once. Failures to start
 * or read the process are only printed, and nothing is reported for them.
 */
package com.quavatro.meelivevideo.utilities;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingLite {

    /**
     * Threads are named PingLite0, PingLite1 and so on from the counter; at most nine pings run at
     * once, and later ones wait in the pool's queue.
     */
    public static ExecutorService cachedThreadPool = Executors
            .newFixedThreadPool(9, new ThreadFactory() {
                AtomicInteger atomic = new AtomicInteger();
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "PingLite" + atomic.getAndIncrement());
                }
            });

    public static void ping(final String remote_ip) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // the address is passed as a single argument so it cannot add options
                String[] command = {"ping", "-c", "4", "-t", "128", remote_ip};
                try {
                    // Sends four echo requests with the time-to-live set to 128.
                    Process p = Runtime.getRuntime().exec(command);

                    BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        String tmp = "";
                        String ret = "";
                        long start = System.currentTimeMillis();

                    // Lines are joined without separators; the 6000 ms limit is checked only after
                    // a line arrives, so a read that blocks is not cut short.
                    while((tmp = br.readLine()) != null) {
                            ret += tmp;
                            if(System.currentTimeMillis() - start > 6000){
                            break;
                        }
                    }
                    br.close();
                    // Ends the process if it is still running after an early break from the loop.
                    p.destroy();
                    if(ret.contains("min/avg/max")) {
                        // Takes the integer part of the average from the summary: rtt
                        // min/avg/max/mdev = 10.1/23.456/30.2/5.0 ms gives 23. The pattern has one
                        // capturing group, so only find decides whether a value is reported.
                        Pattern r = Pattern.compile("(?<=min/avg/max)(?:\\D+)(?:[\\d.]+)/([\\d]+)\\.(?:\\d*)/(?:[\\d.]+)/",Pattern.CASE_INSENSITIVE);
                        Matcher m = r.matcher(ret);
                        boolean isfind = m.find();
                        if(isfind && m.groupCount()==1){
                            SDKToolkit.completePing(remote_ip,m.group(1));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        cachedThreadPool.execute(r);
    }
}
