/*
 * Declares the debug-only setters an SDK implementation exposes. The boolean toggles cover beauty,
 * effects, local and server uploads, recording, codecs and effect packages. The integer selectors
 * cover resolution, decode, bitrate, profile and codec-type modes. Only signatures are fixed here,
 * so the meaning and range of each integer argument, and of the eight encoder values passed with
 * the Keys.ENC_PARAM_TYPE_ selector, are left to the implementing class. Every method returns
 * void, so the call itself gives no sign of whether a value was accepted.
 */
package com.quavatro.meelivevideo.device_adapt;

/**
 * SDK内部调试使用的接口。包含方法基本以设置各种调试用开关为目的，内部功能暂时不对外开放。
 */
public interface IDebugHelper {

	/**
	 * 内部方法，调试使用
	 */
	void setOmxEncParamforDebug(Keys.ENC_PARAM_TYPE_ type, int i, int j, int k, int l, int m, int n, int o, int p);

	/**
	 * 内部方法，调试使用
	 */
	void setResolutionLevelForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setBeautyForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setAREffectForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setCommonEffectForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setLocalUploadForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setLocalUploadCodecTypeForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setLocalUploadResolutionForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setServerUploadForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setDecodeModeForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setHevcDecodeModeForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setOmxBitrateModeForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setProfileModeForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setRecordResolutionForDebug(int i);

	/**
	 * 内部方法，调试使用
	 */
	void setRecordCodecTypeForDebug(int i);

	/**
	 * 方法暂时不对外开放。
	 */
	void setRecordSpeedForDebug(boolean flag);

	/**
	 * 方法暂时不对外开放。
	 */
	void setRecordHd(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setVideoFilterForDebug(boolean flag);

	/**
	 * 简易美颜
	 */
	void setBeautyFaceForDebug(boolean flag);

	/**
	 * 简易美型
	 */
	void setThinFaceForDebug(boolean flag);

	/**
	 * 开启h265
	 */
	void setHW265ForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setReversePlayForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setHardcodeForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setMagicForDebug(boolean flag);

	/**
	 * 内部方法，调试使用
	 */
	void setAgcModeForDebug(int flag);

	/**
	 * 调整music+mic时的时间同步标准 for debug
	 */
	void setMtsOffsetOfiOS(int offset);

	/**
	 * Android-side counterpart of setMtsOffsetOfiOS, taking the music and mic timing offset as a
	 * plain int.
	 */
	void setMtsOffsetOfAndroid(int MacmMts_offset);

	/**
	 * 美摄
	 */
	void setSupportMeishe(boolean flag);

	/**
	 * 美摄字幕
	 */
	void setSupportMeisheCaption(boolean flag);

	/**
	 * 美摄贴纸
	 */
	void setSupportMeisheSticker(boolean flag);

	/**
	 * 商汤美颜
	 */
	void setSupportStBeauty(boolean flag);

	/**
	 * 长视频
	 */
	void setSupportLongVideo(boolean flag);
}
