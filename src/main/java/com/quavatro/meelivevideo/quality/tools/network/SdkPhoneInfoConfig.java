/*
 * Lazily builds one shared instance holding device facts: the network type from SdkNetwork,
 * whether the phone reports more than one SIM slot, and whether a wired headset is plugged in. The
 * constructor reads the headset state once, then calls init, which can be called again to refresh
 * the network type and SIM flag.
 */
package com.quavatro.meelivevideo.quality.tools.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.autotrack.context.GlobalContext;

public final class SdkPhoneInfoConfig {
    public static final class InstanceHolder {
        /**
         * Created on the first call to ins(), when the JVM initializes this holder class once.
         */
        private static final SdkPhoneInfoConfig sInstance = new SdkPhoneInfoConfig();

        private InstanceHolder() {}
    }

    public static SdkPhoneInfoConfig ins() {
        return InstanceHolder.sInstance;
    }

    public volatile int netType = 6;
    public boolean isDoubleSimcard = false;
    public boolean isInHandSet = false;
    public volatile boolean isEmulator = false;

    private SdkPhoneInfoConfig() {
        isInHandSet = checkHeadSetState();
        init();
    }

    @SuppressLint("MissingPermission")
    public void init() {
        // Without an application context, netType and isDoubleSimcard keep their previous values.
        if (GlobalContext.getContext().getApplicationContext() == null) {
            return;
        }

        netType = SdkNetwork.getWorkState();
        isDoubleSimcard = isDoubleSimcard();
    }


    private boolean isDoubleSimcard() {
        TelephonyManager tm = (TelephonyManager) GlobalContext.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getPhoneCount exists only from API 23 (M), so older devices report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && tm != null && tm.getPhoneCount() > 1;
    }

    private boolean checkHeadSetState() {
        AudioManager localAudioManager = (AudioManager) GlobalContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        return localAudioManager.isWiredHeadsetOn();
    }

    public boolean isOppoPhone() {
        return Build.BRAND.equals("OPPO");
    }
}
