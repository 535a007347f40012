/*
 * Reads the battery temperature on demand from the sticky battery-changed broadcast, through one
 * shared instance that keeps no state of its own.
 */
package com.quavatro.meelivevideo.quality.tools;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

/**
 * The battery's state from the last battery broadcast.
 */
public final class BatteryMonitor {

    private static final BatteryMonitor INSTANCE = new BatteryMonitor();

    private BatteryMonitor() {
    }

    public static BatteryMonitor getInstance() {
        return INSTANCE;
    }

    /** Degrees Celsius, 0 when unknown. */
    public float getBatteryTemperature() {
        Context context = SDKToolkit.getApplicationContext();
        if (context == null) return 0f;
        // Passing a null receiver registers nothing and returns the current sticky intent, or
        // null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0f;
        // The extra is in tenths of a degree: 285 gives 28.5.
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
