/*
 * Supplies app-wide settings read from the installed package: a client version from application
 * meta-data, and channel info (licence ID, ad trace code, channel code) parsed from the string
 * ChannelReader returns. Both are computed on first use by memoized, synchronized suppliers and
 * then served from that cached result. A channel string that is missing or lacks any part is
 * replaced by a fixed licence ID, with the channel_code resource used as both ad and channel code.
 * The MMKV test-host switch only matters once isDebugPkg is set true, and sGoogleMarket stays
 * false until initChannelConfig runs.
 */
package com.quavatro.ingkee.mechanism.config;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.quavatro.ingkee.base.utils.guava.Suppliers;
import com.quavatro.ingkee.common.R;
import com.tencent.mmkv.MMKV;

import app.autotrack.context.GlobalContext;
import core.base.inject.Provider;
import core.foundation.base.text.StringUtil;
import app.autotrack.log.Logger;
import lib.common.packer.apk.channel.ChannelReader;

@Keep
public class InkeConfig {


	@Keep
	public static String getClientVersion() {
		return cvInitial.get();
	}

	@Keep
	public static String getChannelCode() {
		return channelInitial.get().channelCode;
	}

	public static String getLicenceId() {
		return channelInitial.get().licenceId;
	}

	public static String getAdTraceCode() {
		return channelInitial.get().adCode;
	}


	public static final boolean DEBUG = false;

	private static final boolean DEBUG_FOR_INIT = false;

	public static boolean sGoogleMarket;

	public static boolean isDebugPkg;

	private static final String KEY_HOST_ENV = "key.host.env";

	public static void setIsDebugPkg(boolean isDebugPkg) {
		InkeConfig.isDebugPkg = isDebugPkg;
	}

	/**
	 * Release packages ignore the stored switch and get false; debug packages get whatever
	 * setHostSwitch last stored.
	 */
	public static boolean useTestEnv() {
		if(isDebugPkg)return isTestHostSwitchOn();
		else return false;
	}

	public static boolean isTestHostSwitchOn() {
		return MMKV.defaultMMKV() .decodeBool(KEY_HOST_ENV, false);
	}

	public static void setHostSwitch(boolean on) {
		MMKV.defaultMMKV().encode(KEY_HOST_ENV, on);
	}

	/**
	 * A null meta-data bundle throws inside the try and leaves cv empty; a missing key makes
	 * getString return null, which is returned as is.
	 */
	private static final Provider<String> cvInitial = Suppliers.synchronizedSupplier(Suppliers.memoize(new Provider<String>() {
		@Override
		public String get() {
			String cv = "";
			try {
				cv = GlobalContext.getPackageManager().getApplicationInfo(GlobalContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("INKE_CLIENT_VERSION");
				Logger.log("InkeConfig", "客户端版本号: %s", cv);
			} catch (Exception ignored) {
			}

			return cv;
		}
	}));

	private static final Provider<ChannelInfo> channelInitial = Suppliers.synchronizedSupplier(Suppliers.memoize(() -> {
		String channelInfo = ChannelReader.getChannel(GlobalContext.getContext());
		Logger.log("InkeConfig", "ChannelCode from apk: " + channelInfo);

		ChannelInfo parsed = parse(channelInfo);
		// Falls back when parse returned null or any of the three parts is empty.
		if (!isValid(parsed)) {
			// 取不到渠道号，给默认
			{
				String defChannelCode = GlobalContext.getString(R.string.channel_code);
				parsed = new ChannelInfo("3327a44846a0d963", defChannelCode, defChannelCode);
			}
		}
		return parsed;
	}));


	public static void initChannelConfig() {
		// Read only here, so sGoogleMarket keeps its default false until this is called.
		sGoogleMarket = GlobalContext.getResources().getBoolean(R.bool.google_play_channel);
	}

	/**
	 * Expects adCode;channelCode;licenceId, so "a1;c2;L3" gives adCode a1, channelCode c2 and
	 * licenceId L3; an empty string or fewer than three parts gives null, and parts after the
	 * third are ignored.
	 */
	private static ChannelInfo parse(String channelInfo) {
		if (TextUtils.isEmpty(channelInfo)) {
			return null;
		}
		String[] arr = channelInfo.split(";");
		if (arr.length >= 3) {
			String adCode = arr[0];
			String channelCode = arr[1];
			String licenceId = arr[2];
			// The constructor takes licenceId first, not in the order the parts appear.
			return new ChannelInfo(licenceId, adCode, channelCode);
		}
		return null;
	}

	public static boolean isValid(ChannelInfo channelInfo) {
		return channelInfo != null
				&& !StringUtil.isEmpty(channelInfo.licenceId)
				&& !StringUtil.isEmpty(channelInfo.adCode)
				&& !StringUtil.isEmpty(channelInfo.channelCode);
	}


	public static final class ChannelInfo {

		public ChannelInfo(String licenceId, String adCode, String channelCode) {
			this.licenceId = licenceId;
			this.adCode = adCode;
			this.channelCode = channelCode;
		}

		public String channelCode;
		public String licenceId;

		public String adCode;

		@Override
		public String toString() {
			return "ChannelInfo{" +
					"licenceId='" + licenceId + '\'' +
					", adCode='" + adCode + '\'' +
					", channelCode='" + channelCode + '\'' +
					'}';
		}
	}
}
