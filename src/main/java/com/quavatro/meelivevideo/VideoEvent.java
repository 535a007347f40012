/*
 * Gathers the integer event codes the video engine reports, together with the callback interfaces
 * through which results reach the app. The codes cover pull and push stream state, network and
 * bitrate changes, chorus, player and one-to-one call events. A code travels as Message.what.
 * EventHandler and EffectEventHandler are Handlers bound to the main looper, so a message posted
 * from any thread becomes a listener call on the main thread. EventHandler passes only the code
 * on, while EffectEventHandler maps its own codes 1 to 11 to the effect callbacks and reads
 * msg.obj for the codes that carry data.
 */
package com.quavatro.meelivevideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavatro.inke.effects.CheetahResult;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.nio.ByteBuffer;

public class VideoEvent {
	
	// video stream receive event
	public static final int STREAM_PAUSED             = 0x0004;
	public static final int STREAM_BUFFERING          = 0x0005;
	public static final int STREAM_CONTINUE           = 0x0006;
	public static final int PULL_STREAM_FAILED        = 0x0007;
	public static final int STREAM_ENDED              = 0x0009;
	public static final int MUSIC_PLAY_COMPLETE       = 0x000a;
	public static final int MUSIC_PLAY_START          = 0x000b;
	public static final int CAMERA_CAN_NOT_OPEN       = 0x000e;
	public static final int CAMERA_ERROR              = 0x000f;
	public static final int PLAYER_LOOP_REPEATE       = 0x0010;
	public static final int SEEK_FINISH               = 0x0011;
	public static final int PLAY_FINISH               = 0x0012;
	public static final int STREAM_COMPLETE           = 0x0013;
	
	public static final int COULD_PUSH_TO_HOT         = 0x000c;
	public static final int COULD_NOT_PUSH_TO_HOT     = 0x000d;
	
	public static final int AUDIO_CAP_NEED_AUTH       = 0x007d;

	public static final int NEED_REDUCE_PLAYERS_VOLUME = 0x0014;
	public static final int PREVIEW_START_OK = 0x0015;
	
	// video stream send event
	public static final int NETWORK_PREPARING  = 0x0001;
	public static final int NETWORK_PREPARED   = 0x0002;
	public static final int NETWORK_ERROR      = 0x0003;
	public static final int LOW_BANDWIDTH      = 0x0065;
	public static final int BAD_BANDWIDTH      = 0x0066;
	public static final int NETWORK_CHECK_POINT = 0x0067; // 带宽检测点
	
	public static final int NETWORK_UNREACH  = 0x0064;
	public static final int RESET_SENDER  = 0x0068;
	public static final int INC_BITRATE  = 0x0069;
	public static final int DEC_BITRATE  = 0x006a;
	public static final int BITERATE_FLOOR_LEVEL  = 0x006b;
	public static final int SWITCH_UP_STREAM_URL  = 0x006c;
	public static final int KRONOS_NEED_REDISPATCH  = 0x006e;
	public static final int STREAM_NO_DATA = 0x006e; 
	public static final int KRONOS_SEND_KEY_FRAME  = 0x0070;
	public static final int NETWORK_OPTIMIZE_NO_EFFECT = 113;
	public static final int KRONOS_PUSH_LOGIN_SUCCESS = 0x0072;
	public static final int MATCH_AUDIO_TS_OK = 123;
	public static final int MATCH_AUDIO_TS_FAIL = 124;
	
	//断流重连事件
	public static final int RTMP_STREAM_KEEP_ALIVE = 0x1000;
	/**
	 * 重连
	 */
	public static final  int RECONNECT_VIDEO = 121;
	public static final  int RECONNECT_ALL = 122;
	
	public static final int NETWORK_LONG_TIME_DISABLE = 200;
	
	//停推流的超时
	public static final int STOP_PUBLISH_BACKGROUND_TIMEOUT = 210;   // 后台停推流超时
	public static final int STOP_PUBLISH_UPLOAD_TIMEOUT = 220;       // 异步停推流超时
	
	//多人连麦
	
	public static final int CHORUS_CREATE_EVNET = 0x9000;
	public static final int CHORUS_JOIN_EVNET = 0x9001;
	public static final int CHORUS_END_EVNET = 0x9002;
	public static final int CHORUS_IS_FOLLOW_MODE_EVNET = 0x9003;
	public static final int CHORUS_IS_CHORUS_MODE_EVNET = 0x9004;
	public static final int CHORUS_DELAY_NOT_OK = 0x9005;
	public static final int CHORUS_DELAY_OK = 0x9006;
	
	public static final int CHORUS_JOIN_HALFWAY_EVENT = 0x9007;
	public static final int CHORUS_JOIN_HALFWAY_SUCCESS_EVENT = 0x9008;
	
    
    //录屏
    public static final int MP4_RECORD_START = 126;

	//audio
	public static final int AUDIO_FIRST_RENDERING = 611;
	//播放 MP事件
	public static final int MP_STOPED = 601;
	public static final int PLAY_PREPARED = 603;
	public static final int PLAYER_AUDIO_LINK_OPEN = 604;

	public static final int VIDEO_FIRST_RENDERING = 602;
	public static final int PLAYER_CUR_BITRATE_UPDATE = 501;
	public static final int PLYAER_SWITCH_URL_EVENT = 502;

	// one-to-one call events, delivered with a message and an extra to a CallEventListener
	public static final int TYPE_AUDIO_CALL_LINK_REQUEST_ACCEPT = 0xA001;
	public static final int TYPE_AUDIO_CALL_LINK_REQUEST_REJECT = 0xA002;
	public static final int TYPE_AUDIO_CALL_LINK_HANGUP = 0xA003;
	public static final int TYPE_AUDIOCALL_OTHER_HANGUP = 0xA004;
	public static final int TYPE_AUDIOCALL_INFO = 0xA005;

	/**
	 * 人脸表情检测接口
	 */
	public interface FaceDetectEventListener {
		public void FaceDetectResults(CheetahResult[] face, int type, int frameID);
	}

	/**
	 * 人脸动画特效渲染接口
	 */
	public interface EffectEventListener {
		public void onVideoEffectEvent(String url);
		public void onVideoEffectEventFinish();
		public void onVideoEffectEventError();
		public void onMouthIsOpen(boolean isOpen);
		public void onEyeIsBlink(boolean isBlink);
		public void onAnimationEffectComplete(Object obj);
		public void onAnimationEffectBoutComplete(Object obj);
		public void onFaceDetect();
		public void onNoFaceDetect();
	}

	/**
	 * 图像视频数据回调
	 */
	public interface RenderVideoDataListener {
		public void OnRenderVideoDataBuffer(ByteBuffer pixBuff);
	}
	
	/**
	 * 视频分辨率变化
	 */
	public interface VideoSizeChangedListener {
		public void OnVideoSizeChanged(int videoWidth, int videoHeight);
	}
	
	/**
	 * 手机旋转方向改变
	 */
	public interface VideoRotationChangedEventListener {
		public void OnVideoRotationChangedDegree(int degree);
	}
	
	/**
	 * 缓存视频下载进度
	 */
	public interface CacheDownloadProEventListener {
		public void onCacheVideoDownloadEvent(int event, int value, String msg);
	}
	
	/**
	 * 缓存视频错误码
	 */
	public interface CacheDownloadErrorCodeEventListener {
		public void onCacheVideoDownloadErrorCodeEvent(int event, int errCode, String msg);
	}

	/**
	 * 缓存视频下载信息回调
	 */
	public interface CacheDownloadInfoEventListener {
		public void OnCacheDownloadInfoEventListener(String key, String val);
	}
	
	/**
	 * 播放器SEI信息回调
	 */
	public interface VideoPlayerSeiInfoEventListener {
		public void onSeiInfo(int videoId, int len, ByteBuffer info);
	}

	/**
	 * VideoSender queries this synchronously when native code asks for the remote music timestamp;
	 * the int returned goes straight back to native code, and 0 is used when no listener is set.
	 */
	public interface OnChorusGetRemoteMusicTs {
		public int onGetRemteMusicTs();
	}
	
	/**
	 * 房间审核通知接口
	 */
	public interface RoomAuditNotifyListener{
		public void onToast(int error_code, String msg);
	}
	
	/**
	 * The plain callback gets only the event code, because EventHandler forwards msg.what and
	 * ignores arg1, arg2 and obj.
	 */
	public interface EventListener {
		public void onVideoEvent(int what);
	}

	/**
	 * An EventListener that also takes the message and extra of a call event (the transaction id
	 * of an accept, the uid of a hangup, the JSON of call info); plain events come with both null.
	 */
	public interface CallEventListener extends EventListener {
		public void onCallEvent(int type, String message, String extra);

		/**
		 * Because of this default, a CallEventListener can be registered anywhere an EventListener
		 * is taken, such as EventHandler or VideoSender.setEventListener, and every plain code
		 * still arrives through onCallEvent.
		 */
		@Override
		default void onVideoEvent(int what) {
			onCallEvent(what, null, null);
		}
	}
	
	/**
	 * Dispatches engine event codes to one EventListener on the looper it was built with; the
	 * listener is fixed at construction, so switching listeners means forwarding from it, as
	 * VideoSender does, or building a new handler.
	 */
	public static class EventHandler extends Handler {

		private EventListener mEventListener;

		public EventHandler(Looper loop, EventListener listener) {
			super(loop);
			mEventListener = listener;
		}

		/**
		 * Builds a main-thread handler, but returns null when Looper.getMainLooper() gives no
		 * looper, so callers such as VideoSender test the handler for null before posting.
		 */
		public static EventHandler getEventHandler(EventListener listener) {
			Looper mainLooper = Looper.getMainLooper();
			if (mainLooper != null) {
				return new EventHandler(mainLooper, listener);
			}
			return null;
		}

		/**
		 * With a null listener every message is silently dropped rather than raising an error.
		 */
		@Override
		public void handleMessage(Message msg) {
			if (mEventListener != null) {
				mEventListener.onVideoEvent(msg.what);
			}
		}

	}
	
	/**
	 * Uses the same main-looper dispatch as EventHandler, but decodes its own code space instead
	 * of forwarding it: one what value means different things in the two handlers, so a message
	 * must be posted to the matching handler.
	 */
	public static class EffectEventHandler extends Handler {
		private EffectEventListener mEventListener;

		public EffectEventHandler(Looper loop, EffectEventListener listener) {
			super(loop);
			mEventListener = listener;
		}

		public static EffectEventHandler getEventHandler(EffectEventListener listener) {
			Looper mainLooper = Looper.getMainLooper();
			if (mainLooper != null) {
				return new EffectEventHandler(mainLooper, listener);
			}
			return null;
		}

		/**
		 * Every message is logged, including those later dropped for a null listener or an unknown
		 * code.
		 */
		@Override
		public void handleMessage(Message msg) {
			SDKToolkit.INKELOGE("ljc", "mEventListener:" + mEventListener + " msg.what:" + msg.what);
			if (mEventListener != null) {
				// Code 1 casts msg.obj to String, so any other non-null type throws
				// ClassCastException; codes 8 and 9 pass msg.obj on untyped; 4/5 and 6/7 are pairs
				// mapping to true and false of one callback; anything outside 1 to 11 is ignored.
				switch (msg.what) {
				case 1:     //特效路径
					mEventListener.onVideoEffectEvent((String) msg.obj);
					break;
				case 2:     //完成
					mEventListener.onVideoEffectEventFinish();
					break;
				case 3:     //失败
					mEventListener.onVideoEffectEventError();
					break;
				case 4:     //张嘴
					mEventListener.onMouthIsOpen(true);
					break;
				case 5:     //闭嘴
					mEventListener.onMouthIsOpen(false);
					break;
				case 6:     //眨眼
					mEventListener.onEyeIsBlink(true);
					break;
				case 7:     //闭眼
					mEventListener.onEyeIsBlink(false);
					break;
				case 8:
					mEventListener.onAnimationEffectComplete(msg.obj);
					break;
				case 9:
					mEventListener.onAnimationEffectBoutComplete(msg.obj);
					break;
				case 10:
					mEventListener.onFaceDetect();
					break;
				case 11:
					mEventListener.onNoFaceDetect();
					break;
				default:
					break;
				}
			}
		}

	}
}
