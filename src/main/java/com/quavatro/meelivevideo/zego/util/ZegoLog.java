/*
 * Static log helpers that wrap each message in arrow markers and send every level through
 * SDKToolkit.INKELOGE under one tag. The v, d, i and w methods are silenced when isDebug is false,
 * while e always logs.
 */
package com.quavatro.meelivevideo.zego.util;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

public class ZegoLog {
	/**
	 * Starts true, so verbose-to-warning output appears until setDebuggable(false) is called.
	 */
	private static boolean isDebug = true;

	private static final String TAG = "INKE_ZEGO";

	public static void v(String txt) {
		if (isDebug) {
			SDKToolkit.INKELOGE(TAG, "------> " + txt + " <------");
		}
	}

	public static void d(String txt) {
		if (isDebug) {
			SDKToolkit.INKELOGE(TAG, "------> " + txt + " <------");
		}
	}

	public static void i(String txt) {
		if (isDebug) {
			SDKToolkit.INKELOGE(TAG, "------> " + txt + " <------");
		}
	}

	public static void w(String txt) {
		if (isDebug) {
			SDKToolkit.INKELOGE(TAG, "------> " + txt + " <------");
		}
	}

	public static void e(String txt) {
		SDKToolkit.INKELOGE(TAG, "------> " + txt + " <------");
	}

	public static void setDebuggable(boolean debugable) {
		isDebug = debugable;
	}

}
