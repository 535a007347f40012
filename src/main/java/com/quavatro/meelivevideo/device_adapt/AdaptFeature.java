/*
 * Holds the camera preview size, preview pixel format, beauty switch, hardware encoder and decoder
 * switches and frame-rate bounds for the current device, in one lazily created shared instance.
 * The constructor starts from the field defaults (1280x720, NV21, hardware encoder on, hardware
 * decoder off, beauty on). It overrides some of them when the CPU description from CpuInfo exactly
 * matches an entry in a fixed chip table. SetAdaptParams can later overwrite size, format, beauty
 * and both codec switches with values from a server response. Callers read the public fields
 * directly or use GetPreviewWH.
 */
package com.quavatro.meelivevideo.device_adapt;

import android.graphics.ImageFormat;
import android.os.Build;

import com.quavatro.meelivevideo.CpuInfo;
import com.quavatro.meelivevideo.Log;
import com.quavatro.meelivevideo.ServerAdaptParams;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

public class AdaptFeature {

	private static final String TAG = "AdaptFeature";

	private boolean paramsSetOK = false;

	/**
	 * Preview size codes; SetAdaptParams treats only 1 as 1280x720 and every other value as
	 * 640x480.
	 */
	public static final int PREVIEW_SIZE_640_480 = 0;

	public static final int PREVIEW_SIZE_1280_720 = 1;

	/**
	 * Colour format codes; SetAdaptParams maps only 1 to YV12, so 2 (NV12) or any other value ends
	 * up as NV21.
	 */
	public static final int COLOR_FORMATE_NV21 = 0;

	public static final int COLOR_FORMATE_YV12 = 1;

	public static final int COLOR_FORMATE_NV12 = 2;

	/**
	 * 代码里面维护的一个原始推荐分辨率。
	 */
	public int mPreview_height = 720;
	/**
	 * Within this class, width is always assigned together with mPreview_height, so the pair is
	 * either 1280x720 or 640x480.
	 */
	public int mPreview_width = 1280;

	public boolean mHardware_encoder_enable = true;
	public boolean mHardware_decoder_enable = false;
	public boolean mBeauty_enable = true;
	/**
	 * The frame-rate bounds are not touched by the chip table or by SetAdaptParams, so they keep
	 * these defaults unless a caller writes them.
	 */
	public int mFrame_rate_max = 24000;
	public int mFrame_rate_min = 20000;

	/**
	 * Holds an android.graphics.ImageFormat constant (NV21 or YV12), not one of the COLOR_FORMATE_
	 * codes above.
	 */
	public int mPreview_format = ImageFormat.NV21;

	/**
	 * Filled from Build.MODEL in the constructor and used only in the log line there.
	 */
	private String mDeviceMode = null;

	public boolean AdaptSetted() {
		return paramsSetOK;
	}

	/**
	 * Width comes first, then height; with the defaults this returns {1280, 720}, and after a
	 * server preview_size of 0 it returns {640, 480}.
	 */
	public int[] GetPreviewWH() {
		return new int[] { mPreview_width, mPreview_height };
	}

	/**
	 * A nonzero error code is logged, and a missing info block ends the call silently; in both
	 * cases every field keeps its current value. Otherwise all five settings are replaced, so the
	 * server values overwrite whatever the chip table chose in the constructor.
	 */
	public void SetAdaptParams(ServerAdaptParams adaptParams) {
		int resultCode = adaptParams.getDm_error();
		if (resultCode != 0) {
			SDKToolkit.INKELOGE(TAG, "GetAdaptFeatureFromServer error " + resultCode);
			return;
		}
		int preview_size = 0;
		int color_format = 0;
		int beauty_flag = 0;
		int hw_encoder_flag = 0;
		int hw_decoder_flag = 0;

		ServerAdaptParams.CpuInfo info = adaptParams.getInfo();
		if (info == null) {
			return;
		}
		/*********** 获取分辨率推荐值 *************/
		preview_size = info.getPreview_size();
		if (preview_size == 1) {
			mPreview_height = 720;
			mPreview_width = 1280;
		} else {
			mPreview_height = 480;
			mPreview_width = 640;
		}

		/*********** 获取format推荐值 *************/
		color_format = info.getColor_format();
		if (color_format == 1) {
			mPreview_format = ImageFormat.YV12;
		} else {
			mPreview_format = ImageFormat.NV21;
		}

		/*********** 美颜判定值和硬解硬编码推荐值,为true打开，false关闭或者使用软解软编 *************/
		beauty_flag = info.getBeauty_flag();
		// Any nonzero flag enables; the two codec flags below use the same rule, so a flag of 2
		// still means on.
		if (beauty_flag == 0) {
			mBeauty_enable = false;
		} else {
			mBeauty_enable = true;
		}
		hw_encoder_flag = info.getHw_encoder_flag();

		if (hw_encoder_flag == 0) {
			mHardware_encoder_enable = false;
		} else {
			mHardware_encoder_enable = true;
		}
		hw_decoder_flag = info.getHw_decoder_flag();
		if (hw_decoder_flag == 0) {
			mHardware_decoder_enable = false;
		} else {
			mHardware_decoder_enable = true;
		}
	}

	/**
	 * Fetches the CPU description anew for each comparison and compares with equals, so case,
	 * spacing and punctuation must match exactly. The first matching branch wins, and an unknown
	 * chip keeps all defaults. Twenty of the 28 branches only restate default values. The others
	 * switch to 640x480, turn the hardware encoder off (MSM8996pro, hi6210sft) or switch to YV12
	 * (hi6210sft).
	 */
	public AdaptFeature() {
		mDeviceMode = android.os.Build.MODEL;
		SDKToolkit.INKELOGE("ljc", "---mode:" + mDeviceMode + ".info:" + CpuInfo.getInstance().getInfomation());
		if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc MSM8996pro")) {
			mHardware_encoder_enable = false;
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc MSM8953")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Hisilicon Kirin 935")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Hisilicon Kirin 950")) {
			mPreview_height = 720;
			mPreview_width = 1280;
			mBeauty_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6735")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6753")) {
			Log.e(TAG, "LYN------special Hardware deceted");
			mBeauty_enable = true;
			mPreview_height = 480;
			mPreview_width = 640;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6755")) {
			mPreview_height = 720;
			mPreview_width = 1280;
			mBeauty_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6795")) {
			mBeauty_enable = true;
			mPreview_height = 480;
			mPreview_width = 640;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6795T")) {
			mPreview_height = 720;
			mPreview_width = 1280;
			mBeauty_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc MSM8916")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc MSM8939")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc MSM8976")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc. MSM8992")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_Qualcomm Technologies, Inc MSM8992")) {
			Log.e(TAG, "LYN--------------chuizi");
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_Kirin925")) {
			mPreview_height = 720;
			mPreview_width = 1280;
			mBeauty_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_MT6732")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_MT6752")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_Qualcomm APQ8084")) {
			mPreview_height = 480;
			mPreview_width = 640;
			mBeauty_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_Qualcomm MSM8974PRO-AC")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_Qualcomm Technologies, Inc MSM8916")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_Qualcomm Technologies, Inc MSM8939")) {
			mPreview_height = 720;
			mPreview_width = 1280;
			mBeauty_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_SMDK4x12")) {
			mBeauty_enable = true;
			mPreview_height = 480;
			mPreview_width = 640;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_MT6582")) {
			mBeauty_enable = true;
			mPreview_height = 480;
			mPreview_width = 640;
			mHardware_encoder_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6797T")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
			mHardware_encoder_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_MT6797")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
			mHardware_encoder_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_Leadcore Innopower")) {
			mBeauty_enable = true;
			mPreview_height = 480;
			mPreview_width = 640;
			mHardware_encoder_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("ARMv7_639_MT6595")) {
			mBeauty_enable = true;
			mPreview_height = 720;
			mPreview_width = 1280;
			mHardware_encoder_enable = true;
		} else if (CpuInfo.getInstance().getInfomation().equals("AArch64_638_hi6210sft")) {
			mBeauty_enable = true;
			mPreview_height = 480;
			mPreview_width = 640;
			mPreview_format = ImageFormat.YV12;
			mHardware_encoder_enable = false;
		}
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance; the chip table
	 * therefore runs once per process, and later SetAdaptParams calls update that same object.
	 */
	public static synchronized AdaptFeature getInstance() {
		if (instance == null) {
			instance = new AdaptFeature();
			Log.e(TAG, "LYN------new");
		}
		return instance;
	}

	private static AdaptFeature instance;

}
