/*
 * Java side of a native stream sender. The constructor builds a main-looper EventHandler and hands
 * native_setup a weak reference to the sender. Native code reports events through
 * postEventFromNative, which posts them to that handler; onVideoEvent then forwards each code to
 * the registered listener on the main thread. setPreviewParams sizes a direct buffer by capture
 * level, and previewFrame(byte[]) copies each frame into it before calling native previewFrame().
 * Chorus timing is pulled synchronously through postEventFromChorusGetRemoteMtsNative.
 */
package com.quavatro.meelivevideo;

import android.os.Handler;

import com.quavatro.meelivevideo.quality.QualityAssurance;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * This is a class for video data sender
 * VideoSender mSender = new VideoSender();
 */

public class VideoSender implements VideoEvent.EventListener {
    private static String TAG = "VideoSender-java";

    private long mNativeContext;
    private VideoEvent.EventHandler mEventHandler;
    private VideoEvent.EventListener mEventListener;
    /**
     * Direct buffer that native previewFrame() takes frames from; it is null until
     * setPreviewParams and again after release, and previewFrame(byte[]) does nothing while it is
     * null.
     */
    private ByteBuffer mByteBuffer;
	
	/**
	 * Capture level also passed to native code: 0 selects a w*h*3/2 buffer filled from byte
	 * arrays, and any other value selects a w*h*4 buffer that previewFrame(byte[]) never writes.
	 */
	private int mCapLevel = 0;
	private VideoEvent.OnChorusGetRemoteMusicTs mChorusListener;

	static {
		// Runs once at class load, so the libraries and native_init are in place before any
		// instance or static native method is used.
		VideoEngine.loadLibraries();
		native_init();
	}

	private static native final void native_init();

	private native final void native_setup(Object clsObject);

	private native final void native_finalize();

	public static native void submitQualityInfo(boolean isAnchor);
	
	public static native void beginQualityAssurance();

    public static native void YV12_YUV420P(byte[] yuv420src, byte[] yuv420dst,
            int videoWidth, int videoHeight);
	
    public static native void NV21_YUV420P(byte[] nv21, byte[] yuv420dst,
            int videoWidth, int videoHeight);
    
    private native void previewFrame();

    public native void startSend(boolean isRealSend);

    public native void stopSend();

    public native boolean isSending();
    
    public native void notifyPKStart();
    
    public native void notifyPKEnd();

	public native int getOutputFrameRate();

	public native void setVideoSpeed(float speed);
	
	public native void _setPreviewParams(int videoWidth, int videoHeight, int frameRate, int bitrate, int minBitrate, int maxBitrate, int type, boolean isHardEncode, boolean isHardDecode);
	
	public native void setFrameRate(int frameRate, int interval);
	
    public native void setServerUrl(String url, boolean isBackup);
    
    public native int getNetWorkChangeValue();
    
    public native void setNetQualityParams(int type ,int value);
    
    public native void setNetworkClass(int type);
    
    public native int setKronosInfo(String danmuUrl, String cdnAuth, int channel,
									long bandId, long audioLive, int network, int preview);
    
    public native int sendSeiExtMsg(String uuid, String data, boolean repeat);
    
    public native Object getHWEncoder();

	public native void resetVideoCodec(int width, int height);

	public native void enableClsSecondOpen();

	public native void setLinkType(int linkType);
	
	public native void setNativeAudioCtx(long ctx);

	public native void setReceiverNetQuality(int send, int receive);
	
	private native void _release();

	/**
	 * Queued events are cleared first, so no listener callback runs after the native side is
	 * released; dropping the buffer then turns later previewFrame(byte[]) calls into no-ops.
	 */
	public void release() {
		if (mEventHandler != null) {
			mEventHandler.removeCallbacksAndMessages(null);
		}
		_release();
		mByteBuffer = null;
	}

	public native void setBitrate(int bitrate, int minBitrate);
	
	public native void setBweControlParm(int useZorro, int min_bitrate, int max_Bitrate);
	
	public native void senderH264Data(int data, int size);
	
	public native void setInitBandWitdh(int bitrate, int minBitrate,
                                        int startBitrate, int nUDLimitSize);
	
	public native void enableShortVideoSetting(boolean enable);
    /**
     * 前置摄像头镜像
     * @param isOn
     */
    public native void setFrontMirror(boolean isOn);
    
    /**
     * 将帧数据拷贝到直接缓冲区后交给native发送
     * @param data
     */
    public void previewFrame(byte[] data) {
        // The buffer is rewound for every frame so each copy starts at position 0, and data longer
        // than the buffer throws BufferOverflowException (a 1280x720 level-0 buffer holds 1382400
        // bytes). At other capture levels nothing is copied, but the native call is still made.
        if(mByteBuffer != null) {
            ((Buffer) mByteBuffer).rewind();
            if(mCapLevel == 0) {
                mByteBuffer.put(data, 0, data.length);
            }
            // 发送数据
            previewFrame();
        }
    }
    
	public void sendEvent(int event) {
		if (mEventHandler != null) {
			mEventHandler.sendEmptyMessage(event);
		}
	}

    public VideoSender() {
		mEventHandler = VideoEvent.EventHandler.getEventHandler(this);
		// Native code holds only a weak reference, so it does not keep the sender alive; events
		// that arrive after collection are dropped in postEventFromNative.
		native_setup(new WeakReference<VideoSender>(this));
		QualityAssurance.changeLogType(256);
    }

    @Override
	public void finalize() throws Throwable {
		super.finalize();
		native_finalize();
	}
	
    /**
     * Native code calls this from any thread; posting through the main-looper handler moves the
     * event to the main thread, where onVideoEvent forwards it.
     */
    @SuppressWarnings("unused")
	private static void postEventFromNative(Object object_ref, int what) {
		VideoSender callbackObject = (VideoSender) ((WeakReference) object_ref).get();
		if (callbackObject == null) {
			return;
		}
		
		if (callbackObject.mEventHandler != null) {
			callbackObject.mEventHandler.sendEmptyMessage(what);
		}
	}
    
    /**
     * Unlike events, this runs synchronously on the calling native thread and returns its value
     * straight back; it returns 0 when the sender was collected or no chorus listener is set.
     */
    @SuppressWarnings("unused")
    private static int postEventFromChorusGetRemoteMtsNative(Object object_ref) {
        VideoSender callbackObject = (VideoSender) ((WeakReference) object_ref).get();
        if (callbackObject == null) {
            return 0;
        }

        if (callbackObject.mChorusListener != null) {
            return callbackObject.mChorusListener.onGetRemteMusicTs();
        }

        return 0;
    }

    public native void setFlip(boolean isFlip);

    @Override
    public void onVideoEvent(int what) {
    	if (mEventListener != null) {
    		mEventListener.onVideoEvent(what);
    	}
    }

    /**
     * A new buffer is allocated on every call: 640x480 gives 460800 bytes at level 0 and 1228800
     * otherwise. A RuntimeException from the native call is only logged, so the new buffer and
     * level stay in place.
     */
    public void setPreviewParams(int videoWidth, int videoHeight, int frameRate, int bitrate, int minBitrate, int maxBitrate, int type, boolean isHardEncode, boolean isHardDecode) {
    	mCapLevel = type;
    	if(mCapLevel == 0) {
    	    mByteBuffer = ByteBuffer.allocateDirect(videoWidth * videoHeight * 3/2);
    	} else {
    	    mByteBuffer = ByteBuffer.allocateDirect(videoWidth * videoHeight * 4);
    	}
    	
    	try {
    		_setPreviewParams(videoWidth, videoHeight, frameRate, bitrate, minBitrate, maxBitrate, mCapLevel, isHardEncode, isHardDecode);
    	} catch (RuntimeException e) {
    		SDKToolkit.INKELOGE("ljc", "_setPreviewParams exception: " + e.toString());
    	}
    }
    
    public native void setOptInfo(String title, String body, boolean bEnable);

    /**
     * 多人连麦关注代唱角色
     *
     * @param followrole
     */
    public native void setFollowSingRole(boolean followrole);

    public native int postEventAI(int beginEnd, String config, int filterType, long beginTs);

    /**
     *
     * @param type true:伴唱     false:合唱
     * @param path 混音音乐
     */
    public native void startChorus(boolean type, boolean  data, String path);
    
    public void setChorusGetRemoteMusicTs(VideoEvent.OnChorusGetRemoteMusicTs listener) {
        mChorusListener = listener;
    }

    public native void stopChorus(String path);
    
    /**
     * Can be replaced at any time; events that arrive while it is null are dropped.
     */
    public void setEventListener(VideoEvent.EventListener listener) {
        mEventListener = listener;
    }
}
