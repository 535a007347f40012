/*
 * Wraps the seismic ShakeDetector. The constructor gets the sensor and vibrator services and
 * builds a detector whose callback notifies the current listener and then vibrates. start
 * registers the detector with the SensorManager, and stop unregisters it.
 */
package com.quavatro.ingkee.log.upload.shake;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.squareup.seismic.ShakeDetector;

/**
 * 摇一摇，触发时回调监听并振动
 *
 */

public class IKShakeShake {
    public SensorManager sensorManager = null;
    public final Vibrator vibrator;
    public ShakeDetector shakeDetector;
    public ShakeListener listener = null;

    public IKShakeShake(Context context) {

        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        ShakeDetector.Listener shakeListener = new ShakeDetector.Listener() {
            @Override
            public void hearShake() {
                // The listener field is read on every shake, so setOnShakeListener can replace or
                // clear it at any time.
                if (listener != null) {
                    listener.onShake();
                }
                if (vibrator != null) {
                    // Vibrates for 300 milliseconds after the listener has run; skipped when the
                    // device provides no Vibrator service.
                    vibrator.vibrate(300L);
                }
            }

        };
        shakeDetector = new ShakeDetector(shakeListener);

    }

    public void start() {
        shakeDetector.start(sensorManager);
    }

    /**
     * Stopping is skipped when no SensorManager was obtained, since the detector was then never
     * registered with one.
     */
    public void stop() {
        if (sensorManager != null) {
            shakeDetector.stop();
        }
    }

    /**
     * Passing null turns off callbacks, but shakes still vibrate.
     */
    public void setOnShakeListener(ShakeListener l) {
        listener = l;
    }

    public interface ShakeListener {
        void onShake();
    }

}
