package com.quavatro.ingkee.atom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.DeviceInfoCollector;

/**
 * On each connectivity change, reads the network type and Wi-Fi identifiers of the device
 * parameters again.
 */
public class AtomNetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the main thread, as every onReceive does; the intent's contents are not read.
        DeviceInfoCollector.getInstance().refreshNetworkIds();
    }
}
