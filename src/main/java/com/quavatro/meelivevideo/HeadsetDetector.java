/*
 * Reports whether audio output currently goes to a headset by scanning the AudioManager's output
 * devices, using the application context that SDKToolkit holds. The answer is an int flag rather
 * than a boolean.
 */
package com.quavatro.meelivevideo;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

/**
 * Whether a headset is plugged in or connected.
 */
public final class HeadsetDetector {

    private HeadsetDetector() {
    }

    /** 1 with a wired, USB or Bluetooth headset, else 0. */
    public static int isHeadSetPlug() {
        Context context = SDKToolkit.getApplicationContext();
        // Without an application context or an AudioManager the answer is 0, as if nothing were
        // plugged in.
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return 0;
        // The first output device of a listed type decides, so a single Bluetooth A2DP device
        // gives 1 even when the speaker is also listed.
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    return 1;
                default:
                    break;
            }
        }
        return 0;
    }
}
