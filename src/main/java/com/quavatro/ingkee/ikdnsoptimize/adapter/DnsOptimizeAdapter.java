/*
 * Adds network quality scoring and tracking around InKeDnsOptimize.build. NetworkQualityManager is
 * initialised first, then an OnPingListener is set on AppPingHelper. Each ping result is fed in as
 * a quality sample and recorded together with the resulting scores. When a ping round ends, the
 * collected records are sent as one "ping_result" tracking event and the buffer is cleared.
 * setEnable and setStrategy delegate unchanged.
 */
package com.quavatro.ingkee.ikdnsoptimize.adapter;

import android.app.Application;

import com.quavatro.ingkee.ikdnsoptimize.InKeDnsOptimize;
import com.quavatro.ingkee.ikdnsoptimize.adapter.track.TrackPingResult;
import com.quavatro.ingkee.ikdnsoptimize.core.AppPingHelper;
import com.quavatro.ingkee.ikdnsoptimize.core.OnPingListener;
import com.quavatro.ingkee.ikdnsoptimize.core.UrlFactory;
import com.quavatro.ingkee.tracker.Trackers;

import i.p.b.NetworkQualityManager;
import i.p.b.c.NetworkSample;
import i.p.b.c.NetworkScore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

public class DnsOptimizeAdapter {

    public static OkHttpClient build(Application application, OkHttpClient.Builder builder,
                                     UrlFactory urlFactory) {

        // Initialised before the listener is registered, so it is ready when the first ping
        // callback arrives.
        NetworkQualityManager.getInstance().init(application);

        OkHttpClient okHttpClient = InKeDnsOptimize.build(application, builder, urlFactory);

        // setOnPingListener simply assigns, so building again replaces this listener with a new
        // one that has an empty buffer.
        AppPingHelper.getInstance().setOnPingListener(new OnPingListener() {

            // A copy-on-write list, so adding from onPing and copying or clearing in onComplete do
            // not conflict if they run on different threads.
            private List<TrackPingResult.Info> infos = new CopyOnWriteArrayList<>();

            @Override
            public void onPing(String hostname, String ip, int rtt) {
                // The record is built before the failure substitution, so it keeps the raw rtt. A
                // failed ping is tracked as "-1" while its quality sample uses 10000.
                TrackPingResult.Info info = new TrackPingResult.Info(hostname, ip, String.valueOf(rtt));

                if(rtt == -1) { //ping 失败时按 10 秒计
                    rtt = 10 * 1000;
                }

                NetworkQualityManager.getInstance().addSample(new NetworkSample(rtt, 0, 0));
                NetworkScore qualityScore = NetworkQualityManager.getInstance().getScore();
                info.netStatus = qualityScore.getStatus();
                info.delayScore = String.valueOf(qualityScore.delayScore);
                info.stabilityScore = String.valueOf(qualityScore.stabilityScore);
                info.waitScore = String.valueOf(NetworkQualityManager.getInstance().getWaitScore());

                infos.add(info);
            }

            @Override
            public void onComplete() {
                // Takes a copy of the buffer into a new event before clearing, so each round's
                // records are sent once.
                TrackPingResult trackPingResult = new TrackPingResult();
                trackPingResult.infos.addAll(infos);

                Trackers.getInstance().sendTrackData(trackPingResult, "ping_result",
                        "quality", false);

                infos.clear();
            }
        });

        return okHttpClient;
    }

    public static void setEnable(boolean enable) {
        InKeDnsOptimize.setEnable(enable);
    }

    public static void setStrategy(int strategy) {
        InKeDnsOptimize.setStrategy(strategy);
    }
}
