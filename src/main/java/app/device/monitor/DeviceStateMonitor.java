/*
 * Turns system broadcasts into events on the default EventBus: screen on or off becomes
 * ScreenEvent, connectivity changes become NetworkStateEvent, and battery status changes become
 * ChargingEvent. The constructor registers both receivers on the given context, so creating an
 * instance is what starts monitoring; start builds one without keeping the reference.
 */
package app.device.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import app.device.event.ChargingEvent;
import app.device.event.NetworkStateEvent;
import app.device.event.ScreenEvent;

import de.greenrobot.event.EventBus;

/**
 * 设备及系统状态监控
 */

public class DeviceStateMonitor {
    /**
     * 是否充电
     */
    private boolean charging;
    /**
     * 是否已插入电源
     */
    private boolean pluggedIn = false;

    /**
     * Posts only when the plugged state flips, starting from false. CHARGING or FULL counts as
     * plugged, so CHARGING then FULL posts nothing, while FULL then DISCHARGING posts one event. A
     * missing status defaults to UNKNOWN, which counts as unplugged.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING;

                boolean isPlugged = BatteryManager.BATTERY_STATUS_CHARGING == status || BatteryManager.BATTERY_STATUS_FULL == status;
                if (pluggedIn != isPlugged) {
                    pluggedIn = isPlugged;
                    EventBus.getDefault().post(new ChargingEvent(pluggedIn));
                }
            }
        }
    };

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                EventBus.getDefault().post(new ScreenEvent(false));
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new ScreenEvent(true));
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                EventBus.getDefault().post(new NetworkStateEvent());
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

            }

        }
    };

    public DeviceStateMonitor(Context context) {
        context.getApplicationContext();
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        stateFilter.addAction(Intent.ACTION_SCREEN_ON);
        stateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(stateReceiver, stateFilter);

        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current status
        // right after registering; a device already charging or full posts a ChargingEvent at
        // once.
        context.registerReceiver(batteryReceiver, batteryFilter);
    }

    public static void start(Context context) {
        new DeviceStateMonitor(context);
    }
}
