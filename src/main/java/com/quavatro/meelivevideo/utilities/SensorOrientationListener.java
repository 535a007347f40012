/*
 * Callback that receives one of the SensorOrientation DEVICE_* values for each accelerometer
 * reading.
 */
package com.quavatro.meelivevideo.utilities;

public interface SensorOrientationListener {
	void onOrientationChange(int orientation);
}
