/*
 * Declares the operations a live-video engine offers: SDK setup and room login, camera and preview
 * control, publishing one outgoing stream, playing remote streams by stream id, background and
 * gift music, audio recording, beauty and face-effect parameters, and status queries per stream.
 * The interface fixes no call order. Events reach callers through VideoEvent.EventListener
 * instances, registered either for the whole engine, for the publisher, or for a single played
 * stream.
 */
package com.quavatro.meelivevideo.zego.interfaces;

import android.content.Context;
import android.view.Surface;

import com.quavatro.meelivevideo.VideoEvent;

public interface IZegoSaber {
	/**
	 * One of three room-entry methods with the same room id, user id and app id parameters,
	 * alongside loginToLongTimeRoom and loginRoom.
	 */
	public void doRealLogin(String roomID, String userid, int mAppid);

	public void initSDK(Context context, int mAppId);

	/**
	 * Engine-wide listener, as opposed to the publisher listener and the per-stream player
	 * listener declared further down.
	 */
	public void setVideoEventListener(VideoEvent.EventListener videoEventListener);

	public void setEffectsParams(int effectkey, boolean onOff, String filtName);

	public void setPlayViewFor(Surface playSurface, String stream, String user);

	public void loadFilter(String path);

	public void setCameraIsMirror(boolean on);

	public void setCameraIsFront(boolean front);

	public void switchCamera();

	public void enableTorch(boolean enable);

	/**
	 * Only the first two ints are named, so each implementation defines what the remaining three
	 * mean.
	 */
	public void setCaptureParams(int w, int h, int a, int b, int c);

	public void setVideoParam(int width, int height, int fps, int bitrate);

	public void startPublish(String pubStream);

	public void stopPublish();

	public void startPlay(String stream);

	public void stopPlay(String stream);

	public void setVolume(String stream, int val);

	public void setPreviewView(Surface view);

	public void setNewSurface(Surface surface);

	public void resizePubView(int videoWidth, int videoHeight);

	public void startPlayBgMusic(String path, boolean pip, long position);

	public void stopPlayBgMusic();

	public void pauseBgMusic();

	public void resumeBgMusic();

	public void setMusicGain(int a);

	public void setAlScale(float alscale);

	public void setVoiceGain(int audioGain);

	public void setParamBeauty(int paramkey, float paramValue);

	public String getCurBGMusic();

	/**
	 * The int and boolean after the path are unnamed here, so their meaning belongs to the
	 * implementation.
	 */
	public void startRecordAudio(String pathAndName, int b, boolean c);

	public void stopRecordAudio();

	public void setFaceSticker(String path, boolean bUseMeitu);

	public void setFaceParam(int paramkey, float paramValue);

	public void enableBeauty(boolean on);

	public void setIsUseNeBeauty20(boolean on);

	public void loadBeautyResPath(String path);

	public void setEnableBeauty20(boolean on);

	public void setBeautyReshape20(int type, float value);

	public void setBeautyWhiteParams20(float value);

	public void setBeautySmoothParams20(float skin);

	public void setNeParamBeauty(int key, float level);

	public void setNeParamFaceReshape(int key, float level);

	public int getNetWorkStateValue();

	public int getSoundLevelOfStream(String streamId);

	public int getCaptureSoundLevel();


	public void setSendPicture(boolean send, String strUID, String strPicPath);

	public void setAACType(int value);

	public void setAACBitrate(int value);

	public void startPlayGiftMusic(String path);

	public void setUseSpeaker(boolean useSpeaker);

	/**
	 * Open time and open success are looked up by stream id, so callers pass the same id they gave
	 * to startPlay.
	 */
	public long getPlayStateOpenTime(String streamId);

	public boolean getPlayStateOpenSuccess(String streamId);

	public void forbidVideo(String streamId);

	public void setTestEnv(boolean openTest);

	public String getUID();

	public void setForwardUrl(String forwardUrl);

	public void setMixBGImg(String filePath);

	public long getMusicPos();

	public boolean isPlayingStream(String streamId);

	public void setPublisherEventCallback(VideoEvent.EventListener listener);

	public void setAudioEffectParams(String jsonParam);

	public void logoutRoom();

	public void startPreview();

	public void enableVAD(boolean enable);

	public void stopLinkPlay();

	/**
	 * The parent is typed as Object, so the compiler accepts any reference and only the
	 * implementation can check its type.
	 */
	public void setParentPlayer(Object parent, String streamId);

	/**
	 * This registration is keyed by stream id, so each played stream can report events to its own
	 * listener.
	 */
	public void setPlayerEventCallback(VideoEvent.EventListener listener, String streamId);

	public void setParent(Object parent);

	public void updatePlayView(String streamId, Object view);

	public boolean isPublishingStream();

	public void setMeetStream(boolean meetStream);

	public void setFourVideo(boolean fourVideo);

	public int getFPS();

	public void loginToLongTimeRoom(String roomID, String userid, int appId);

	public void setCommunicationMode(int mode);

	public void addPlayStreamReporter(String streamId);

	public void requestJoinLive();

	/**
	 * The accept and cancel methods share one signature, so the seq value and user fields must
	 * come from the same join request.
	 */
	public void acceptJoinLive(int seq, String fromUserId, String fromUserName, String roomId);

	public void cancelJoinLive(int seq, String fromUserId, String fromUserName, String roomId);

	public void setNeedReplayAfterPub(boolean needReplay);

	public void setPublishMute(boolean mute);

	/**
	 * Three-argument form with an int key and a long value; setSDKInfo(5, data) with only two
	 * arguments resolves to the long-key overload below, because the int widens to long.
	 */
	public void setSDKInfo(int key, long value, byte[] data);

	public void setSDKInfo(long key, byte[] data);

	public void loginRoom(String roomID, String userid, int appId);

	public void setIsFastPull(boolean fastPull);

	public void setOriginUrl(String originUrl);

	/**
	 * Interface methods are implicitly public, so leaving out the modifier here and on release
	 * changes nothing.
	 */
	void enableSendMirror(boolean enable);


	void release();

}
