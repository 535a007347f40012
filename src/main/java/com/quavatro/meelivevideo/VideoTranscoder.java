/*
 * Wraps a native transcoder whose handle is kept in mHandle under lock. process creates the
 * handle, using the config path when a non-empty config was given and the bitrate and quality
 * parameters otherwise. It then runs the blocking native start and destroys the handle. stop,
 * called from another thread, stops the running transcode. processInfo turns a decimal progress
 * string into a percent for the listener.
 */
package com.quavatro.meelivevideo;

public class VideoTranscoder {
	
	public interface ProgressListener {
		public void progress(int percent);
	}

	private String mInputFileName = "";
	private String mOutputPath = "";
	private String mOutputFileName = "";
	/**
	 * The config constructor leaves these at -1; a null or empty config there makes process() fall
	 * back to createNativeTranscoder with these -1 values, both hardware flags false and flag 0.
	 */
	private int mBitrate = -1;
	private float mVideoQuality = -1f;
	private boolean mEnableHardEncode = false;
	private boolean mEnableHardDecode = false;
	/**
	 * Non-zero only while a transcode created by process() is live; read and written only under
	 * lock.
	 */
	private long mHandle = 0;
	private ProgressListener mProgressListener = null;
	private Object lock = new Object();
	private int mFlag = 0;
	private String mConfig = "";
	
	public VideoTranscoder() {}
	
	public VideoTranscoder(String inputFileName, String outputPath, String outputFileName,
			int bitrate, float videoQuality, boolean enableHardEncode, boolean enableHardDecode) {
		this(inputFileName, outputPath, outputFileName, bitrate, videoQuality, enableHardEncode, enableHardDecode, 0);
	}
	
	public VideoTranscoder(String inputFileName, String outputPath, String outputFileName,
			int bitrate, float videoQuality, boolean enableHardEncode, boolean enableHardDecode, int flag) {
		mInputFileName = inputFileName;
		mOutputPath = outputPath;
		mOutputFileName = outputFileName;
		mBitrate = bitrate;
		mVideoQuality = videoQuality;
		mEnableHardEncode = enableHardEncode;
		mEnableHardDecode = enableHardDecode;
		mFlag = flag;
	}
	
	public VideoTranscoder(String inputFileName, String outputPath, String outputFileName, String config) {
		mInputFileName = inputFileName;
		mOutputPath = outputPath;
		mOutputFileName = outputFileName;
		if(config != null) {
			mConfig = config;
		}
	}
	
	public void setProgressListener(ProgressListener listener) {
		mProgressListener = listener;
	}
	
	/**
	 * Blocks for the whole transcode. Returns -1 when a handle is already live or native creation
	 * returns 0; otherwise returns the result of startNativeTranscoder.
	 */
	public int process() {
		synchronized (lock) {
			if(mHandle != 0) {
				return -1;
			}
		}

		long handle = 0;
		synchronized (lock) {
			if(mConfig.length() > 0) {
				handle = createNativeTranscoderWithConfig(mInputFileName, mOutputPath, mOutputFileName, mConfig);	
			} else {
				handle = createNativeTranscoder(mInputFileName, mOutputPath, mOutputFileName,
						mBitrate, mVideoQuality, mEnableHardEncode, mEnableHardDecode, mFlag);
			}
			
			mHandle = handle;
		}
		int retCode =  -1;
		if(handle != 0) {
			retCode = startNativeTranscoder(handle);
			
			// Uses the local handle, not mHandle; stop() or another process() call may have
			// changed mHandle meanwhile.
			destroyNativeTranscoder(handle);

			synchronized (lock) {
				// Clears mHandle only if it still holds this run's handle, leaving a value set by
				// a later call untouched.
				if(mHandle == handle) {
					mHandle = 0;
				}
			}

		}

		return retCode;
	}
	
	private void processInfo(String info) {
		if(mProgressListener != null) {
			// info must be a plain decimal integer; anything else makes Integer.parseInt throw
			// NumberFormatException.
			int percent = Integer.parseInt(info);
			mProgressListener.progress(percent);
		}
	}
	
	/**
	 * Stops the live native transcoder while process() blocks on another thread, then clears
	 * mHandle; process() still destroys its local handle once start returns. With no live handle
	 * it only resets mHandle to 0.
	 */
	public void stop() {
		synchronized (lock) {
			if(mHandle != 0) {
				stopNativeTranscoder(mHandle);
			}
			
			mHandle = 0;
		}
	}

	private native int startNativeTranscoder(long handle);
	private native int stopNativeTranscoder(long handle);
	private native void destroyNativeTranscoder(long handle);

	private native long createNativeTranscoder(String inputFileName,
			String outputPath, String outputFileName, int bitrate,
			float videoQuality, boolean enableHardEncode,
			boolean enableHardDecode, int needMoveMoov);
	
	private native long createNativeTranscoderWithConfig(String inputFileName,
			String outputPath, String outputFileName, String config);
}
