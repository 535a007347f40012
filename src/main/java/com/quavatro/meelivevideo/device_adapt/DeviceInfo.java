/*
 * Static helpers that turn Build fields and CpuInfo or SDKToolkit strings into URL-encoded values,
 * either bare or as query fragments such as "req_ua=...". Brand and OS release are returned
 * unencoded.
 */
package com.quavatro.meelivevideo.device_adapt;

import android.os.Build;

import com.quavatro.meelivevideo.CpuInfo;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.net.URLEncoder;

public class DeviceInfo {

	public static String getCpu() {
		return toURLEncoded(CpuInfo.getInstance().getHardware()).toString();
	}

	/**
	 * A null or empty input, or an encoding exception, yields "", so a fragment such as
	 * "dev_model=" still appears, with an empty value.
	 */
	private static String toURLEncoded(String unEncStr) {
		String result = "";
		if (unEncStr == null || unEncStr.equals("")) {
			return result;
		}
		try {
			result = URLEncoder.encode(new String(unEncStr.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		return result;
	}

	public static String getDevModel() {
		String devMode = Build.MODEL;
		devMode = "dev_model=" + toURLEncoded(devMode);
		return "" + devMode;
	}

	public static String getUAStr() {
		// Manufacturer and model are trimmed and joined with no separator; for example, " Acme "
		// and "X 1" give "AcmeX+1".
		return toURLEncoded(Build.MANUFACTURER.trim() + Build.MODEL.trim());
	}

	// 厂商 + 型号
	public static String getUA() {
		return "req_ua=" + toURLEncoded(Build.MANUFACTURER.trim() + Build.MODEL.trim());
	}

	public static String getGPUArch() {
		String strGpuArth = SDKToolkit.getHardwareString();
		return "req_gpu_arch=" + toURLEncoded(strGpuArth);
	}

	// 设备品牌
	public static String getDeviceBrand() {
		return android.os.Build.BRAND;
	}

	// 系统版本
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	// CPU model
	public static String getCpuInfo() {
		// getCpu already returns an encoded value, so no second encoding is applied here.
		String cpuInfo = DeviceInfo.getCpu();
		cpuInfo = "cpu_info=" + cpuInfo;
		return "" + cpuInfo;
	}

	// request model
	public static String getReqDevModel() {
		String devMode = Build.MODEL;
		devMode = "req_dev_model=" + toURLEncoded(devMode);
		return "" + devMode;
	}
}
