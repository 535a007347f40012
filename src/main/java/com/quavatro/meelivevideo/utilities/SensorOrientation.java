/*
 * Turns accelerometer readings into one of four coarse device orientations and pushes each result
 * to a SensorOrientationListener. Calls go in order: create, then start to register for
 * accelerometer events, then stop or destory. _isRegitered keeps start and stop from registering
 * or unregistering twice. destory also clears the listener and manager, so a late event is
 * ignored.
 */
package com.quavatro.meelivevideo.utilities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorOrientation implements SensorEventListener {
	public static final int DEVICE_PORTRAIT = 0; // 竖屏
	public static final int DEVICE_PORTRAIT_RIGHT = 1; // 右横屏，home键在右边
	public static final int DEVICE_PORTRAIT_LEFT = 2; // 左横屏，home键在左边
	public static final int DEVICE_PORTRAIT_UPSIDE_DOWN = 3; // 上下颠倒

	private boolean _isRegitered = false;
	private SensorOrientationListener _listener = null;
	private SensorManager _sensorManager = null;

	/**
	 * Returns early when the same listener is passed again, so the SensorManager is fetched only
	 * when the listener changes; a first call with null leaves the manager null and start then
	 * does nothing.
	 */
	public void create(Context context, SensorOrientationListener listener) {
		if (listener == _listener) {
			return;
		}
		_listener = listener;
		_sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void destory() {
		_listener = null;
		if (_sensorManager != null) {
			if (_isRegitered) {
				_sensorManager.unregisterListener(this);
				_isRegitered = false;
			}
			_sensorManager = null;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (_sensorManager == null || _listener == null) {
			return;
		}
		int puk = event.sensor.getType();
		if (Sensor.TYPE_ACCELEROMETER == puk) {
			int orientationH = DEVICE_PORTRAIT;
			float accelerometerValues_y = event.values[1];
			float accelerometerValues_x = event.values[0];
			float animThreshold = 7.5f;
			// The y test runs first and wins when both axes pass: x = -8, y = -8 gives
			// DEVICE_PORTRAIT_UPSIDE_DOWN; x = 9, y = 0.5 gives DEVICE_PORTRAIT_LEFT; inside ±7.5
			// on both gives DEVICE_PORTRAIT.
			if (accelerometerValues_y < -animThreshold) {
				orientationH = DEVICE_PORTRAIT_UPSIDE_DOWN;
			} else if (accelerometerValues_x > animThreshold) {
				orientationH = DEVICE_PORTRAIT_LEFT;
			} else if (accelerometerValues_x < -animThreshold) {
				orientationH = DEVICE_PORTRAIT_RIGHT;
			}
			// Sent on every accelerometer event, even when the orientation is unchanged.
			_listener.onOrientationChange(orientationH);
		}
	}

	public void start() {
		if (_isRegitered || _sensorManager == null || _listener == null) {
			return;
		}
		Sensor mOrientation = _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		_sensorManager.registerListener(this, mOrientation, SensorManager.SENSOR_DELAY_NORMAL);
		_isRegitered = true;
	}

	public void stop() {
		if (!_isRegitered || _sensorManager == null || _listener == null) {
			return;
		}
		_sensorManager.unregisterListener(this);
		_isRegitered = false;
	}
}
