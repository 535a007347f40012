/*
 * Builds the device-info request URL from the URL-encoded device model and hardware name, plus a
 * fixed min_sdk_ver=1 parameter.
 */
package com.quavatro.meelivevideo.device_adapt;

import android.os.Build;

import java.net.URLEncoder;

public class AdaptReqPram {

	private String REQUEST_URL = "http://service.vendor.example/api/sdk/info?";

	/**
	 * 获取该请求的完整url。
	 */
	public String getRequestUrl() {
		String pramField = "&";
		// REQUEST_URL already ends in "?", so a model "A B" and hardware "qcom" give
		// "...info?dev_model=A+B&cpu_info=qcom&min_sdk_ver=1".
		return REQUEST_URL + getDevModel() + pramField + getCpuInfo() + pramField + "min_sdk_ver=1";
	}

	private String getDevModel() {
		String devMode = Build.MODEL;
		devMode = "dev_model=" + toURLEncoded(devMode);
		return "" + devMode;
	}

	private String getCpuInfo() {
		String cpuInfo = Build.HARDWARE;
		cpuInfo = "cpu_info=" + toURLEncoded(cpuInfo);
		return "" + cpuInfo;
	}

	private String toURLEncoded(String unEncStr) {
		String result = "";
		if (unEncStr == null || unEncStr.equals("")) {
			return result;
		}
		try {
			result = URLEncoder.encode(new String(unEncStr.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			return result;
		}
		return result;
	}

}
