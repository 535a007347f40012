/*
 * Static entry points that pass app credentials and the test-environment flag to the AUDIO_LIVE
 * wrapper from ZegoFactory, which is created on first use, and that release every factory
 * instance.
 */
package com.quavatro.meelivevideo.zego;

import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.interfaces.IZegoSaber;

public class ZegoKeeper {

    /**
     * 接入zego第一步
     *
     * @param appId
     * @param key
     */
    public static void setZegoAppInfo(long appId, byte[] key) {
        ZegoFactory.getZegoWrapper(ZegoFactory.AUDIO_LIVE).setSDKInfo(appId, key);
        SDKToolkit.INKELOGE("ljc","setZegoAppInfo appId:"+appId);
    }
    public static void setZegoAppInfo(int appenvId,long appId, byte[] key) {
        IZegoSaber audioLive = ZegoFactory.getZegoWrapper(ZegoFactory.AUDIO_LIVE);
        SDKToolkit.INKELOGE("ljc","setZegoAppInfo appenvid:"+appenvId+", appId:"+appId);
        // appenvId is only logged; the same appId and key are set for both environment values 1
        // and 2.
        audioLive.setSDKInfo(1, appId, key);
        audioLive.setSDKInfo(2, appId, key);
    }

    public static void setZegoTestEnv(boolean flag){
        ZegoFactory.getZegoWrapper(ZegoFactory.AUDIO_LIVE).setTestEnv(flag);
    }

    public static void releaseZegoSDK() {
        ZegoFactory.releaseInstance();
    }
}
