/*
 * Holds the SDK version string that Maidian copies at class load.
 */
package com.quavatro.meelivevideo.quality.maidian;

public class SDkVersion {
	public static String sdk_cv = "";	 // sdk version
}
