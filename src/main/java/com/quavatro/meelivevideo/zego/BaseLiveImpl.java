/*
 * Wraps the Zego LiveRoom SDK for one live session. It covers room logout and reconnection,
 * playback and publish bookkeeping, the mixed-stream layout for the room owner, background and
 * gift music, audio recording to a file, camera and mirror settings, beauty and effect settings
 * passed to a filter factory, and per-stream quality reporters. Room events arrive through
 * handleStreamAdded and handleStreamDeleted, which start or stop playback and keep the mix input
 * list, the joined-user list and the reporters in step. State lives in public fields; release
 * tears it all down under mLock and empties the listener collections under mEventLock. The
 * music-end callback takes mEventLock too before notifying listeners on the main thread.
 */
package com.quavatro.meelivevideo.zego;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.quavatro.meelivevideo.Log;
import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoManager;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.interfaces.IZegoSaber;
import com.quavatro.meelivevideo.zego.util.ZegoLog;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import infra.thread.shadow.timer.NamedTimer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public abstract class BaseLiveImpl implements IZegoSaber {
    /**
     * Role values stored in mRole and compared by the reconnect timer to choose which stream id to
     * log in with; logoutRoom sets mRole to -100, which matches neither role.
     */
    public static final int ANCHOR = 1;
    public static final int AUDIENCE = 2;

    /**
     * Numeric play/publish state codes exposed as constants; none of them is read inside this
     * class.
     */
    public static final int PP_STATE_OK = 0;
    public static final int PP_STATE_STREAM_CREATE_FAILED = 4;
    public static final int PP_STATE_STREAM_NOT_EXIST = 6;
    public static final int PP_STATE_MEDIA_SERVER_CONN_FAILED = 7;
    public static final int PP_STATE_DNS_PARSE_FAILED = 8;
    public static final int PP_STATE_NOT_LOGIN_ROOM = 9;
    public static final int PP_STATE_LOGIC_SERVER_ERROR = 10;

    public static long APP_ID = 3092822466L;
    // placeholder app sign
    public static byte[] APP_KEY = new byte[32];

    public static long APP_ID2 = 2211277906L;
    // placeholder app sign
    public static byte[] APP_KEY2 = new byte[32];

    /**
     * Static, so the flag set through setTestEnv is shared by every instance rather than held per
     * session.
     */
    public static boolean isZegoTestEnv = false;
    /**
     * Background-music player, created on the first startPlayBgMusic call and uninitialised and
     * nulled by release; every music control method tolerates it being null.
     */
    private ZegoMediaPlayer mZegoMediaPlayer;

    /**
     * Separate player for gift sounds, so a gift effect does not stop or replace the background
     * track; created lazily by startPlayGiftMusic.
     */
    private ZegoMediaPlayer mZegoMediaGiftPlayer;

    public String mCurBGMusicPath;

    public boolean isInitSDK = false;
    public boolean isLoginRoom = false;
    public boolean preLoginRoom = false;
    public boolean isRoomOwner = false;
    public boolean isPublishMute = false;
    public boolean isReconnecting = false;
    public boolean isFastPull = false;

    public int mRole;
    public Handler mMainHandler;
    public String mPlayStreamId;
    public String mRoomID;
    public String mPublishStreamID;
    /**
     * Rebuilt by setVideoParam only once the SDK is initialised; until then the video values wait
     * in mVWidth, mVHeight, mVBitrate and mVFPS.
     */
    public ZegoAvConfig mZegoAvConfig;
    public int mStreamCounter = 0;
    public int curPublishRtt = 0;
    public int mAACType = 0;
    public int mAACBitrate = 0;

    public long mAppId;
    public byte[] mAppKey;
    public VideoFilterFactoryDemo mFilterFactory;

    /**
     * Mix configuration owned by the room owner; addMixStream and the stream handlers dereference
     * it without a null check, so it must be assigned before any stream event arrives for an
     * owner.
     */
    public ZegoCompleteMixStreamInfo info;
    public ZegoStreamMixer mZegoStreamMixer;
    /**
     * whetherHasPlayingStream reports true exactly when this list holds at least one entry.
     */
    public ArrayList<String> mOldSavedStreamList = null;
    /**
     * Created by doReConnect and cancelled by its own task once login succeeds, by logoutRoom, or
     * by release when auto logout is on.
     */
    public Timer mReconnectTimer = null;
    /**
     * Serialises release; the whole teardown and field reset happen while this monitor is held.
     */
    public Object mLock = new Object();
    public boolean isMeetStream = false;
    public int mPublishFlag = 0;
    public String mPublishTitle = "default";
    public String mForwardUrl = "";
    public String mOriginUrl = "fake_url";
    public String mUUID;
    public Surface mPubView = null;
    public String mMixImgId = null;
    public int mAppEnvID = 1;

    /**
     * Encode size, bitrate in bits per second and frame rate, as stored by setVideoParam; all zero
     * means no video parameters have been given since construction or the last release.
     */
    public int mVWidth = 0, mVHeight = 0, mVBitrate = 0, mVFPS = 0;
    /**
     * Camera capture size, which can differ from the encode size: setVideoParam raises it to
     * 720x1280 for any encode size larger than 480x640 in both dimensions.
     */
    public int mCapWidth = 720, mCapHeight = 1280;
    /**
     * Multiplier applied to the sound levels returned by getSoundLevelOfStream and
     * getCaptureSoundLevel.
     */
    public float mScale = 1.f;

    /**
     * Quality reporters keyed by played stream id; created lazily by addPlayStreamReporter, an
     * entry is released when its stream is deleted, and the whole map is released and nulled by
     * release.
     */
    public HashMap<String, ReportHolder> mQAPRecivers;
    public boolean mIsPublishing = false;
    public boolean mIsDisconnect = false;
    public boolean mIsLongTimeRoom = false;
    /**
     * Stream id to playing flag; read by isPlayingStream, which treats a missing key or a null map
     * as not playing.
     */
    public HashMap<String, Boolean> mPlayMap;

    public int mLoginStep = 0;
    public boolean enableVAD = false;

    // play surfaces keyed by slot
    public HashMap<String, Surface> mPlayViews = new HashMap<>();

    /**
     * Entries are added once by acceptJoinLive and removed by handleStreamDeleted using the
     * stream's user id.
     */
    public ArrayList<String> hasJoinedUsers = new ArrayList<String>();//join-live request seccussed userid

    /**
     * General event listeners; set to null by release and recreated on demand by
     * setVideoEventListener.
     */
    public ArrayList<VideoEvent.EventListener> mEventList = new ArrayList<VideoEvent.EventListener>();
    public HashMap<String, VideoEvent.EventListener> mPlayerEventListener = new HashMap<String, VideoEvent.EventListener>();
    /**
     * Guards the listener collections between release and the main-thread runnable posted from
     * onPlayEnd, so listeners are not iterated while release empties them.
     */
    public final Object mEventLock = new Object();

    /**
     * Last volume set per stream id through setVolume; a null or empty id, meaning the global play
     * volume, is stored under that same key.
     */
    public HashMap<String, Integer> volumeMap = new HashMap<>();
    public boolean isBeautyEnable = false;
    public boolean mUseHardwareEncode = false;
    public boolean mUseHardwareDecode = false;
    public boolean mUseRateControl = false;

    public String mUserIdentify;
    /**
     * Set by the audience reconnect path to the id that was being published when the connection
     * dropped.
     */
    public String pengdingPublishID = null;
    public String curPublishID = null;
    public VideoEvent.EventListener mPublisherEventListener;
    public boolean isFrontCamera = true;
    public boolean isSendMirror = true;
    public boolean isCapMirror = false;
    public boolean isPreviewMirror = true;
    public int mCurFPS = 15;
    public boolean isSendPicture = false; //whether send pictures

    public ZegoLiveRoom mZegoLiveRoom;
    public boolean isAudioRecording = false;
    /**
     * Stream id from the last forbidVideo call; a later call with null uses it to turn external
     * rendering off for that stream.
     */
    public String mCurForbidVideoSid = null;
    public boolean isStreamOpen = false;
    /**
     * Reset to -1 by release; no method in this class reads or changes it otherwise.
     */
    public int volBeforeOpen = -1;

    /**
     * Open only while a recording started by startRecordAudio is running; the record callback
     * writes into it and stopRecordAudio closes and nulls it.
     */
    public FileOutputStream mAudioRecFile;

    public int mCommunicationMode = 0;
    public boolean needReplayAfterPub = false;

    public Object mParentObj = null;
    public Object mParentPlayer = null;

    /**
     * Sequence number passed with each mix request; handleStreamAdded increments it after use and
     * handleStreamDeleted decrements it after use.
     */
    public int mixSeq = 0;
    /**
     * Size of one mix grid cell and the space left above the grid; with the defaults three cells
     * span 3*192 = 576 pixels, matching the output width set in addMixStream.
     */
    public int mixWidth = 192;
    public int mixHeight = 256;
    public int mixTopOffset = 140;

    /**
     * Publisher-side quality reporter created in the constructor; every setter that forwards to it
     * checks for null because release nulls it.
     */
    public QualityAssurancePoly mQAPSender;
    public AudioEffect effect;

    /**
     * Builds the SDK objects, the mixer and a handler on the main looper. getUUID runs first, so
     * the user identity is fixed at construction; when no application context is available getUUID
     * returns null and string concatenation appends the text null.
     */
    public BaseLiveImpl() {

        mUserIdentify = "Inke-android-" + getUUID();
        mZegoLiveRoom = new ZegoLiveRoom();
        mZegoStreamMixer = new ZegoStreamMixer();
        mOldSavedStreamList = new ArrayList<>();
        mMainHandler = new Handler(Looper.getMainLooper());
        mPlayMap = new HashMap<>();
        effect = new AudioEffect();
        ZegoLog.i("invoke enableAudioPrep2 method! v:" + ZegoLiveRoom.version() + " v2:" + ZegoLiveRoom.version2());
        mQAPSender = new QualityAssurancePoly();
        // The publisher reporter starts with stream type 1, the same value addPlayStreamReporter
        // and updateQualityReportPullType use while publishing.
        mQAPSender.setLiveStreamType(1);
    }

    @Override
    public void release() {
        // The outer block is held for the whole teardown; the listener collections are emptied
        // inside a nested mEventLock block so a posted music-end runnable sees either the full
        // list or null.
        synchronized (mLock) {
            // A running recording is stopped first, while the room still exists, so its file is
            // closed.
            if (isAudioRecording && mZegoLiveRoom != null) {
                stopRecordAudio();
            }
            // SDK logout, callback removal, uninit and timer cancel happen only when auto logout
            // is on; otherwise the SDK object and room survive release while the local state below
            // is still reset.
            if (VideoManager.autoLogoutZego) {
                if (mZegoLiveRoom != null) {
                    // Cleared before logoutRoom because logoutRoom returns immediately while the
                    // long-time-room flag is set, which would leave the room logged in.
                    mIsLongTimeRoom = false;
                    logoutRoom();
                    // The publisher, player and room callbacks plus the global filter and render
                    // hooks are detached before the SDK object is dropped, so no SDK callback
                    // reaches this instance afterwards.
                    mZegoLiveRoom.setZegoLivePublisherCallback(null);
                    mZegoLiveRoom.setZegoLivePlayerCallback(null);
                    mZegoLiveRoom.setZegoRoomCallback(null);
                    mZegoLiveRoom.unInitSDK();
                    ZegoExternalVideoFilter.setVideoFilterFactory(null, 0);
                    ZegoExternalVideoRender.setVideoRenderCallback(null);
                    mZegoLiveRoom = null;
                    ZegoLog.i("Zego SDK released!");
                }

                if (mReconnectTimer != null) {
                    mReconnectTimer.cancel();
                    mReconnectTimer = null;
                }
            }
            volumeMap.clear();
            if (mZegoMediaPlayer != null) {
                mZegoMediaPlayer.uninit();
                mZegoMediaPlayer = null;
                ZegoLog.i("ZegoMediaPlayer released!");
            }

            if (mZegoMediaGiftPlayer != null) {
                mZegoMediaGiftPlayer.uninit();
                mZegoMediaGiftPlayer = null;
                ZegoLog.i("ZegoMediaGiftPlayer released!");
            }

            if (mQAPSender != null) {
                mQAPSender._release();
                mQAPSender = null;
            }
            // Each reporter is released before its entry is removed through the iterator; the map
            // is then nulled, and addPlayStreamReporter recreates it on the next call.
            if (mQAPRecivers != null && mQAPRecivers.size() > 0) {
                Iterator<Map.Entry<String, ReportHolder>> enties = mQAPRecivers.entrySet().iterator();
                while (enties.hasNext()) {
                    Map.Entry<String, ReportHolder> entry = enties.next();
                    ReportHolder holder = entry.getValue();
                    if (holder != null) holder.getReporter()._release();
                    enties.remove();
                }
                mQAPRecivers.clear();
                mQAPRecivers = null;
            }

            synchronized (mEventLock) {
                if (mEventList != null) {
                    mEventList.clear();
                }
                mEventList = null;

                if (mPlayerEventListener != null) {
                    mPlayerEventListener.clear();
                }
                mPlayerEventListener = null;

                mPublisherEventListener = null;
            }

            if (mPlayMap != null) {
                mPlayMap.clear();
            }
            // Nulled rather than just cleared; isPlayingStream guards against the null map.
            mPlayMap = null;
            curPublishID = null;

            //all params reset at last!
            isInitSDK = false;
            isLoginRoom = false;
            isRoomOwner = false;
            mPlayStreamId = null;
            mRoomID = null;
            mPublishStreamID = null;
            mVWidth = mVHeight = 0;
            mCapWidth = 720;
            mCapHeight = 1280;
            mVBitrate = mVFPS = 0;
            isFrontCamera = true;
            isPublishMute = false;
            isStreamOpen = false;
            volBeforeOpen = -1;
            mParentPlayer = null;
        }
        ZegoLog.i("Zego wrapper released");
    }

    @Override
    public String getUID() {
        // Identity built in the constructor from a fixed prefix and the persisted UUID, also used
        // as user id and stream owner by each play reporter.
        return mUserIdentify;
    }

    @Override
    public int getSoundLevelOfStream(String streamID) {
        // Scales the SDK level by 30 and then by mScale and truncates; for example a level of 2.5
        // with mScale 1.0 gives (int) 75.0 = 75, and with mScale 0.5 gives 37. Requires
        // mZegoLiveRoom to be non-null.
        return (int) (mZegoLiveRoom.getSoundLevelOfStream(streamID) * 30 * mScale);
    }

    @Override
    public int getCaptureSoundLevel() {
        // Same scaling as getSoundLevelOfStream, applied to the local capture level.
        return (int) (mZegoLiveRoom.getCaptureSoundLevel() * 30 * mScale);
    }

    @Override
    public int getNetWorkStateValue() {
        // Maps the last publish round-trip time to three buckets: above 200 gives 100, above 100
        // up to 200 gives 10, and 100 or less gives 0; for example an rtt of 150 returns 10.
        int value = 0;

        if (curPublishRtt > 200) {
            return 100;
        } else if (curPublishRtt > 100) {
            return 10;
        }

        return value;
    }

    @Override
    public void setVoiceGain(int gain) {
        // The gain goes to the quality reporter for reporting and to the voice effect processor,
        // when each exists.
        if (mQAPSender != null) mQAPSender.setVoiceGain(gain);
        if (effect != null) effect.SetAudioEffectVolume(gain);
    }

    @Override
    public void setMusicGain(int gain) {
        // Recorded on the reporter and applied to the background-music player only; the gift
        // player's volume is untouched.
        if (mQAPSender != null) mQAPSender.setMusicGain(gain);
        if (mZegoMediaPlayer != null) {
            mZegoMediaPlayer.setVolume(gain);
        }
    }

    @Override
    public void setTestEnv(boolean bTest) {
        isZegoTestEnv = bTest;
    }

    /**
     * Shared callback for the background-music player; it is attached on each startPlayBgMusic and
     * detached by stopPlayBgMusic.
     */
    private IZegoMediaPlayerWithIndexCallback mMediaPlayerCallback = new IZegoMediaPlayerWithIndexCallback() {
        @Override
        public void onPlayStart(int index) {
            ZegoLog.i("ZegoMediaPlayer onPlayStart");
            // Applies the requested start offset once playback has started, since the position
            // passed to startPlayBgMusic is only stored and not given to start.
            if (mMusicStartPos > 0) {
                mZegoMediaPlayer.seekTo(mMusicStartPos);
            }
        }

        @Override
        public void onPlayPause(int index) {

        }

        @Override
        public void onPlayResume(int index) {

        }

        @Override
        public void onPlayStop(int index) {
        }

        @Override
        public void onPlayError(int code, int index) {
            ZegoLog.e("ZegoMediaPlayer onPlayError");

        }

        @Override
        public void onVideoBegin(int index) {
            ZegoLog.i("ZegoMediaPlayer onVideoBegin");

        }

        @Override
        public void onAudioBegin(int index) {
            ZegoLog.i("ZegoMediaPlayer onAudioBegin");

        }

        @Override
        public void onPlayEnd(int index) {
            ZegoLog.i("ZegoMediaPlayer onPlayEnd");
            // Listeners are notified on the main thread with MUSIC_PLAY_COMPLETE. The list is read when the
            // runnable runs, not when it is posted.
            if (mEventList != null && !mEventList.isEmpty()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // background music finished
                        synchronized (mEventLock) {
                            if (mEventList != null) {
                                for (VideoEvent.EventListener listener : mEventList) {
                                    listener.onVideoEvent(VideoEvent.MUSIC_PLAY_COMPLETE);
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onBufferBegin(int index) {

        }

        @Override
        public void onBufferEnd(int index) {

        }

        @Override
        public void onProcessInterval(long timestamp, int index) {

        }

        @Override
        public void onSnapshot(Bitmap bitmap, int index) {

        }

        @Override
        public void onLoadComplete(int index) {

        }

        @Override
        public void onSeekComplete(int code, long millisecond, int index) {
            ZegoLog.i("ZegoMediaPlayer onPlayStart");
        }

        @Override
        public void onReadEOF(int index) {

        }

    };

    /**
     * Start offset for the current background track, stored by startPlayBgMusic and applied by
     * onPlayStart; 0 or less means play from the beginning.
     */
    public long mMusicStartPos = 0;

    @Override
    public void startPlayBgMusic(String filePath, boolean isTone, long start) {

        if (TextUtils.isEmpty(filePath)) {
            ZegoLog.e("ZegoMediaPlayer error! The file path is null!");
            return;
        }
        if (mZegoMediaPlayer == null) {
            mZegoMediaPlayer = new ZegoMediaPlayer();
            mZegoMediaPlayer.init(1);
        }
        mMusicStartPos = start;
        mCurBGMusicPath = filePath;
        mZegoMediaPlayer.setEventWithIndexCallback(mMediaPlayerCallback);
        mZegoMediaPlayer.start(filePath, isTone);
    }

    @Override
    public void startPlayGiftMusic(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            ZegoLog.e("ZegoMediaPlayer PlayGiftMusic error! The file path is null!");
            return;
        }

        if (mZegoMediaGiftPlayer == null) {
            mZegoMediaGiftPlayer = new ZegoMediaPlayer();
            mZegoMediaGiftPlayer.init(0);
        }
        mZegoMediaGiftPlayer.start(filePath, false);
    }



    @Override
    public void stopPlayBgMusic() {
        // Pauses before stopping and then detaches the callback, so a stopped track does not raise
        // MUSIC_PLAY_COMPLETE; the player object itself is kept for reuse.
        if (mZegoMediaPlayer != null) {
            mZegoMediaPlayer.pause();
            mZegoMediaPlayer.stop();
            mZegoMediaPlayer.setEventWithIndexCallback(null);
        }
    }

    @Override
    public void pauseBgMusic() {
        if (mZegoMediaPlayer != null) {
            mZegoMediaPlayer.pause();
        }
    }

    @Override
    public void resumeBgMusic() {
        if (mZegoMediaPlayer != null) {
            mZegoMediaPlayer.resume();
        }
    }

    @Override
    public long getMusicPos() {
        if (mZegoMediaPlayer != null) {
            // Returns the SDK's current position for the background track, or 0 before any player
            // exists.
            return mZegoMediaPlayer.getCurrentDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlayingStream(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            ZegoLog.e("Error isPlayingStream! The streamId is null or empty!");
            return false;
        }
        // The map value may be null for an unknown stream, so it is read into a Boolean and null
        // is turned into false rather than unboxed.
        Boolean isPlaying = false;
        if (mPlayMap != null) isPlaying = mPlayMap.get(streamId);
        return isPlaying != null ? isPlaying : false;
    }

    @Override
    public boolean isPublishingStream() {
        return mIsPublishing;
    }

    @Override
    public void setVolume(String streamId, int volume) {
        // A null or empty id sets the volume for all played streams; any other id sets it for that
        // stream only. Either way the value is saved in volumeMap.
        if (streamId == null || streamId.equals("")) {
            mZegoLiveRoom.setPlayVolume(volume);
        } else {
            mZegoLiveRoom.setPlayVolume(volume, streamId);
        }
        SDKToolkit.INKELOGE("ljc", "save volume: " + volume + " stream:" + streamId);
        volumeMap.put(streamId, volume);
    }

    @Override
    public void setAACType(int type) {
        mAACType = type;
    }

    @Override
    public void setAACBitrate(int bitRate) {
        // The reporter receives the rate divided by 1024, for example 131072 becomes 128, while
        // mAACBitrate keeps the raw value later used by setPublishMute.
        if (mQAPSender != null) mQAPSender.setAudioEncodeBitrate(bitRate / 1024);

        mAACBitrate = bitRate;

    }

    /**
     * Hardware encoding and rate control are kept mutually exclusive: turning this on while rate
     * control is active disables rate control first.
     */
    public void setUseHardwareEncode(boolean isEnable) {
        if (isEnable && mUseRateControl) {
            mUseRateControl = false;
            mZegoLiveRoom.enableRateControl(mUseRateControl);
        }
        mUseHardwareEncode = isEnable;
        ZegoLiveRoom.requireHardwareEncoder(isEnable);
    }

    public void setUseHardwareDecode(boolean isEnable) {
        mUseHardwareDecode = isEnable;
        ZegoLiveRoom.requireHardwareDecoder(isEnable);
    }

    public void setUseRateControl(boolean isEnable) {
        // Mirror of setUseHardwareEncode: enabling rate control first turns hardware encoding off
        // when it was on.
        if (isEnable && mUseHardwareEncode) {
            mUseHardwareEncode = false;
            ZegoLiveRoom.requireHardwareEncoder(mUseHardwareEncode);
        }
        mUseRateControl = isEnable;
        mZegoLiveRoom.enableRateControl(mUseRateControl);
    }

    @Override
    public void setNeedReplayAfterPub(boolean replayAfterPub) {
        needReplayAfterPub = replayAfterPub;
    }

    /**
     * The width and height are ignored; the preview surface is detached and reattached so the SDK
     * picks up the new surface size.
     */
    @Override
    public void resizePubView(int ViewWidth, int ViewHeight) {
        if (mPubView != null) {
            mZegoLiveRoom.setPreviewView(null);
            mZegoLiveRoom.setPreviewView(mPubView);
        }
    }

    /**
     * Both getters read from the stream's reporter holder and fall back to false and 0 when no
     * reporter exists for that id.
     */
    @Override
    public boolean getPlayStateOpenSuccess(String streamId) {
        if (mQAPRecivers != null) {
            ReportHolder holder = mQAPRecivers.get(streamId);
            if (holder != null) return holder.getPlayOpenSuccess();
        }
        return false;
    }

    @Override
    public long getPlayStateOpenTime(String streamId) {
        if (mQAPRecivers != null) {
            ReportHolder holder = mQAPRecivers.get(streamId);
            if (holder != null) return holder.getPlayOpenTime();
        }
        return 0;
    }

    /**
     * Appends streamId to the mix input list with a layout rectangle chosen from its id; an id
     * already in the list is ignored. Requires info to be non-null.
     */
    public void addMixStream(String streamId) {
        if (info.inputStreamList != null) {
            for (int i = 0; i < info.inputStreamList.length; i++) {
                if (streamId.equals(info.inputStreamList[i].streamID)) {
                    SDKToolkit.INKELOGE("ljc", "same mix stream return!!");
                    return;
                }
            }
        }
        ZegoMixStreamInfo streamInfo = new ZegoMixStreamInfo();
        // With no play surfaces and no preview surface the stream gets the rectangle 0,0 to 1,1
        // and the output size, bitrate and fps are left unchanged.
        if (mPlayViews.isEmpty() && (mPubView == null)) {
            streamInfo.top = 0;
            streamInfo.left = 0;
            streamInfo.bottom = 1;
            streamInfo.right = 1;
        } else {
            // place each linked stream into a cell of a 3x2 grid below the top offset
            if (streamId.contains("mlinkm")) {
                streamInfo.top = mixTopOffset;
                streamInfo.left = 0;
                streamInfo.bottom = mixTopOffset + mixHeight;
                streamInfo.right = mixWidth;
            } else if (streamId.contains("mlinks1")) {
                streamInfo.top = mixTopOffset;
                streamInfo.left = mixWidth;
                streamInfo.bottom = mixTopOffset + mixHeight;
                streamInfo.right = mixWidth * 2;
            } else if (streamId.contains("mlinks2")) {
                streamInfo.top = mixTopOffset;
                streamInfo.left = mixWidth * 2;
                streamInfo.bottom = mixTopOffset + mixHeight;
                streamInfo.right = mixWidth * 3;
            } else if (streamId.contains("mlinks3")) {
                streamInfo.top = mixTopOffset + mixHeight;
                streamInfo.left = 0;
                streamInfo.bottom = mixTopOffset + mixHeight * 2;
                streamInfo.right = mixWidth;
            } else if (streamId.contains("mlinks4")) {
                streamInfo.top = mixTopOffset + mixHeight;
                streamInfo.left = mixWidth;
                streamInfo.bottom = mixTopOffset + mixHeight * 2;
                streamInfo.right = mixWidth * 2;
            } else if (streamId.contains("mlinks5")) {
                streamInfo.top = mixTopOffset + mixHeight;
                streamInfo.left = mixWidth * 2;
                streamInfo.bottom = mixTopOffset + mixHeight * 2;
                streamInfo.right = mixWidth * 3;
            }
            // The output is fixed at 576x1024, 1228800 bps and 15 fps whenever the grid layout is
            // used.
            info.outputBitrate = 1228800;
            info.outputFps = 15;
            info.outputHeight = 1024;
            info.outputWidth = 576;
        }

        streamInfo.streamID = streamId;
        // A background image id is applied only when it has more than one character; otherwise the
        // previous outputBackgroundImage stays.
        if (mMixImgId != null && mMixImgId.length() > 1)
            info.outputBackgroundImage = mMixImgId;

        // The input list is an array, so adding copies it into a list, appends and converts it
        // back; an empty or null array is replaced with a single-element array.
        if (info.inputStreamList == null || info.inputStreamList.length == 0) {
            info.inputStreamList = new ZegoMixStreamInfo[1];
            info.inputStreamList[0] = streamInfo;
        } else {
            List<ZegoMixStreamInfo> inputStreamList = new ArrayList<ZegoMixStreamInfo>(Arrays.asList(info.inputStreamList));
            inputStreamList.add(streamInfo);
            info.inputStreamList = inputStreamList.toArray(new ZegoMixStreamInfo[0]);
        }
    }

    @Override
    public void addPlayStreamReporter(String streamId) {
        if(TextUtils.isEmpty(streamId) || TextUtils.isEmpty(mUserIdentify)){
            ZegoLog.e("Error to addPlayStreamReporter! The streamId is null or empty!");
            return;
        }
        if(mQAPRecivers == null){
            mQAPRecivers = new HashMap<>();
        }
        if(mQAPRecivers.get(streamId) != null){
            SDKToolkit.INKELOGE("ljc", "streamId:" + streamId + " already has Reporter");
            return;
        }

        QualityAssurancePoly reporter = new QualityAssurancePoly();
        reporter.changeLogType(512);
        reporter.setCustomStreamId(streamId, mUserIdentify);
        reporter.setStreamURL(false, mOriginUrl, mUserIdentify, mUserIdentify, false);
        // Stream type is 1 while this client publishes and 4 otherwise;
        // updateQualityReportPullType applies the same mapping later to every reporter.
        reporter.setLiveStreamType(mIsPublishing ? 1 : 4);
        reporter.setAudioLive(mAppEnvID == 1 ? true : false);
        reporter.setStartTimeNode();
        // The second dash-separated part of the id becomes the reporter's slot; for example
        // abc-2-x gives slot 2, while an id without a dash sets no slot.
        String[] splits = streamId.split("-");
        if (splits.length > 1) {
            reporter.setSlot(splits[1]);
        }
        ReportHolder holder = new ReportHolder(reporter, false);
        mQAPRecivers.put(streamId, holder);
    }

    /**
     * Starts a timer that retries login at once and then every 10000 ms until isLoginRoom is true,
     * at which point the task cancels its own timer. The isReconnecting flag keeps a second call
     * from starting another timer.
     */
    public void doReConnect() {
        if (!isReconnecting) {
            isReconnecting = true;
            mReconnectTimer = new NamedTimer("ReConnect", "\u200bcom.quavatro.meelivevideo.zego.BaseLiveImpl");
            mReconnectTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isLoginRoom) {
                        mReconnectTimer.cancel();
                        isReconnecting = false;
                    } else {
                        // The anchor logs in again with its publish stream id. The audience path
                        // first saves the current publish id into pengdingPublishID and then logs
                        // in with its play stream id. Any other role value sends no login.
                        if (mRole == ANCHOR) {
                            mIsDisconnect = true;
                            mLoginStep = 0;
                            doRealLogin(mRoomID, mPublishStreamID, ANCHOR);
                            ZegoLog.w("doReConnect anchor login room!");
                        } else if (mRole == AUDIENCE) {
                            mIsDisconnect = true;
                            pengdingPublishID = curPublishID;
                            mLoginStep = 0;
                            doRealLogin(mRoomID, mPlayStreamId, AUDIENCE);
                            ZegoLog.w("doReConnect audience login room!");
                        }
                    }
                }
            }, 0, 10000);
        }
    }

    /**
     * Returns a per-installation id: the cached value, else the one persisted in
     * SharedPreferences, else a new random UUID that is stored with apply. Returns null when there
     * is no application context.
     */
    public String getUUID() {
        if (mUUID != null) {
            return mUUID;
        }
        Context appContext = SDKToolkit.getApplicationContext();
        SharedPreferences drawPref = null;

        if (appContext != null) {
            drawPref = appContext.getSharedPreferences("InkeRadioUUID", 0);
        }

        if (drawPref == null) {
            return null;
        }

        mUUID = drawPref.getString("InkeRadioUUIDString", null);
        if (TextUtils.isEmpty(mUUID)) {
            mUUID = UUID.randomUUID().toString();
            drawPref.edit().putString("InkeRadioUUIDString", mUUID).apply();
            SDKToolkit.INKELOGE("ljc", "set InkeRadioUUIDString:" + mUUID);
        }
        SDKToolkit.INKELOGE("ljc", "get mUUID:" + mUUID);
        return mUUID;
    }


    /**
     * For each new stream not published by the current user, the owner adds it to the mix list and
     * every client starts playing it; after the loop the owner sends one mix request when the
     * output stream id is longer than 37 characters.
     */
    public void handleStreamAdded(ZegoStreamInfo[] streamInfos, String roomID) {
        SDKToolkit.INKELOGE("ljc", "handleStreamAdded");
        if (streamInfos != null && streamInfos.length > 0) {
            String curUid = SDKToolkit.getUID();
            for (ZegoStreamInfo streamInfo : streamInfos) {
                // skip streams published by the current user
                if (curUid != null && curUid.equals(streamInfo.userID)) {
                    SDKToolkit.INKELOGE("ljc", "curUid:" + curUid + " not play same uid stream:" + streamInfo.streamID);
                    continue;
                }

                // For the owner the counter grows by the whole array length for each stream that
                // is not skipped; for example two new remote streams add 2+2 = 4.
                if (isRoomOwner) {
                    mStreamCounter += streamInfos.length;
                    addMixStream(streamInfo.streamID);
                }
                startPlay(streamInfo.streamID);
            }
            if (isRoomOwner && info.outputStreamId.length() > 37) {
                mZegoStreamMixer.mixStream(info, mixSeq++);
            }
        }
    }

    /**
     * For each removed stream this drops its user from the joined list, stops playback, removes it
     * from the owner's mix input list, decrements the counter per removed entry, and releases its
     * reporter. The owner then sends the updated mix under the same length condition as
     * handleStreamAdded.
     */
    public void handleStreamDeleted(ZegoStreamInfo[] streamInfos, String roomID) {
        SDKToolkit.INKELOGE("ljc", "handleStreamDeleted");
        if (streamInfos != null && streamInfos.length > 0) {
            for (ZegoStreamInfo streamInfo : streamInfos) {
                hasJoinedUsers.remove(streamInfo.userID);

                stopPlay(streamInfo.streamID);

                if (isRoomOwner) {
                    if (info.inputStreamList != null && info.inputStreamList.length > 0) {
                        // The array is copied into a list so matching entries can be removed
                        // through the iterator, then converted back to an array.
                        List<ZegoMixStreamInfo> inputStreamList = new ArrayList<ZegoMixStreamInfo>(Arrays.asList(info.inputStreamList));
                        for (Iterator<ZegoMixStreamInfo> iter = inputStreamList.iterator(); iter.hasNext(); ) {
                            if (iter.next().streamID.equals(streamInfo.streamID)) {
                                iter.remove();
                                mStreamCounter--;
                            }
                        }
                        info.inputStreamList = inputStreamList.toArray(new ZegoMixStreamInfo[0]);
                    }
                }

                if (mQAPRecivers != null && mQAPRecivers.size() > 0) {
                    ReportHolder holder = mQAPRecivers.remove(streamInfo.streamID);
                    if (holder != null) holder.getReporter()._release();
                }
            }
            if (isRoomOwner && info.outputStreamId.length() > 37) {
                mZegoStreamMixer.mixStream(info, mixSeq--);
            }

        }
    }

    @Override
    public void enableVAD(boolean enable) {
        enableVAD = enable;
    }

    @Override
    public void setSendPicture(boolean isOpen, String path, String file) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "setSendPicture mFilterFactory is null");
            return;
        }
        isSendPicture = isOpen;
        mFilterFactory.setSendPicture(isOpen, path, file);

        if (isOpen) { //should disable mirror.
            mZegoLiveRoom.enablePreviewMirror(false);
        } else {
            mZegoLiveRoom.enablePreviewMirror(isPreviewMirror);
        }
    }

    @Override
    public void setUseSpeaker(boolean enable) {
        if (mZegoLiveRoom != null) {
            SDKToolkit.INKELOGE("ljc", "setUseSpeaker:" + enable);
            mZegoLiveRoom.setBuiltInSpeakerOn(enable);
        }
    }

    @Override
    public void setAlScale(float scale) {
        mScale = scale;
    }

    @Override
    public void setVideoParam(int width, int height, int bitrate, int fps) {
        SDKToolkit.INKELOGE("ljc", "setVideoParam w=" + width + ",h=" + height + ",br=" + bitrate + ",fps=" + fps);
        mCapWidth = mVWidth = width;
        mCapHeight = mVHeight = height;
        mVBitrate = bitrate * 1000;
        mVFPS = fps;

        if (width > 480 && height > 640) {
            mCapWidth = 720;
            mCapHeight = 1280;
        }

        SDKToolkit.INKELOGE("ljc", "zego setVideoParam w:" + width + " h:" + height + " br:" + mVBitrate + " fps:" + fps);
        // A new config is applied only once the SDK is initialised and when the values pass the
        // checks: positive size, bitrate above 100 and fps above 9; otherwise the SDK keeps its
        // current config.
        if (isInitSDK && mZegoLiveRoom != null) {
            mZegoAvConfig = new ZegoAvConfig(3);
            if (mVWidth > 0 && mVHeight > 0 && mVBitrate > 100 && mVFPS > 9) {
                mZegoAvConfig.setVideoBitrate(mVBitrate);
                mZegoAvConfig.setVideoCaptureResolution(mCapWidth, mCapHeight);
                mZegoAvConfig.setVideoEncodeResolution(mVWidth, mVHeight);
                mZegoAvConfig.setVideoFPS(mVFPS);
                mZegoLiveRoom.setAVConfig(mZegoAvConfig);
            }
        }
        if (mQAPSender != null) {
            mQAPSender.setVideoBitrate(mVBitrate / 1024);
            mQAPSender.setVideoEncodeBitrate(mVBitrate / 1024);
            mQAPSender.setVideoSize(mVWidth, mVHeight);

            mQAPSender.setPushResolution(mVWidth, mVHeight);
            mQAPSender.setCaptureVideoResolution(mCapWidth, mCapHeight);
            mQAPSender.setCaptureFrameRate(mVFPS);
            mQAPSender.setVideoFrameRate(mVFPS);
        }
    }

    @Override
    public void forbidVideo(String streamId) {
        ZegoLog.e("streamID:" + streamId + " mCurForbidVideoSid:" + mCurForbidVideoSid);
        if (streamId != null) {
            ZegoExternalVideoRender.enableVideoRender(true, streamId);
        } else if (mCurForbidVideoSid != null) {
            ZegoExternalVideoRender.enableVideoRender(false, mCurForbidVideoSid);
        }
        mCurForbidVideoSid = streamId;
    }

    @Override
    public void setIsFastPull(boolean pull) {
        isFastPull = pull;
    }

    @Override
    public void setMixBGImg(String url) {
        SDKToolkit.INKELOGE("ljc", "zego setMixBGImg :" + url);
        mMixImgId = url;
    }

    @Override
    public void startRecordAudio(String path, int channel, boolean sample8000) {
        if (mZegoLiveRoom == null || isAudioRecording) {
            return;
        }
        isAudioRecording = true;
        mZegoLiveRoom.setZegoAudioRecordCallback(new IZegoAudioRecordCallback2() {
            @Override
            public void onAudioRecordCallback(byte[] bytes, int size, int sampleRate, int numChannels, int timeStamp) {
                if (mAudioRecFile != null) {
                    try {
                        mAudioRecFile.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        ZegoAudioRecordConfig config = new ZegoAudioRecordConfig();
        // The sample8000 flag selects mono at 8000 Hz, otherwise stereo at 44100 Hz.
        if (sample8000) {
            config.channels = 1;
            config.sampleRate = 8000;
        } else {
            config.channels = 2;
            config.sampleRate = 44100;
        }

        // The channel argument selects the record mask: 1 gives 4, 2 gives 1, 3 gives 2, and any
        // other value leaves the config's default mask.
        if (channel == 1) {
            config.mask = 4;
        } else if (channel == 2) {
            config.mask = 1;
        } else if (channel == 3) {
            config.mask = 2;
        }

        // The file is truncated, not appended to. It is opened after the callback is installed but
        // before recording is enabled on the SDK.
        try {
            mAudioRecFile = new FileOutputStream(new File(path), false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mZegoLiveRoom.enableSelectedAudioRecord(config);
    }

    @Override
    public void stopRecordAudio() {
        mZegoLiveRoom.enableSelectedAudioRecord(null);
        if (mAudioRecFile != null) {
            try {
                mAudioRecFile.close();
                mAudioRecFile = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isAudioRecording = false;
    }

    @Override
    public void setCameraIsFront(boolean front) {
        if (mFilterFactory != null) {
            mFilterFactory.setCameraIsFront(front);
        }
    }

    @Override
    public void setCameraIsMirror(boolean mirror) {
        if (mFilterFactory != null) {
            mFilterFactory.setCameraIsMirror(mirror);
        }
    }

    @Override
    public void setEnableBeauty20(boolean on) {
        if (mFilterFactory == null) {
            Log.e("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setEnableBeauty20(on);
    }

    @Override
    public void setBeautyReshape20(int type, float param) {
        if (mFilterFactory == null) {
            Log.e("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setBeautyReshape20(type, param);
    }

    @Override
    public void setBeautySmoothParams20(float param) {
        if (mFilterFactory == null) {
            Log.e("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setBeautySmoothParams20(param);
    }

    @Override
    public void setBeautyWhiteParams20(float param) {
        if (mFilterFactory == null) {
            return;
        }
        mFilterFactory.setBeautyWhiteParams20(param);
    }

    @Override
    public void setSDKInfo(int appEnvId, long id, byte[] key) {
        SDKToolkit.INKELOGE("ljc", "setSDKInfo appenvid:" + appEnvId + ", appId:" + id);
        if (appEnvId == 1 || appEnvId == 2) {
            APP_ID = id;
            APP_KEY = key;
            APP_ID2 = id;
            APP_KEY2 = key;
        } else {
            SDKToolkit.INKELOGE("ljc", "setSDKInfo fail! appenvid=" + appEnvId);
        }
    }

    @Override
    public void setSDKInfo(long id, byte[] key) {
        APP_ID = id;
        APP_KEY = key;
        SDKToolkit.INKELOGE("ljc", "setSDKInfo appId:" + id);
    }

    @Override
    public void setFourVideo(boolean fourVideo) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setFourVideo(fourVideo);
    }

    @Override
    public void loadBeautyResPath(String path) {
        if (mFilterFactory == null) {
            Log.e("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.loadBeautyResPath(path);
    }

    @Override
    public void loadFilter(String filter) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "mFilterFactory is null when loadFilter");
            return;
        }
        SDKToolkit.INKELOGE("ljc", "BaseLiveImpl loadFilter" + filter);
        mFilterFactory.loadFilter(filter);
    }

    @Override
    public void setCaptureParams(int width, int height, int bitrate, int fps, int mode) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "setCaptureParams mFilterFactory is null");
        }
    }

    @Override
    public void setEffectsParams(int type, boolean enable, String path) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setEffectsParams(type, enable, path);
    }

    @Override
    public void setFaceParam(int type, float value) {
        if (mFilterFactory == null) {
            Log.e("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setFaceParam(type, value);
    }

    @Override
    public void setFaceSticker(String path, boolean enable) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setFaceSticker(path, enable);
    }

    @Override
    public void setIsUseNeBeauty20(boolean use) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setIsUseNeBeauty20(use);
    }

    @Override
    public void setParamBeauty(int type, float value) {
        if (mFilterFactory == null) {
            SDKToolkit.INKELOGE("ljc", "mFilterFactory is null");
            return;
        }
        mFilterFactory.setParamBeauty(type, value);
    }

    @Override
    public void enableBeauty(boolean enable) {
        isBeautyEnable = enable;
        if (mZegoLiveRoom != null && mPubView != null) {
            if (enable) {
                mZegoLiveRoom.enableBeautifying(3);
            } else {
                mZegoLiveRoom.enableBeautifying(0);
            }
        }
        if (mFilterFactory != null) {
            mFilterFactory.enableBeauty(enable);
        }
    }

    @Override
    public void enableSendMirror(boolean enable) {
        if (mAppEnvID == 2 && isFrontCamera) {
            isSendMirror = enable;
            if (mZegoLiveRoom != null) {
                if (enable) {
                    isPreviewMirror = false;
                    isCapMirror = true;
                } else {
                    isPreviewMirror = false;
                    isCapMirror = false;
                }
                if (!isSendPicture) {
                    mZegoLiveRoom.enablePreviewMirror(isPreviewMirror);
                }
                mZegoLiveRoom.enableCaptureMirror(isCapMirror);
                setCameraIsMirror(isCapMirror);
            }
        }
    }

    @Override
    public void enableTorch(boolean enable) {
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.enableTorch(enable);
        }
    }

    @Override
    public void switchCamera() {
        if (isSendPicture) {
            return;
        }
        if (mAppEnvID == 2) {
            isFrontCamera = !isFrontCamera;
            SDKToolkit.INKELOGE("ljc", "zego use front camera:" + isFrontCamera);
            if (mZegoLiveRoom != null) {
                if (isFrontCamera && isSendMirror) {
                    isPreviewMirror = false;
                    isCapMirror = true;
                } else {
                    isPreviewMirror = false;
                    isCapMirror = false;
                }
                if (!isSendPicture) {
                    mZegoLiveRoom.enablePreviewMirror(isPreviewMirror);
                }
                mZegoLiveRoom.enableCaptureMirror(isCapMirror);
                mZegoLiveRoom.setFrontCam(isFrontCamera);
                setCameraIsFront(isFrontCamera);
                setCameraIsMirror(isCapMirror);
            }
        }
    }

    @Override
    public void startPreview() {
        if (mZegoLiveRoom != null && mPubView != null) {
            mZegoLiveRoom.enableCamera(true);
            mZegoLiveRoom.setFrontCam(isFrontCamera);
            setCameraIsFront(isFrontCamera);
            if (isBeautyEnable) {
                mZegoLiveRoom.enableBeautifying(3);
            } else {
                mZegoLiveRoom.enableBeautifying(0);
            }
            mZegoLiveRoom.setPreviewView(mPubView);
            mZegoLiveRoom.startPreview();
        }
    }

    @Override
    public void setPreviewView(Surface view) {
        mPubView = view;
    }

    @Override
    public void setNewSurface(Surface view) {
        if (mZegoLiveRoom != null) {
            mPubView = view;
            mZegoLiveRoom.setPreviewView(null);
            mZegoLiveRoom.setPreviewView(view);
        }
    }

    @Override
    public void setPlayViewFor(Surface view, String slot, String streamId) {
        SDKToolkit.INKELOGE("ljc", "zego setPlayViewFor view:" + view + "slot:" + slot + "sid:" + streamId);
        mPlayViews.put(slot, view);
        startPlay(streamId);
    }

    @Override
    public void updatePlayView(String streamId, Object view) {
        SDKToolkit.INKELOGE("ljc", "zego updatePlayView streamID:" + streamId + "view:" + view
                + "mZegoLiveRoom:" + (mZegoLiveRoom != null));
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.updatePlayView(streamId, view);
        }
    }

    @Override
    public void setPublishMute(boolean mute) {
        isPublishMute = mute;
        if (mZegoLiveRoom != null) {
            SDKToolkit.INKELOGE("ljc", "zego mute:" + mute);
            mZegoLiveRoom.enableMic(!mute);
            // keep a minimal audio bitrate while muted
            if (mute) {
                mZegoLiveRoom.setAudioBitrate(100);
            } else if (mAACBitrate > 0) {
                mZegoLiveRoom.setAudioBitrate(mAACBitrate);
            } else {
                mZegoLiveRoom.setAudioBitrate(131072);
            }
        }
        if (mFilterFactory != null) {
            mFilterFactory.setAudioMute(mute);
        }
    }

    @Override
    public void setCommunicationMode(int mode) {
        mCommunicationMode = mode;
    }

    @Override
    public void setMeetStream(boolean meetStream) {
        isMeetStream = meetStream;
    }

    @Override
    public void acceptJoinLive(int seq, String userId, String userName, String roomId) {
        if (!hasJoinedUsers.contains(userId)) {
            hasJoinedUsers.add(userId);
        }
        mZegoLiveRoom.respondJoinLiveReq(seq, 0);
        ZegoLog.i("Accept audience's join live request!");
    }

    @Override
    public void cancelJoinLive(int seq, String userId, String userName, String roomId) {
        mZegoLiveRoom.respondJoinLiveReq(seq, 1);
        ZegoLog.i("Cancel audience's join live request");
    }

    @Override
    public void requestJoinLive() {
        mZegoLiveRoom.requestJoinLive(new IZegoResponseCallback() {
            @Override
            public void onResponse(int result, String fromUserId, String fromUserName) {
                if (result == 0) {
                    String streamId = generateStreamID();
                    startPublish(streamId);
                } else {
                    ZegoLog.w("Request join live is canceled by anchor!");
                }
            }
        });
    }

    @Override
    public void setVideoEventListener(VideoEvent.EventListener listener) {
        if (mEventList == null) {
            mEventList = new ArrayList<>();
        }
        if (listener != null) {
            for (VideoEvent.EventListener existing : mEventList) {
                if (existing == listener) {
                    SDKToolkit.INKELOGE("ljc", "same audio listenter");
                    return;
                }
            }
            mEventList.add(listener);
        }
    }

    @Override
    public void setPlayerEventCallback(VideoEvent.EventListener listener, String streamId) {
        if (TextUtils.isEmpty(streamId) || listener == null) {
            ZegoLog.e("setPlayerEventCallback error streamId:" + streamId);
            return;
        }
        setVideoEventListener(listener);
        if (mPlayerEventListener != null) {
            mPlayerEventListener.put(streamId, listener);
        }
    }

    @Override
    public void setPublisherEventCallback(VideoEvent.EventListener listener) {
        // The listener replaces the publisher listener; passing null clears it without removing
        // the previous one from the general list.
        mPublisherEventListener = listener;
        setVideoEventListener(listener);
    }

    @Override
    public void setParentPlayer(Object parent, String streaID) {
        mParentPlayer = parent;
    }

    @Override
    public void setParent(Object parent) {
        mParentObj = parent;
    }

    public void updateQualityReportPullType(boolean isPush) {
        // Sets stream type 1 on every play reporter when pushing and 4 otherwise; holders or
        // reporters that are null are skipped.
        if (mQAPRecivers == null || mQAPRecivers.isEmpty())
            return;

        ReportHolder holder;
        for (Iterator iterator = mQAPRecivers.values().iterator(); iterator.hasNext(); ) {
            holder = (ReportHolder) iterator.next();
            if (holder == null || holder.getReporter() == null) continue;
            holder.getReporter().setLiveStreamType(isPush ? 1 : 4);

        }
    }

    /**
     * get current playing Bgmusic file path
     */
    @Override
    public String getCurBGMusic() {
        return mCurBGMusicPath;
    }

    /**
     * get fps setted
     */
    @Override
    public int getFPS() {
        return mCurFPS;
    }

    public boolean whetherHasPlayingStream() {
        return mOldSavedStreamList != null && !mOldSavedStreamList.isEmpty();

    }

    @Override
    public void setForwardUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mForwardUrl = url;
            ZegoLog.i("Zego forward url: " + mForwardUrl);
        } else {
            ZegoLog.e("Zego forward url is empty or null!");
        }
    }

    @Override
    public void setOriginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            ZegoLog.e("The origin url is null or empty!");
            return;
        }
        mOriginUrl = url;
    }

    @Override
    public void setAudioEffectParams(String jsonParam){
        if(effect != null){
            effect.setAudioEffectConfigParams(jsonParam);
        }
    }


    @Override
    public void logoutRoom() {
        // In long-time-room mode the method returns at once, so neither the room logout nor the
        // reconnect-timer cancel below happens.
        if (mIsLongTimeRoom) {
            return;
        }
        SDKToolkit.INKELOGE("ljc", "logoutRoom mZegoLiveRoom:" + mZegoLiveRoom + " isLoginRoom:" + isLoginRoom);
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.logoutRoom();
            isLoginRoom = false;
            preLoginRoom = false;
            mIsDisconnect = false;
            mLoginStep = 0;
            // A role matching neither ANCHOR nor AUDIENCE, so a reconnect tick that still runs
            // sends no login.
            mRole = -100;
            ZegoLog.i("Logout room!");
            curPublishID = null;
            mIsPublishing = false;
        }

        // Cancels any reconnect loop and clears isReconnecting so a later doReConnect can start a
        // new timer.
        if (mReconnectTimer != null) {
            mReconnectTimer.cancel();
            mReconnectTimer = null;
            isReconnecting = false;
        }
    }



    /**
     * Returns null here; requestJoinLive passes whatever this returns to startPublish.
     */
    public String generateStreamID() {
        return null;
    }


}
