/*
 * Buffers NetworkLogModel records in a process-wide singleton and sends them in batches. The first
 * record in an empty buffer stamps a start time. Once the buffer reaches 30 entries, the whole
 * list is converted to JSON with Gson, stamped with an end time and sent to Trackers as
 * "moni_network"/"quality". The buffer is then cleared.
 */
package com.quavatro.ingkee.network.quality.track;

import android.util.Log;

import com.quavatro.ingkee.tracker.Trackers;

import net.valnelor.GsonUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkLogManager {
    private static final int mLimit = 30;

    /**
     * A single TrackMoniNetwork instance is reused, and its fields are overwritten for every
     * batch.
     */
    private TrackMoniNetwork trackMoniNetwork;
    private CopyOnWriteArrayList<NetworkLogModel> networkLogList = new CopyOnWriteArrayList<>();

    private NetworkLogManager() {
        trackMoniNetwork = new TrackMoniNetwork();
    }

    private static final NetworkLogManager sInstance = new NetworkLogManager();

    public static NetworkLogManager getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that the add, the size checks, the serialization and the clear act as one
     * step against concurrent adds. For example, the 30th add sends and clears, and the next add
     * stamps a fresh start_time.
     */
    public synchronized void addNetworkLogModel(NetworkLogModel model) {
        networkLogList.add(model);
        if (networkLogList.size() <= 1) {
            trackMoniNetwork.start_time = String.valueOf(System.currentTimeMillis());
        } else if (networkLogList.size() >= mLimit) {
            // getInstance() returns this same singleton, so this is networkLogList itself,
            // serialized before it is cleared.
            CopyOnWriteArrayList<NetworkLogModel> networkLogModels = NetworkLogManager.getInstance().getNetworkLogList();
            if (networkLogModels != null) {
                trackMoniNetwork.net_infos = GsonUtils.toJson(networkLogModels);
                trackMoniNetwork.end_time = String.valueOf(System.currentTimeMillis());
                if (Trackers.getInstance().getTrackerConfig() == null) {
                    Log.e("NetworkQuality", "Please init Trackers first!!!");
                } else {
                    Trackers.getInstance().sendTrackData(trackMoniNetwork, "moni_network", "quality");
                }
            }
            // The buffer is cleared even when the send was skipped, so a batch is dropped if
            // Trackers has no config.
            networkLogList.clear();
        }
    }

    public CopyOnWriteArrayList<NetworkLogModel> getNetworkLogList() {
        return networkLogList;
    }
}
