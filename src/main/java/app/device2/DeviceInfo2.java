/*
 * Gathers device identity, telephony, hardware and memory data into the static fields of
 * DeviceInfoHolder. collectDeviceInfo is the entry point: it reads telephony values only when the
 * phone permission is granted, then fills each holder field, replacing missing values with "" or
 * "unknown". The device id is resolved by getDeviceIdentifier, first from preferences, then from a
 * cache file, and only then derived afresh by getDeviceId, which saves its result back to both
 * stores on the IO executor. isIllegalDevice is the shared test for an unusable id at every step.
 */
package app.device2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.autotrack.context.GlobalContext;
import core.foundation.base.text.StringUtil;
import app.sdk.core.foundation.base.permission.PermissionChecker;
import app.device.DeviceInfoHolder;
import app.sdk.core.component.permission.Permissions;
import app.autotrack.log.Logger;
import app.device.smid.DeviceIdManager;
import app.prefs.PrefsHelper;
import app.storage.StoragePaths;
import app.util2.HashUtil;
import app.autotrack.framework.base.device.DeviceFlags;

import com.quavatro.ingkee.base.utils.rx.RxExecutors;
import com.quavatro.ingkee.common.R;
import com.quavatro.ingkee.mechanism.network.Network;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.netease.LDNetDiagnoUtils.LDNetUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Locale;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DeviceInfo2 {

	/**
	 * Strips a "+86" prefix and any other "+" only from strings of 11 or more characters, then
	 * keeps the last 11; "+86" followed by 11 digits becomes those 11 digits, while shorter
	 * strings come back unchanged.
	 */
	public static String normalizePhone(String phone) {
		if (StringUtil.isEmpty(phone)) {
			return "";
		}
		if (phone.length() >= 11) {
			phone = phone.replace("+86", "").replace("+", "");
			if (phone.length() > 11) {
				phone = phone.substring(phone.length() - 11);
			}
		}

		return phone;
	}

	@SuppressLint("MissingPermission")
	public static String getDeviceId() {
		String deviceId = "";
		try {
			final TelephonyManager tM = (TelephonyManager) GlobalContext
					.getContext().getSystemService(
							Context.TELEPHONY_SERVICE);
			if (tM != null) {
				deviceId = tM.getDeviceId();
			}
			if (isIllegalDevice(deviceId)) {
				deviceId = Build.SERIAL;
			}
			if (isIllegalDevice(deviceId)) {
				final String androidId = Settings.Secure
						.getString(GlobalContext.getContext().getApplicationContext()
								.getContentResolver(), Settings.Secure.ANDROID_ID);
				StringBuilder sb = new StringBuilder();
				if (tM != null) {
					// The telephony id is appended again here even though it was rejected above; a
					// null one is appended as the text "null".
					sb.append(tM.getDeviceId());
				}
				sb.append(Build.SERIAL)
						.append(androidId == null ? " " : androidId)
						.append(Build.BOARD).append(Build.BRAND)
						.append(Build.CPU_ABI).append(Build.DEVICE)
						.append(Build.DISPLAY).append(Build.HOST)
						.append(Build.ID).append(Build.MANUFACTURER)
						.append(Build.MODEL).append(Build.PRODUCT)
						.append(Build.TAGS).append(Build.TYPE)
						.append(Build.USER).append(Build.FINGERPRINT)
						.append(getMacAddress());
				String imeiPlus = sb.toString();
				if (!isIllegalDevice(imeiPlus))
					deviceId = HashUtil.md5String(imeiPlus);

			}

		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (isIllegalDevice(deviceId)) {
			// Every call that reaches this fallback yields a different id, which is why the result
			// is written to the caches.
			deviceId = HashUtil.md5String(randomString(16));
		}
		// The write runs later on the IO executor, so a read of the cache right after this call
		// may still see the old value.
		writeDeviceIdCache(deviceId);
		return deviceId;
	}

	/**
	 * Scans at most 99 lines of /proc/cpuinfo for the first line containing "Serial" and returns
	 * the text after its first colon, trimmed; it returns "" when no such line exists or reading
	 * fails.
	 */
	public static String readCpuSerial() {
		String serial = "";
		try {
			Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader isr = new InputStreamReader(
					process.getInputStream());
			LineNumberReader lnr = new LineNumberReader(isr);
			for (int i = 1; i < 100; i++) {
				String str = lnr.readLine();
				if (str != null) {
					if (str.indexOf("Serial") > -1) {
						serial = str.substring(str.indexOf(":") + 1,
								str.length()).trim();
						break;
					}
				} else {
					break;
				}
			}
		} catch (IOException e) {
		}
		return serial;
	}

	/**
	 * Returns the preferences value, or else the cache file's content, copying that content into
	 * preferences when it is non-empty; the file value is returned without an isIllegalDevice
	 * check and is null when the file can't be read.
	 */
	public static String getCachedDeviceId() {
		String deviceId = PrefsHelper.getInstance().getString2("PHONE_DEVI", "");
		if (isIllegalDevice(deviceId)) {
			deviceId = readDeviceIdCache();
			if (!TextUtils.isEmpty(deviceId)) {
				PrefsHelper.getInstance().putString("PHONE_DEVI", deviceId);
				PrefsHelper.getInstance().commit();
			}
		}
		return deviceId;
	}

	/**
	 * Replaces spaces with underscores before URL-encoding, so "a b" becomes "a_b"; the result is
	 * "" for empty hardware or an encoding failure.
	 */
	public static String getEncodedHardware() {
		String hardware = SDKToolkit.getHardwareString();
		if (TextUtils.isEmpty(hardware)) {
			return "";
		}
		try {
			return URLEncoder.encode(hardware.replaceAll(" ", "_"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getHardwareString() {
		String hardware = SDKToolkit.getHardwareString();
		if (TextUtils.isEmpty(hardware)) {
			return "";
		}
		return hardware.replaceAll(" ", "_");
	}

	/**
	 * Only when the cached id is rejected does it derive a new one, which also refreshes both
	 * caches.
	 */
	public static String getDeviceIdentifier() {
		String id = getCachedDeviceId();
		if (isIllegalDevice(id)) {
			id = getDeviceId();
		}
		return id;
	}

	public static String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) GlobalContext.getContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					String macAddr = info.getMacAddress();
					if (macAddr != null) {
						return macAddr.toLowerCase(Locale.getDefault());
					}
				}
			}
		} catch (Exception e) {
		}
		// A null here is appended as the text "null" in getDeviceId's joined property string.
		return null;
	}

	public static String randomString(int l) {
		String str = "abcdefghijklmnopqrstuvwxyz";
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < l; i++) {
			// Math.random() * 26 lies in [0, 26), so the cast index is always 0 to 25.
			result.append(str.charAt((int) (Math.random() * 26)));
		}
		return result.toString();
	}

	public static String getBuildSerial() {
		return Build.SERIAL;
	}

	/**
	 * Tries Build.SERIAL when DeviceFlags allows it, then the ro.serialno system property through
	 * reflection, then /proc/cpuinfo, stopping at the first non-empty value.
	 */
	public static String getSerialNumber() {
		String serial = null;
		try {
			if (DeviceFlags.canReadSerial) {
				try {
					serial = getBuildSerial();
				} catch (Exception e) {
				}
			}
			if (TextUtils.isEmpty(serial)) {
				try {
					Class<?> clazz = Class.forName("android.os.SystemProperties");
					Method get = clazz.getMethod("get", String.class);
					// SystemProperties.get is static, so the receiver passed to invoke is ignored.
					serial = (String) get.invoke(clazz, "ro.serialno");
				} catch (Exception e) {
				}
			}
			if (TextUtils.isEmpty(serial)) {
				serial = readCpuSerial();
			}
		} catch (Exception e) {
		}
		return serial;
	}

	/**
	 * Parses the kB figure from the first line of /proc/meminfo and returns it in bytes; only
	 * IOException yields 0, while other failures, such as a first line without "MemTotal:",
	 * propagate to the caller.
	 */
	public static long getTotalMemory() {
		int iTotalInfo;
		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 2048);
			String firstLine = localBufferedReader.readLine();
			String aTotalInfo = firstLine.substring(firstLine.indexOf("MemTotal:"));
			localBufferedReader.close();
			// keep only the digits of the kB value
			aTotalInfo = aTotalInfo.replaceAll("\\D+", "");
			iTotalInfo = Integer.parseInt(aTotalInfo);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.debug("getTotalMemorySize: --" + 0);
			return 0;
		}
		// The 1024L keeps the product in long arithmetic: 3000000 kB gives 3072000000, which is
		// above the int maximum of 2147483647.
		return iTotalInfo * 1024L;
	}

	@SuppressLint("MissingPermission")
	public static void collectDeviceInfo() {
		// Without an application context no field is touched, so the holder keeps its earlier
		// values.
		if (GlobalContext.getContext().getApplicationContext() == null) {
			return;
		}
		try {
			TelephonyManager telephonyManager = (TelephonyManager) GlobalContext
					.getContext().getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = null;
			String subscriberId = null;
			String simSerialNumber = null;
			String networkCountryIso = null;
			String carrier = null;
			String mcc = "";
			String simCountryIso = "";
			String imsCarrier = "";
			if (PermissionChecker.hasPermissions(Permissions.PHONE)) {
				// stops at the first failing lookup, keeping the values read so far
				try {
					deviceId = telephonyManager.getDeviceId();
					subscriberId = telephonyManager.getSubscriberId();
					simSerialNumber = telephonyManager.getSimSerialNumber();
					carrier = LDNetUtil.getMobileOperator(GlobalContext
							.getContext().getApplicationContext());
					networkCountryIso = telephonyManager.getNetworkCountryIso();
					imsCarrier = telephonyManager
							.getNetworkOperator();
					// The operator string starts with the three-digit MCC, so "12345" gives mcc
					// "123" and, being five characters long, also triggers the SIM country lookup;
					// a string of exactly three characters yields no mcc.
					if (!TextUtils.isEmpty(imsCarrier)
							&& imsCarrier.length() > 3) {
						mcc = imsCarrier.substring(0, 3);
						// MNC
						if (imsCarrier.length() >= 5) {
							simCountryIso = telephonyManager
									.getSimCountryIso();
						} else {
							simCountryIso = "";
						}
					} else {
						simCountryIso = "";
						mcc = "";
					}
				} catch (Exception e) {
				}
			}
			DeviceInfoHolder.imei = deviceId == null ? "" : deviceId;
			DeviceInfoHolder.imsi = subscriberId == null ? "" : subscriberId;
			DeviceInfoHolder.simSerialNumber = simSerialNumber == null ? "" : simSerialNumber;
			DeviceInfoHolder.manufacturer = Build.MANUFACTURER;
			DeviceInfoHolder.deviceId = getDeviceIdentifier();

			// Empty telephony values are stored as "unknown" rather than "", so consumers see a
			// non-empty string.
			DeviceInfoHolder.carrier = TextUtils.isEmpty(carrier) ? "unknown" : carrier;
			DeviceInfoHolder.networkCountryIso = TextUtils.isEmpty(networkCountryIso) ? "unknown" : networkCountryIso;
			DeviceInfoHolder.mcc = TextUtils.isEmpty(mcc) ? "unknown" : mcc;
			DeviceInfoHolder.simCountryIso = TextUtils.isEmpty(simCountryIso) ? "unknown" : simCountryIso;
			DeviceInfoHolder.encodedHardware = getEncodedHardware();
			DeviceInfoHolder.hardware = getHardwareString();
			DeviceInfoHolder.totalMemory = getTotalMemory();
			// A second resolution attempt is made because the first may have been rejected.
			if (isIllegalDevice(DeviceInfoHolder.deviceId)) {
				DeviceInfoHolder.deviceId = getDeviceIdentifier();
			}
			// The line number is read only with the phone permission and a SIM present; otherwise
			// it is cleared to "".
			if (PermissionChecker.hasPermissions(Permissions.PHONE) && TelephonyManager.SIM_STATE_ABSENT != telephonyManager.getSimState()) {
				try {
					DeviceInfoHolder.phoneNumber = telephonyManager
							.getLine1Number();
					Logger.debug("get phone line1:>>" + DeviceInfoHolder.phoneNumber);
					DeviceInfoHolder.phoneNumber = normalizePhone(DeviceInfoHolder.phoneNumber);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				// The guard is needed when getLine1Number throws before normalizePhone runs,
				// leaving the field at its previous value.
				if (DeviceInfoHolder.phoneNumber == null) {
					DeviceInfoHolder.phoneNumber = "";
				}
			} else {
				DeviceInfoHolder.phoneNumber = "";
			}
			normalizeLineNumber();

			DeviceInfoHolder.model = Build.MANUFACTURER + Build.MODEL;
			DeviceInfoHolder.serialNumber = getSerialNumber();
			DeviceInfoHolder.netType = Network
					.getNetType(GlobalContext.getContext().getApplicationContext());
			// isContextReady sets the holder flag itself as well.
			DeviceInfoHolder.contextReady = isContextReady();
			DeviceInfoHolder.smid = DeviceIdManager.getInstance().getSmidOrEmpty();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A value counts as illegal when it is empty or matches, ignoring case, any entry of the
	 * illegal_devi resource array.
	 */
	public static boolean isIllegalDevice(String val) {
		if (TextUtils.isEmpty(val)) {
			return true;
		}
		if (TextUtils.isEmpty(val)) {
			return true;
		}

		String[] bDevis = GlobalContext.getResources().getStringArray(R.array.illegal_devi);
		for (String au : bDevis) {
			if (val.equalsIgnoreCase(au)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The flag is only ever set to true here and never reset to false.
	 */
	public static boolean isContextReady() {
		Context context = GlobalContext.getContext().getApplicationContext();
		if (context != null) {
			DeviceInfoHolder.contextReady = true;
			return true;
		}
		return false;
	}

	public static void normalizeLineNumber() {
		final String phone = DeviceInfoHolder.phoneNumber;
		if (TextUtils.isEmpty(phone)) {
			return;
		}

		// Only a 14-character "+86" number is shortened, to its last 11 characters.
		if (phone.length() == 14 && phone.startsWith("+86")) {
			DeviceInfoHolder.phoneNumber = phone.substring(3);
		}
	}

	/**
	 * Reads the whole phone.cache file as UTF-8, one character at a time; it returns "" for an
	 * empty file and null when the file is missing or any read fails.
	 */
	public static String readDeviceIdCache() {
		String res = null;
		StringBuilder content = new StringBuilder();
		try {
			FileInputStream in = new FileInputStream(new File(StoragePaths.getPhoneInfoDir().concat("phone.cache")));
			InputStreamReader xmlreader = new InputStreamReader(in, "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(xmlreader);
			int i;
			while ((i = bufferedReader.read()) > -1) {
				content.append((char) i);
			}

			bufferedReader.close();
			res = content.toString();
		} catch (Exception e) {
			res = null;
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Stores the id under "PHONE_DEVI" in preferences and in phone.cache, creating the directory
	 * when needed; any existing file is deleted first, so the file holds only the new id.
	 */
	public static void writeDeviceIdCache(final String deviceId) {
		RxExecutors.Io.submit(new Runnable() {
			@Override
			public void run() {
				try {
					PrefsHelper.getInstance().putString("PHONE_DEVI", deviceId);
					PrefsHelper.getInstance().commit();
					final File file = new File(StoragePaths.getPhoneInfoDir().concat("phone.cache"));
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					if (file.exists()) {
						file.delete();
					}
					FileOutputStream outStream = new FileOutputStream(new File(StoragePaths.getPhoneInfoDir().concat("phone.cache")));
					OutputStreamWriter outStreamWriter = new OutputStreamWriter(outStream, "UTF-8");
					outStreamWriter.write(deviceId);
					outStreamWriter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
