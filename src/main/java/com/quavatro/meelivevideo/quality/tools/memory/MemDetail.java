/*
 * Reports this process's PSS memory breakdown and device RAM figures, and derives the process's
 * PSS as a percent of total RAM. PSS queries are throttled: getAppPssInfo refreshes one shared
 * PssInfo at most once per 30 seconds. getPssPersent combines that cached PSS with a fresh
 * RamMemoryInfo.
 */
package com.quavatro.meelivevideo.quality.tools.memory;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

public class MemDetail {

	private static final String tag = "MemDetail";
	/**
	 * Cache lifetime in milliseconds, 30 seconds.
	 */
	private static final long THRESDHOLD = 30 * 1000;
	private static volatile long timeStamp = 0;
	
	/**
	 * A single shared instance; callers receive this same object, so its fields change under them
	 * on the next refresh.
	 */
	private static PssInfo pssInfo = new PssInfo();

	public static PssInfo getAppPssInfo() {
		// Within the window, this returns the shared object unchanged, even if the last refresh
		// failed and left older or zero values.
		if (System.currentTimeMillis() - timeStamp < THRESDHOLD) {
			return pssInfo;
		}
		
		// The stamp is set before querying, so a failed query still suppresses retries for the
		// full window.
		timeStamp = System.currentTimeMillis();
		
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) SDKToolkit.getApplicationContext().
				getSystemService(android.content.Context.ACTIVITY_SERVICE);
		if (activityManager == null)
			return null;
		
		Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
		if ( memInfo != null && memInfo.length >= 1) {
			Debug.MemoryInfo info = memInfo[0];
			if (info != null && memInfo.length >= 1) {
				pssInfo.totalPss = info.getTotalPss();
				pssInfo.dalvikPss = info.dalvikPss;
				pssInfo.nativePss = info.nativePss;
				pssInfo.otherPss = info.otherPss;
				
				Log.d(tag, "get mem dalvik:" + pssInfo.dalvikPss + "native :" + pssInfo.nativePss + " app:" + pssInfo.totalPss);
				
				return pssInfo;
			}
		}
		
		return null;
	}
	
	public static String getPssPersent() {
		PssInfo appMemPssInfo = MemDetail.getAppPssInfo();
		RamMemoryInfo phoneMem = MemDetail.getRamMemoryInfo(SDKToolkit.getApplicationContext());
		
		if (appMemPssInfo != null && appMemPssInfo.totalPss > 0 &&
			phoneMem.totalMem > 0) {
			// PSS is in kilobytes, so multiplying by 1024 gives bytes to match totalMem. For
			// example, 204800 kB over 4294967296 bytes gives about 0.0488, which becomes 4.
			double fPersent = appMemPssInfo.totalPss*1024 / (float)phoneMem.totalMem;
			int persent = (int)(fPersent*100);
			Log.d(tag, "appMem:= " + appMemPssInfo.totalPss
					+ "totalMem" + phoneMem.totalMem + " fpersent:" + fPersent + " persent:" + persent);
			return persent + "";
		}
		
		// Also reached when totalMem is -1 on older platforms.
		return "0";
	}
	
	public static RamMemoryInfo getRamMemoryInfo(Context ctx) {
		if (ctx == null) {
			return null;
		}
		ActivityManager activityManager = (ActivityManager) ctx.
				getSystemService(android.content.Context.ACTIVITY_SERVICE);
		if (activityManager == null) 
			return null;
		
		android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
		
		activityManager.getMemoryInfo(memoryInfo);
		
		RamMemoryInfo ramMem = new RamMemoryInfo();
		ramMem.availMem = memoryInfo.availMem;
		ramMem.isLowMemory = memoryInfo.lowMemory;
		ramMem.lowMemThreshold = memoryInfo.threshold;
		// Filled through a second ActivityManager query; it is -1 below Jelly Bean or without a
		// context or service.
		ramMem.totalMem = getRamTotalMem(ctx);
		
		return ramMem;
	}
	
	@SuppressLint("NewApi")
	private static long getRamTotalMem(Context ctx) {
		if (ctx == null)
			return -1;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			return -1;
		} else {
			ActivityManager activityManager = (ActivityManager) ctx.
					getSystemService(android.content.Context.ACTIVITY_SERVICE);
			if (activityManager == null) 
				return -1;
			
			android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			
			return memoryInfo.totalMem; 
		}
	}
}
