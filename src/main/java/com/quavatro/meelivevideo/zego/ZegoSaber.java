/*
 * Lazily created singleton that owns one ZegoLiveRoom, made in the private constructor and shared
 * through getZegoLiveRoom. initSDK asks ZegoAppHelper for a sign key for APP_ID, stores the ID and
 * key in mAppID and mSignKey and passes them to init. releaseSDK switches the test environment
 * off, clears the external video filter factory, then uninitializes the room, which this object
 * still references afterwards.
 */
package com.quavatro.meelivevideo.zego;

import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class ZegoSaber {

    // zego appID，需替换为实际值
    private static final long APP_ID = 0L;

    private static ZegoSaber mInstance;
    private long mAppID = 0;
    private byte[] mSignKey = null;
    private ZegoLiveRoom mZegoLiveRoom;

    private ZegoSaber() {
        mZegoLiveRoom = new ZegoLiveRoom();
    }

    public static ZegoSaber getInstance() {
        if (mInstance == null) {
            synchronized (ZegoSaber.class) {
                if (mInstance == null) {
                    mInstance = new ZegoSaber();
                }
            }
        }

        return mInstance;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return mZegoLiveRoom;
    }

    public void initSDK() {
            mAppID =  APP_ID;
            byte[] test = ZegoAppHelper.requestSignKey(APP_ID);
            mSignKey = test;
            init(mAppID, mSignKey);
    }

    private void init(long appID, byte[] signKey) {
    }

    public void releaseSDK() {
        ZegoLiveRoom.setTestEnv(false);
        ZegoExternalVideoFilter.setVideoFilterFactory(null, 0);
        mZegoLiveRoom.unInitSDK();
    }
}
