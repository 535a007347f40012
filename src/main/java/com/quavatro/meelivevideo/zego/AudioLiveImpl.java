/*
 * Runs an audio-first live session on the ZegoLiveRoom SDK. initSDK configures the engine and
 * registers its callbacks, and doRealLogin enters a room; the login callback then publishes (role
 * 1) or replays saved streams (role 2). Requests that arrive before the SDK or the room is ready
 * are parked: play ids go to mPendingList and a publish id goes to pengdingPublishID, and the init
 * and login completion callbacks replay them. Login and play state is guarded by mLock and
 * listener access by mEventLock, and listener events are posted to mMainHandler. The publisher,
 * player and room callbacks republish, replay after 3 s or reconnect on failure, and feed quality
 * figures to the QualityAssurancePoly reporters.
 */
package com.quavatro.meelivevideo.zego;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoManager;
import com.quavatro.meelivevideo.VideoPlayer;
import com.quavatro.meelivevideo.device_adapt.DeviceInfo;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.quality.maidian.Maidian;
import com.quavatro.meelivevideo.quality.maidian.SDkVersion;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.util.ZegoLog;
import com.zego.zegoavkit2.entities.VideoFrame;
import com.zego.zegoavkit2.enums.VideoPixelFormat;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoavkit2.videorender.IZegoVideoRenderCallback;
import com.zego.zegoavkit2.videorender.VideoRenderType;
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import app.sdk.core.foundation.base.permission.PermissionChecker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频的推拉流接口
 */
public class AudioLiveImpl extends BaseLiveImpl {
    /**
     * Stores the role and ids, then logs into the room once, or plays directly when already logged
     * in. Success and failure are handled in the SDK login callback. Per role, that callback
     * starts publishing, plays the streams already in the room, or replays streams saved before a
     * disconnect. The method also installs the publisher, player, room and audio pre-processing
     * callbacks after each login request.
     */
    @Override
    public void doRealLogin(String roomId, String streamId, int role) {
        // The whole login runs under mLock, the same lock startPlay takes, so a play request
        // cannot interleave with a half-done login.
        synchronized (mLock) {
            // The role and ids are recorded before the readiness check, so that onInitSDK can
            // later call loginRoom with them. Role 2 keeps a play id and role 1 a publish id; any
            // other role stores neither.
            mRole = role;
            mRoomID = roomId;
            if (role == 2) {
                mPlayStreamId = streamId;
            } else if (role == 1) {
                mPublishStreamID = streamId;
            }

            // Before init completes this only saves state. onInitSDK logs in later if preLoginRoom
            // is still false and mRoomID is not empty.
            if (!isInitSDK || mZegoLiveRoom == null) {
                return;
            }

            // Already in the room and not recovering from a disconnect: no second login is made.
            // Role 2 simply starts playing the given stream.
            if (isLoginRoom && !mIsDisconnect) {
                ZegoLog.w("You have been login room!");
                if (role == 2) {
                    SDKToolkit.INKELOGE("zlive","login direct play streamId:"+streamId);
                    if(streamId!=null)
                        this.startPlay(streamId);
                }
                return;
            }

            // mLoginStep is 0 when idle, 1 while a login is outstanding and 2 after success. Any
            // non-zero value returns here, so only a call that finds 0 reaches loginRoom.
            if (mLoginStep > 0) return;

            mLoginStep = 1;
            // Captured so that the completion callback can log how long the login took.
            final long starttime = System.currentTimeMillis();
            // Sets up reporter and mix-stream state for the role. initBeforeLogin itself does
            // nothing while mIsDisconnect is set, so recovery logins keep the earlier setup.
            initBeforeLogin(role, streamId, roomId);

            // The room id is passed as both room id and room name.
            boolean ret = mZegoLiveRoom.loginRoom(roomId, roomId, role, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int errCode, ZegoStreamInfo[] zegoStreamInfos) {
                    ZegoLog.e("Zego login room completed! ResultCode: " + errCode);
                    SDKToolkit.INKELOGE("zlive"," login time:"+(System.currentTimeMillis()-starttime));
                    // errCode 0 is success; every other code goes to the failure branch below.
                    if (errCode == 0) {
                        // Role 1 publishes its own stream, then plays and adds to the mix each
                        // stream already in the room. A mix request is sent only when the forward
                        // URL in info is longer than 37 characters, and each request takes the
                        // next mixSeq. For example, three existing streams give three requests
                        // with consecutive sequence numbers.
                        if (role == 1) {
                            isLoginRoom = true;
                            startPublish(streamId);
                            for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                                startPlay(streamInfo.streamID);
                                addMixStream(streamInfo.streamID);
                                if (info.outputStreamId.length() > 37) {
                                    mZegoStreamMixer.mixStream(info, mixSeq++);
                                }
                            }
                            ZegoLog.i("Anchor login room success and start publishing stream!");
                        } else if (role == 2) {
                            // Role 2 issues a publish that startPublish parked while not logged
                            // in. The id is then cleared so that it runs only once.
                            isLoginRoom = true;
                            if( pengdingPublishID!=null){
                                startPublish(pengdingPublishID);
                                pengdingPublishID = null;
                            }
                            // Only a re-login after a disconnect replays streams. Only ids found
                            // both in the room's current stream list and in mOldSavedStreamList
                            // are restarted.
                            if(mIsDisconnect){
                                for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                                    // 如果是断网后重新登录房间，就调用startPlay拉之前的流
                                    if(mOldSavedStreamList.contains(streamInfo.streamID)){
                                        ZegoLog.e("zlive,onLoginCompletion to play " + streamInfo.streamID);
                                                startPlay(streamInfo.streamID);
                                    }
                                }
                            }
                            ZegoLog.i("Audience login room success and start playing stream! num:" + zegoStreamInfos.length );
                        }
                        // Set for every role that succeeds: the disconnect recovery is over and
                        // mLoginStep becomes 2, which blocks further loginRoom calls here.
                        mIsDisconnect = false;
                        isLoginRoom = true;
                        mLoginStep = 2;
                    } else {
                        // Failure resets mLoginStep to 0 so a later attempt can pass the step
                        // guard. A parked publish id is kept in curPublishID, and doReConnect is
                        // asked to try again.
                        ZegoLog.e("login room failed, the error code is : " + errCode);
                        isLoginRoom = false;
                        mLoginStep = 0;
                        if (pengdingPublishID != null) {
                            curPublishID = pengdingPublishID;
                        }
                        doReConnect();
                    }
                }
            });
            // Set as soon as loginRoom was requested, whatever it returned. startPlay needs it to
            // play rather than park, and onInitSDK checks it so that it does not log in a second
            // time.
            preLoginRoom = true;
            // A synchronous refusal from the SDK means no callback will come, so the step goes
            // back to 0 to allow a retry.
            if(!ret){
                mLoginStep = 0;
            }
            ZegoLog.i("Login room  result: " + ret + " roomId:" + roomId + " streamId:" + streamId);
            // 音频、视频设置推流、拉流的回调
            mZegoLiveRoom.setZegoLivePublisherCallback(mPublisherCallback);
            mZegoLiveRoom.setZegoLivePlayerCallback(mPlayerCallback);
            mZegoLiveRoom.setZegoRoomCallback(mRoomCallback);
            // Raw PCM frames of 512 stereo samples at 44100 Hz, about 11.6 ms each (512 / 44100),
            // are routed to audioPrepCallback2. That callback either silences a frame or runs the
            // effect on it before encoding.
            ZegoExtPrepSet prepSet = new ZegoExtPrepSet();
            // 是否对音频数据进行编码：false(默认)  true(编码)
            prepSet.encode = false;
            prepSet.sampleRate = 44100;
            prepSet.channel = 2;
            prepSet.samples = 512;
            mZegoLiveRoom.setAudioPrepCallback(audioPrepCallback2,prepSet);
        }
    }

    /**
     * Configures the engine once and registers the render, device, live-event and init callbacks.
     * It then starts the asynchronous SDK init, whose completion callback performs a deferred
     * login and flushes parked plays. A second call while isInitSDK is true, or a call with no
     * mZegoLiveRoom, only logs a warning.
     */
    @Override
    public void initSDK(Context context, int env) {

        // Runs only when init has not been marked done and an SDK instance exists.
        if (!isInitSDK && mZegoLiveRoom != null) {
            ZegoLog.i("Initialize zego sdk CmMode:" + mCommunicationMode);
            // 设置音频设备模式
            ZegoLiveRoom.setAudioDeviceMode(2);
            // The user id becomes the publish title only when it is non-empty; otherwise
            // mPublishTitle keeps its earlier value.
            String uid = SDKToolkit.getUID();
            if (!TextUtils.isEmpty(uid)) {
                mPublishTitle = uid;
            }
            // The filter factory is built once and reused. It gets the SDK instance and the
            // current publish-mute flag.
            if (mFilterFactory == null) {
                mFilterFactory = new VideoFilterFactoryDemo();
                mFilterFactory.setZegoLiveRoom(mZegoLiveRoom);
                mFilterFactory.setAudioMute(isPublishMute);
            }
            // 外部渲染
            ZegoExternalVideoRender.setVideoRenderType(VideoRenderType.VIDEO_RENDER_TYPE_EXTERNAL_INTERNAL_RGB);
            // Called for every rendered frame. It blanks the frames of a forbidden stream and
            // tears down the publish timer thread once the timer has fired.
            ZegoExternalVideoRender.setVideoRenderCallback(new IZegoVideoRenderCallback() {
                @Override
                public void onVideoRenderCallback(VideoFrame frame, VideoPixelFormat videoPixelFormat, String streamId) {

                    // 清空被禁止的视频流的画面数据
                    if (mCurForbidVideoSid != null && mCurForbidVideoSid.equals(streamId)) {
                        // Clears height * width * 4 bytes of the first plane, four bytes per
                        // pixel. A 576x1024 frame clears 2,359,296 bytes.
                        if (effect != null) {
                            effect.clearNativeBuffer(frame.byteBuffers[0], frame.height * frame.width * 4);
                        }
                    }

                    // handlerCompleted is set by the 5 s timer in startPublish. The next rendered
                    // frame then quits that thread and drops the handler. publishThread itself is
                    // not nulled here, so startPublish sees a dead thread through isAlive and
                    // builds a new one.
                    if (handlerCompleted) {
                        if (publishThread != null) {
                            publishThread.quit();
                        }
                        if(publishHandler!=null){
                            publishHandler = null;
                        }
                    }
                }

                @Override
                public void setFlipMode(String streamId, int flipMode) {
                }

                @Override
                public void setRotation(String streamId, int rotationMode) {
                }
            });
            // Registers the shared filter factory for channel index 0.
            ZegoExternalVideoFilter.setVideoFilterFactory(mFilterFactory, 0);

            // env 1 and env 2 select the two credential pairs; any other env keeps the previous
            // mAppId and mAppKey. mAppEnvID then decides the AV config below and the setAudioLive
            // flag for the reporters.
            if (env == 1) {
                mAppId = APP_ID;
                mAppKey = APP_KEY;
            } else if (env == 2) {
                mAppId = APP_ID2;
                mAppKey = APP_KEY2;
            }
            mAppEnvID = env;
            SDKToolkit.INKELOGE("zlive","zego isTestEnv:"+ isZegoTestEnv +",mAppId:"+mAppId);
            // Both branches set business type 0; they differ only in the test environment flag.
            if (isZegoTestEnv) {
                ZegoLiveRoom.setTestEnv(true);
                ZegoLiveRoom.setBusinessType(0);
            } else {
                ZegoLiveRoom.setBusinessType(0);
                ZegoLiveRoom.setTestEnv(false);
            }
            // The effect is optional. Its VAD result is read in onPublishQualityUpdate, and its
            // audio parameters match the 44100 Hz stereo pre-processing set in doRealLogin.
            if (effect != null) {
                // 打开实时监测人声功能
                effect.enableVAD(enableVAD);
                effect.setAudioParam(44100, 2);
            }
            // 设置 userId、userName
            ZegoLiveRoom.setUser(mUserIdentify, mUserIdentify);
            ZegoLog.i("UserID: " + mUserIdentify);

            // env 1 uses preset 3 as is. env 2 uses preset 3 with the caller's video values only
            // if width and height are positive, the bitrate is over 100 and fps is over 9.
            // Otherwise, for example with mVFPS 8, the defaults apply: 15 fps, 800 bitrate,
            // 720x1280 capture and 576x1024 encode. The defaults are written back to the fields
            // that startPublish later reports.
            if (mAppEnvID == 1) {
                mZegoAvConfig = new ZegoAvConfig(3);
                mZegoLiveRoom.setAVConfig(mZegoAvConfig);
            } else if (mAppEnvID == 2) {
                mZegoAvConfig = new ZegoAvConfig(3);

                if (mVWidth > 0 && mVHeight > 0 && mVBitrate > 100 && mVFPS > 9) {
                    mZegoAvConfig.setVideoBitrate(mVBitrate);
                    mZegoAvConfig.setVideoCaptureResolution(mCapWidth, mCapHeight);
                    mZegoAvConfig.setVideoEncodeResolution(mVWidth, mVHeight);
                    mZegoAvConfig.setVideoFPS(mVFPS);
                } else {
                    mVFPS = 15;
                    mVBitrate = 800;
                    mVWidth = 576;
                    mVHeight = 1024;
                    mZegoAvConfig.setVideoBitrate(800);
                    mZegoAvConfig.setVideoCaptureResolution(720, 1280);
                    mZegoAvConfig.setVideoEncodeResolution(576, 1024);
                    mZegoAvConfig.setVideoFPS(15);
                }
                mZegoLiveRoom.setAVConfig(mZegoAvConfig);
            }

            // Latency mode 2 is set unless mAACType is 1 or 2. startPublish repeats the same check
            // before every publish.
            if (mAACType != 1 && mAACType != 2) {
                // 设置延时模式
                mZegoLiveRoom.setLatencyMode(2);
            }
            // 设置码率
            int bitrate = 131072;
            // The local bitrate is only for the reporter. It is 131072 unless mAACBitrate is
            // positive.
            if (mAACBitrate > 0) {
                bitrate = mAACBitrate;
            }
            mZegoLiveRoom.setAudioBitrate(mAACBitrate);
            mZegoLiveRoom.setAudioBitrate(131072);
            // The reporter takes kbps, so 131072 / 1024 gives 128.
            if (mQAPSender != null) {
                mQAPSender.setAudioEncodeBitrate(bitrate / 1024);
            }
            // Two channels, matching the stereo pre-processing and effect settings.
            mZegoLiveRoom.setAudioChannelCount(2);
            // 是否使用GPU加速
            this.setUseHardwareEncode(mUseHardwareEncode);
            this.setUseHardwareDecode(mUseHardwareDecode);
            this.setUseRateControl(mUseRateControl);
            mZegoLiveRoom.enableAEC(true);
            // The flag is set before the asynchronous init finishes, so repeat calls are refused
            // meanwhile. It is reset to false if the init call or its callback fails.
            isInitSDK = true;
            // Six listed device error codes raise event 15 on the publisher listener through the
            // main handler. The listener is checked again inside the runnable because it can be
            // cleared between post and run.
            mZegoLiveRoom.setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
                @Override
                public void onDeviceError(String deviceName, int errorCode) {

                    SDKToolkit.INKELOGE("zlive","[COVID] Zego onDeviceError deviceName:"+deviceName+
                                           " stateCode:"+errorCode);
                    if (errorCode == 1006001 || errorCode == 1006002 || errorCode == 1006003 || errorCode == 1006004 || errorCode == 1006005 || errorCode == 1006007) {
                        if (mPublisherEventListener != null) {
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPublisherEventListener != null) {
                                        mPublisherEventListener.onVideoEvent(15);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            // Events are matched to a report holder by the "StreamID" entry of the map. Events 9
            // and 10 mark audio interruption and continuation, and 7 and 8 mark video.
            // setQuality(true) follows 9, 7 and 8, and false follows only 10. Other events, or
            // streams without a holder, change nothing; logging happens only when mQAPRecivers
            // exists.
            mZegoLiveRoom.setZegoLiveEventCallback(new IZegoLiveEventCallback() {
                @Override
                public void onLiveEvent(int event, HashMap<String, String> hashMap) {
                    // 播放时碰到弱网
                    if (mQAPRecivers != null) {
                        String streamID = hashMap.get("StreamID");
                        ReportHolder holder = mQAPRecivers.get(streamID);
                        if (holder != null) {
                            if (event == 9) {
                                holder.getReporter().setInteruption();
                                holder.setQuality(true);
                            } else if (event == 10) {
                                holder.getReporter().setContinue();
                                holder.setQuality(false);
                            } else if (event == 7) {
                                holder.getReporter().setVideoInteruption();
                                holder.setQuality(true);
                            } else if (event == 8) {
                                holder.getReporter().setVideoContinue();
                                holder.setQuality(true);
                            }
                        }
                        SDKToolkit.INKELOGE("zlive","Zego play onLiveEvent streamID:"+streamID+" evt:"+event);
                    }
                }
            });
            // Init completes asynchronously. On success, when the SDK instance still exists, it
            // optionally enables AEC with a headset, performs a login deferred by doRealLogin and
            // then plays every parked stream.
            boolean result = mZegoLiveRoom.initSDK(mAppId, mAppKey, new IZegoInitSDKCompletionCallback() {
                @Override
                public void onInitSDK(int errCode) {
                    if (errCode == 0 && mZegoLiveRoom != null) {
                        if (mCommunicationMode == 1) {
                            mZegoLiveRoom.enableAECWhenHeadsetDetected(true);
                        }
                        // Logs in with the saved role's id (the play id for role 2, otherwise the
                        // publish id), unless loginRoom was already called or no room id was
                        // stored.
                        if (!preLoginRoom && !"".equals(mRoomID)) {
                            loginRoom(mRoomID, mRole == 2 ? mPlayStreamId : mPublishStreamID, mRole);
                            SDKToolkit.INKELOGE("zlive","onInitSDK=>loginRoom");
                        }
                        // Each parked id is already in mPendingList, so startPlay's own parking
                        // branch will not add it again. The list is cleared after the loop.
                        if (mPendingList != null && !mPendingList.isEmpty()) {
                            Iterator<String> iterator = mPendingList.iterator();
                            while (iterator.hasNext()) {
                                String streamId = iterator.next();
                                startPlay(streamId);
                                SDKToolkit.INKELOGE("zlive","onInitSDK=>startPlay streamid:"+streamId);
                            }
                            mPendingList.clear();
                        }
                    } else {
                        ZegoLog.e("Zego SDK init failed!");
                        isInitSDK = false;
                    }
                }
            });
            // A synchronous refusal means no completion callback will come, so init is marked
            // undone and a later initSDK call can retry.
            if (!result) {
                isInitSDK = false;
            }
        } else {
            ZegoLog.w("The zego sdk has been inited! mZegoLiveRoom:" + mZegoLiveRoom);
        }
    }


    /**
     * Ignored once mIsLongTimeRoom is set. From then on only loginToLongTimeRoom reaches
     * doRealLogin, and this file never clears the flag.
     */
    @Override
    public void loginRoom(String roomId, String streamId, int role) {
        if (!mIsLongTimeRoom) {
            doRealLogin(roomId, streamId, role);
        }
    }


    /**
     * The flag is set first, so later loginRoom calls, including the deferred one from onInitSDK,
     * become no-ops while this login proceeds.
     */
    @Override
    public void loginToLongTimeRoom(String roomId, String streamId, int role) {
        mIsLongTimeRoom = true;
        SDKToolkit.INKELOGE("zlive","loginToLongTimeRoom roomId:"+roomId);
        this.doRealLogin(roomId, streamId, role);
    }


    /**
     * Stops one stream and removes it from every place this class tracks it. An empty or null id
     * is only logged.
     */
    @Override
    public void stopPlay(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            ZegoLog.i("Stop playing stream: " + streamId);
            // Dropping the id from the saved list keeps reconnect replay and needReplayAfterPub
            // from restarting it.
            if(mOldSavedStreamList.contains(streamId)){
                mOldSavedStreamList.remove(streamId);
            }
            if (mZegoLiveRoom != null) {
                mZegoLiveRoom.stopPlayingStream(streamId);
            }
            if (mPlayMap != null) {
                mPlayMap.put(streamId, false);
            }
            // The stream's report holder is removed and its reporter released, so later quality
            // callbacks for this id find no holder.
            if (mQAPRecivers != null && mQAPRecivers.size() > 0) {
                ReportHolder holder = mQAPRecivers.remove(streamId);
                if (holder != null) {
                    holder.getReporter()._release();
                }
            }
            // Only ids containing this marker notify their per-stream listener, with event 110 on
            // the main handler.
            if (streamId.contains("mlinkm")) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mEventLock) {
                            if (mPlayerEventListener != null) {
                                VideoEvent.EventListener eventListener = mPlayerEventListener.get(streamId);
                                if (eventListener != null) {
                                    eventListener.onVideoEvent(110);
                                }
                            }
                        }
                    }
                });
            }
            // These are single flags, not per stream, so stopping any one stream resets them.
            isStreamOpen = false;
            volBeforeOpen = -1;
        } else {
            ZegoLog.e("Error stop play the stream id may null or empty!");
        }
    }

    /**
     * Tears down an active publish and notifies listeners. It can then replay saved streams and,
     * for role 1, log out. The mute flag is cleared even when nothing is being published.
     */
    @Override
    public void stopPublish() {
        isPublishMute = false;
        if (mIsPublishing) {
            ZegoLog.i("Stop publish stream!");
            // Stops the 5 s first-frame timer and resets its completion flag so the next publish
            // starts a fresh check.
            if(publishThread!=null) {
                publishThread.quit();
                publishThread = null;
            }
            if(publishHandler!=null){
                publishHandler = null;
            }
            handlerCompleted = false;
            if (mQAPSender != null) {
                // The reporter is told that publishing stopped before the SDK stops it. It is
                // released and nulled afterwards, so the next startPublish builds or reuses
                // another one.
                mQAPSender.setLiveInfoPostStop();
            }
            mZegoLiveRoom.stopPublishing();
            curPublishID = null;
            // A preview exists only when a view was set, so only then is it stopped and detached.
            if (mPubView != null) {
                ZegoLog.i("Stop preview!!!!");
                mZegoLiveRoom.stopPreview();
                mZegoLiveRoom.setPreviewView(null);
            }
            mIsPublishing = false;
            updateQualityReportPullType(false);
            if (mQAPSender != null) {
                mQAPSender._release();
                mQAPSender = null;
            }

            // Every general listener gets event 19 on the main handler, under mEventLock.
            if (mEventList != null && !mEventList.isEmpty()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ZegoLog.i("Stop publish stream, handle event to up layer!");
                        synchronized (mEventLock) {
                            if (mEventList != null) {
                                for (VideoEvent.EventListener eventListener : mEventList) {
                                    if (eventListener != null) {
                                        eventListener.onVideoEvent(19);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
        ZegoLog.i("needReplayAfterPub:" + needReplayAfterPub);
        // Restarts every saved stream on the surface for its slot, the second dash-separated part:
        // "a-7-b" uses the view for "7". Each saved id must contain a dash, or split("-")[1]
        // throws ArrayIndexOutOfBoundsException.
        if (needReplayAfterPub) {
            synchronized (mLock) {
                for (int i = 0; i < mOldSavedStreamList.size(); i++) {
                    String streamId = mOldSavedStreamList.get(i);
                    String sid = streamId.split("-")[1];
                    Surface view = mPlayViews.get(sid);
                    if (mZegoLiveRoom != null) {
                        mZegoLiveRoom.stopPlayingStream(streamId);
                        mZegoLiveRoom.startPlayingStream(streamId, view);
                    }
                }
            }
            needReplayAfterPub = false;
        }
        // For role 1 the room is left after publishing when VideoManager.autoLogoutZego is set.
        if (mRole == 1) {

            if (VideoManager.autoLogoutZego) {
                this.logoutRoom();
            }
        }

    }
    /**
     * Plays a stream on the surface registered for its slot once the SDK is initialized and
     * loginRoom has been called. Before that, the id is parked once in mPendingList for onInitSDK
     * to replay.
     */
    @Override
    public void startPlay(String streamId) {
        synchronized (mLock) {
            ZegoLog.e("zego startPlay streamId:"+streamId);
            if (isInitSDK && preLoginRoom) {

                if (TextUtils.isEmpty(streamId)) {
                    ZegoLog.e("The streamId is null or empty!");
                    return;
                }

                // The reporter is created before playing, so that onPlayStateUpdate can record
                // open time and success for this id.
                this.addPlayStreamReporter(streamId);
                // The saved list, kept without duplicates, drives reconnect replay, stopLinkPlay
                // and needReplayAfterPub. The id is added before its format is checked, so an id
                // without a dash is saved but not played.
                if(!mOldSavedStreamList.contains(streamId)){
                    mOldSavedStreamList.add(streamId);
                    ZegoLog.e("zlive,add "+streamId+" to mOldSavedStreamList");
                }

                // The slot is the second dash-separated part: "room-3-x" looks up the surface for
                // "3". If no view is registered, playView is null.
                String[] items_s = streamId.split("-");
                if (items_s != null && items_s.length >= 2) {
                    String sid = items_s[1];

                    Surface playView = mPlayViews.get(sid);
                    SDKToolkit.INKELOGE("zlive","this:"+this+" startPlay streamId:"+streamId+" mZegoLiveRoom:"+(mZegoLiveRoom != null)+" slot:"+sid+""+
                            " playView:"+playView+" mPlayViews:"+mPlayViews.toString());
                    if (mZegoLiveRoom != null) {
                        // Stopping first turns a repeat call, such as the 3 s retry, into a
                        // restart of the stream.
                        mZegoLiveRoom.stopPlayingStream(streamId);
                        mZegoLiveRoom.startPlayingStream(streamId, playView);
                        mZegoLiveRoom.setViewMode(1, streamId);
                        // The start time lets onPlayStateUpdate compute how long the stream took
                        // to open.
                        playStartTimes.put(streamId,System.currentTimeMillis());

                        SDKToolkit.INKELOGE("zlive","Zego AudioLiveImpl startPlay stopPlayingStream AND startPlayingStream streamId:" + streamId);
                    }
                    if(mPlayMap != null){
                        mPlayMap.put(streamId, true);
                    }

                    ZegoLog.i("Start playing stream: " + streamId);
                } else {
                    SDKToolkit.INKELOGE("zlive","wrong streamid:" + streamId);
                }
            } else {
                if(mPendingList != null && !mPendingList.contains(streamId)) {
                    mPendingList.add(streamId);
                    ZegoLog.e("add "+streamId+" to mPendingList:" + mPendingList.toString());
                }
            }
        }
    }
    /**
     * Stops every saved stream and forgets all play start times.
     */
    @Override
    public void stopLinkPlay() {

        if (mOldSavedStreamList != null && !mOldSavedStreamList.isEmpty()) {
            // stopPlay 会从 mOldSavedStreamList 中移除，所以遍历副本
            Iterator<String> iterator = new ArrayList<>(mOldSavedStreamList).iterator();
            while (iterator.hasNext()) {
                String streamId = iterator.next();
                stopPlay(streamId);
            }
            // stopPlay already removed each id, so this only guarantees the list is empty
            // afterwards.
            mOldSavedStreamList.clear();
        }
        playStartTimes.clear();

    }

    /**
     * Prepares reporter and mix state before a login. It returns at once during disconnect
     * recovery, so the earlier setup survives a re-login.
     */
    private void initBeforeLogin(int role, String streamId, String roomId) {
        SDKToolkit.INKELOGE("zlive","this:"+this+ "initBeforeLogin roomId:" + roomId);
        if (mIsDisconnect)
            return;

        mRoomID = roomId;

        if (role == 1) {
            // A publisher without an identity gets a generated one from getUUID. It is used in the
            // stream reports and the log URLs.
            if (TextUtils.isEmpty(mUserIdentify)) {
                mUserIdentify = "Vivlo-android-" + getUUID();
            }
            mPublishStreamID = streamId;
            if (mQAPSender != null) {

                // 关于 zego 的打点 log
                mQAPSender.setCaptureFrameRate(15);
                mQAPSender.changeLogType(256);
                mQAPSender.setAudioEncodeBitrate(mAACBitrate / 1024);
                mQAPSender.setCustomStreamId(streamId, mUserIdentify);
                // The slot reported is the second dash-separated part of the stream id, when there
                // is one.
                String []items_s = streamId.split("-");
                if(items_s.length > 1){
                    mQAPSender.setSlot(items_s[1]);
                }
                mQAPSender.setAudioLive(mAppEnvID == 1);
                mQAPSender.setLiveStreamType(1);
                mQAPSender.setStreamURL(true, mOriginUrl, "123", mUserIdentify + "-nologin", false);
                mQAPSender.setStartTimeNode();
                mQAPSender.submitInitStreamLog();
            }
        } else if (role == 2) {
            // Fast pull sets the SDK config option for role 2 only, before the login request.
            if (isFastPull){
                Log.e("zlive","use fast pull");
                ZegoLiveRoom.setConfig("prefer_play_ultra_source=1");
            }

            // The play stream gets a reporter now, so its first state update can be recorded.
            mPlayStreamId = streamId;
            if (mPlayStreamId != null) {
                this.addPlayStreamReporter(mPlayStreamId);
            }
        }
        // The mix info is built only once for the room owner, while info is still null. roomid is
        // added as a query parameter: "base?x=1" becomes "base?x=1&roomid=R" and "base" becomes
        // "base?roomid=R". The output is a 16x16, 1 fps, bitrate 1 URL target, used only when the
        // URL is longer than 37 characters.
        isRoomOwner = role == 1;
        if (isRoomOwner && info == null) {
            if (mForwardUrl.contains("?")) {
                mForwardUrl = mForwardUrl + "&roomid=" + roomId;
            } else {
                mForwardUrl = mForwardUrl + "?roomid=" + roomId;
            }
            info = new ZegoCompleteMixStreamInfo();
            info.outputFps = 1;
            info.outputWidth = 16;
            info.outputHeight = 16;
            info.outputIsUrl = true;
            info.outputBitrate = 1;
            info.outputStreamId = mForwardUrl;
            ZegoLog.i("Anchor login room set mix stream information!");
        }
    }

    /**
     * A stream id is rejected when its last dash-separated part differs from the room id's. Room
     * "a-100" accepts "b-2-100" and rejects "b-2-101". A login with no room id rejects everything,
     * and with neither login nor room id every id passes. An id without dashes is compared whole.
     */
    private boolean isBadSid(String sid) {

        if (isLoginRoom || mRoomID != null) {

            if (mRoomID == null) {
                return true;
            }

            String[] items_r = mRoomID.split("-");
            String[] items_s = sid.split("-");
            String rid = items_r[items_r.length - 1];
            String ssid = items_s[items_s.length - 1];
            if (rid.equals(ssid) == false) {
                SDKToolkit.INKELOGE("zlive","push check not ok rid:" + rid + " sid:" + ssid);

                return true;
            } else {
                SDKToolkit.INKELOGE("zlive","push check ok rid:" + rid + " sid:" + ssid);
            }
        }
        return false;
    }

    /**
     * Starts publishing once logged in, after filling the quality reporter. Outside a room the id
     * is parked for the login callback. It also starts a 5 s timer that checks whether a first
     * video frame was captured.
     */
    @Override
    public void startPublish(final String streamId) {
        ZegoLog.e("zlive,startPublish:"+streamId);

        // Empty ids, ids that fail isBadSid, or a publish already running all end here. That is
        // why the failure paths clear mIsPublishing before republishing.
        if (TextUtils.isEmpty(streamId) || isBadSid(streamId)||mIsPublishing) {
            ZegoLog.e("The publish streamID is empty! or isBadSid");
            return;
        }
        // The parked id is replayed by the role 2 login callback; role 1 calls startPublish
        // directly from its own login callback.
        if(!isLoginRoom){
            pengdingPublishID = streamId;
            ZegoLog.e("pub set pengdingPublishID:"+pengdingPublishID);
        }else {

            // Only for the one app name checked here: live info is built as JSON and sent on the
            // cached thread pool. The reporter is read when the task runs, so it may be null by
            // then and the info is then dropped.
            if (Maidian.appName!=null&&Maidian.appName.equals("vivlo")) {
                postThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        ZegoLog.e("kell startPublish setLiveinfo");
                        String sdkCv = SDkVersion.sdk_cv;
                        String appName = Maidian.appName != null ? Maidian.appName : "";

                        String systemVersion = DeviceInfo.getSystemVersion();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("uid", SDKToolkit.getUID());
                            object.put("pub_addr", mOriginUrl);
                            object.put("sdk_cv", sdkCv);
                            object.put("ua", Build.MANUFACTURER + Build.MODEL);
                            object.put("cv", "VL8.0.80_Android");
                            object.put("appName", appName);
                            object.put("osVersion", systemVersion);

                            ZegoLog.e("kell originjson is" + object.toString());
                            if (mQAPSender != null) {

                                mQAPSender.changeLiveInfoLogType(256, object.toString());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // A publisher that is not the room owner creates a reporter if none exists. It fills
            // it with video and audio rates divided by 1024, so audio 131072 is reported as 128.
            if (!isRoomOwner) {
                if (mQAPSender == null) {
                    mQAPSender = new QualityAssurancePoly();
                }
                mQAPSender.setVideoBitrate(mVBitrate / 1024);
                mQAPSender.setVideoFrameRate(mVFPS);
                mQAPSender.setAudioEncodeBitrate(mAACBitrate / 1024);
                mQAPSender.setCaptureFrameRate(mVFPS);
                mQAPSender.changeLogType(256);
                mQAPSender.setCustomStreamId(streamId, mUserIdentify);
                mQAPSender.setStreamURL(true, mOriginUrl, "123", mUserIdentify + "-login-ad", false);
                mQAPSender.setCameraPermission(PermissionChecker.checkCameraPermission(SDKToolkit.getApplicationContext()));
                mQAPSender.setLiveStreamType(1);
                mQAPSender.setAudioLive(mAppEnvID == 1);
                String[] items_s1 = streamId.split("-");
                if (items_s1.length > 1) {
                    mQAPSender.setSlot(items_s1[1]);
                }
                mQAPSender.setStartTimeNode();
                mQAPSender.submitInitStreamLog();
            } else {

                // The owner's reporter is only updated when it already exists; with none, this
                // publish is not reported.
                if (mQAPSender != null) {
                    mQAPSender.setStreamURL(true, mOriginUrl, "123", mUserIdentify + "-login-ac", false);
                    mQAPSender.setLiveStreamType(1);
                    mQAPSender.setAudioLive(mAppEnvID == 1);
                    mQAPSender.setCameraPermission(PermissionChecker.checkCameraPermission(SDKToolkit.getApplicationContext()));
                    String[] items_s2 = streamId.split("-");
                    if (items_s2.length > 1) {
                        mQAPSender.setSlot(items_s2[1]);
                    }
                    mQAPSender.setStartTimeNode();
                    mQAPSender.submitInitStreamLog();
                }
            }

            // This flag value is passed to startPublishing below.
            mPublishFlag = 2;
            ZegoLog.e("startPublish");
            if (mZegoLiveRoom != null) {

                // Latency and audio bitrate are reapplied on every publish. A non-positive
                // mAACBitrate falls back to 128 * 1024 = 131072.
                if (mAACType != 1 && mAACType != 2) {
                    // 设置延时模式
                    mZegoLiveRoom.setLatencyMode(2);
                }
                if (mAACBitrate > 0) {
                    mZegoLiveRoom.setAudioBitrate(mAACBitrate);
                } else {
                    mZegoLiveRoom.setAudioBitrate(128 * 1024);
                }
                mZegoLiveRoom.enableTrafficControl(1, true);
                mZegoLiveRoom.enableMic(true);
                // Without a preview view the camera is turned off, so only the microphone is
                // published.
                if (mPubView == null) {
                    mZegoLiveRoom.enableCamera(false);
                    SDKToolkit.INKELOGE("zlive","[COVID] startPublish enableCamera is false");
                }
                // mIsPublishing is set right after the request, not on success.
                // onPublishStateUpdate clears it if the publish fails.
                curPublishID = streamId;

                mZegoLiveRoom.startPublishing(streamId, mPublishTitle, mPublishFlag);
                mIsPublishing = true;
                updateQualityReportPullType(true);
                ZegoLog.i("start publish stream: " + streamId);
                // A new timer thread is built when there is none or the old one has quit. The
                // handler is created once per publish and cleared by stopPublish and the render
                // callback.
                if(publishThread == null || !publishThread.isAlive()){
                    publishThread = new HandlerThread("push stream timing");
                    publishThread.start();
                    handlerCompleted = false;
                }
                if(publishHandler==null) {
                    publishHandler = new Handler(publishThread.getLooper());
                    // After 5000 ms it logs either the first captured frame or a timeout; the
                    // timeout is logged only when a preview view exists. It then sets
                    // handlerCompleted so the render callback can stop this thread.
                    publishHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mIsPublishing) {
                                if (firstVideoFrame) {
                                    SDKToolkit.INKELOGE("zlive", "Zego capture first videoFrame");
                                } else {
                                    if (mPubView != null) {
                                        SDKToolkit.INKELOGE("zlive", "[COVID] capture videoFrame timeout zego");
                                    }
                                }
                            }
                            handlerCompleted = true;
                        }
                    }, 5000);
                }
            } else {
                ZegoLog.e("start publish failed! The instance has been release maybe!");
            }
        }
    }

    /**
     * Set by onCaptureVideoFirstFrame and read by the 5 s publish timer.
     */
    private boolean firstVideoFrame = false;
    /**
     * The timer thread, its handler and handlerCompleted are shared by startPublish, stopPublish
     * and the render callback. handlerCompleted becomes true once the timer has run.
     */
    public HandlerThread publishThread = null;
    public Handler publishHandler = null;
    public boolean handlerCompleted = false;
    /**
     * Forwards to the filter factory, which initSDK creates. Calling this before initSDK throws
     * NullPointerException.
     */
    @Override
    public void setEffectsParams(int effectType, boolean notifyChanged, String params) {
        mFilterFactory.setEffectsParams(effectType,notifyChanged,params);
    }

    /**
     * 该方法用于美容时，可设置参数
     */
    @Override
    public void setNeParamBeauty(int paramType, float level) {

        // Uses the factory created in initSDK, so it also needs initSDK to have run first.
        mFilterFactory.setParamBeauty(paramType, level);

    }

    /**
     * Forwards face reshape parameters to the factory created in initSDK; the same ordering rule
     * applies.
     */
    @Override
    public void setNeParamFaceReshape(int paramType, float level){

        mFilterFactory.setParamFaceReshape(paramType, level);
    }


    // 推流回调
    private IZegoLivePublisherCallback mPublisherCallback = new IZegoLivePublisherCallback() {
        // Counts quality updates so that reporting and keep-alive events happen on every second
        // one.
        private int mHeartCounter = 0;

        // Network or DNS failures republish at once, state 0 adds the stream to the owner's mix,
        // and any other state ends publishing and raises event 9.
        @Override
        public void onPublishStateUpdate(final int state, final String streamID, HashMap<String, Object> hashMap) {

            SDKToolkit.INKELOGE("zlive","streamID:"+streamID+" pub stateCode:"+state);
            // 若推流出现网络问题，请尝试重新推流
            boolean serverDisconnected = ZegoError.isMediaServerNetWorkError(state);
            boolean dnsError = ZegoError.isDNSResolveError(state);
            if (serverDisconnected || dnsError) {
                // 这里要重新start推流
                ZegoLog.e("1 Media server connect failed or DNS error! Do republish! streamId : " + streamID);
                // The flag must be cleared first, or startPublish's mIsPublishing guard would
                // reject the republish.
                mIsPublishing = false;
                updateQualityReportPullType(false);
                startPublish(streamID);
            } else if (state == 0) {
                ZegoLog.i("onPublishStateUpdate ok! stateCode: " + state + " streamID: " + streamID);

                // Only the room owner adds its stream to the mix. The length check on the forward
                // URL is the same as in the login callback.
                if (isRoomOwner) {
                    addMixStream(streamID);
                    if (info.outputStreamId.length() > 37) {
                        mZegoStreamMixer.mixStream(info, mixSeq++);
                    }
                }
            } else {
                mIsPublishing = false;
                updateQualityReportPullType(false);
                // State 9 also marks the room as left, so the next startPublish parks its id until
                // a new login.
                if (state == 9) {
                    isLoginRoom = false;
                }
                if (mPublisherEventListener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPublisherEventListener != null) {
                                mPublisherEventListener.onVideoEvent(9);
                            }
                        }
                    });
                }
            }
        }

        // Builds two JSON strings from each quality sample: one for the VAD report and one for the
        // publish info sent every time. Loss rate is scaled as pktLostRate * 100 / 255, so 51
        // becomes 20. The VAD value stays 0 unless VAD is enabled and an effect exists.
        @Override
        public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {

            int vad = 0;
            if (enableVAD && effect != null) {
                vad = effect.getVADResult();
            }
            String strVAD = "{\"ABR\":\"" + quality.akbps + "\",\"VBR\":\"" + quality.vkbps +
                    "\",\"FPS\":\"" + quality.vnetFps + "\",\"QA\":\"" + quality.quality + "\",\"RTT\":\"" + quality.rtt +
                    "\",\"PLR\":\"" + quality.pktLostRate + "\",\"VAD\":\"" + vad + "\"}";


            if (mQAPSender != null) {
                String info = "{\"bitrateA\":" + (int) quality.akbps + ",\"bitrateV\":" + (int) quality.vkbps
                        + ",\"medFps\":" + (int) quality.vnetFps + ",\"rtt\":" + quality.rtt + ",\"lostA\":"
                        + (quality.pktLostRate * 100 / 255) + ",\"lostV\":" + (quality.pktLostRate * 100 / 255) + "}";
                mQAPSender.setKronosPubInfo(info);
            }
            Log.e("zlive33", " " + quality.akbps + " " + quality.vkbps + " " + quality.vnetFps + " " + quality.rtt + " " + quality.pktLostRate);
            ZegoLog.i("onPublishQualityUpdate streamID: " + streamID + " VBR:" + quality.vkbps + " ABR:" + quality.akbps);
            // The latest RTT and network fps are cached in the base class fields on every update.
            curPublishRtt = quality.rtt;
            mCurFPS = (int) quality.vnetFps;
            mHeartCounter++;
            // mHeartCounter values 2, 4, 6 and so on pass, so the reporter and keep-alive work
            // runs on every second update.
            if (mHeartCounter % 2 == 0) {
                if (mQAPSender != null) {
                    mQAPSender.setCaptureFrameRate((int) quality.vnetFps);
                    mQAPSender.setCustomJsonString(strVAD);
                    mQAPSender.setSendBytesPerSecond((int) quality.akbps);
                    ZegoLog.i("Zego publish data report success!");
                }
                // RTMP_STREAM_KEEP_ALIVE is sent only on reporting updates where audio bitrate is nonzero.
                if (quality.akbps != 0) {
                    if (mEventList != null && !mEventList.isEmpty()) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (mEventLock) {
                                    if (mEventList != null) {
                                        for (VideoEvent.EventListener eventListener : mEventList) {
                                            if (eventListener != null) {
                                                eventListener.onVideoEvent(VideoEvent.RTMP_STREAM_KEEP_ALIVE);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {

        }

        // Read by the publish timer to tell a captured first frame from a timeout.
        @Override
        public void onCaptureVideoFirstFrame() {
            firstVideoFrame = true;
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            // 有人上麦了
            ZegoLog.i("Someone is requesting join live!");
        }

        @Override
        public void onCaptureAudioFirstFrame() {

        }
    };

    /**
     * Ids requested before init and login were ready; onInitSDK plays and then clears them.
     */
    private ArrayList<String> mPendingList = new ArrayList<>();
    /**
     * Per-stream play request times, written by startPlay and used to measure open time;
     * stopLinkPlay clears them.
     */
    private HashMap<String, Long> playStartTimes = new HashMap<String, Long>();
    /**
     * A cached pool runs the live-info posting in startPublish off the calling thread.
     */
    private ExecutorService postThreadPool = java.util.concurrent.Executors.newCachedThreadPool();

    /**
     * 拉流回调，包括其是否拉流成功、拉流质量的回调
     */
    private IZegoLivePlayerCallback mPlayerCallback = new IZegoLivePlayerCallback() {

        // Tracks stream opens and failures. On failure it schedules a replay 3 s later and raises
        // event 110. Either way, open time and success are recorded on the stream's report holder.
        @Override
        public void onPlayStateUpdate(final int stateCode, final String streamID) {
            if (null == streamID) {
                return;
            }

            // Without a recorded start time, t1 is the current time, so the open time comes out as
            // 0.
            Long startTime = playStartTimes.get(streamID);
            long t1= startTime != null ? startTime : System.currentTimeMillis();

            SDKToolkit.INKELOGE("zlive","onPlayStateUpdate, streamID:"+streamID+" stateCode:"+stateCode+" play time:"+(System.currentTimeMillis()-t1));
            if (stateCode == 0) {
                isStreamOpen = true;
                // 在重连成功或者刚拉流成功时，获取流的volume，设置volume
                Integer streamVolume = volumeMap.get(streamID);
                if (streamVolume != null) {
                    setVolume(streamID, streamVolume);
                    SDKToolkit.INKELOGE("zlive","onPlayStateUpdate Volume:" + streamVolume);
                }

                // PLAYER_AUDIO_LINK_OPEN is posted only when the general event list is not empty, even though
                // it is sent to the per-stream listener.
                if (mEventList != null && !mEventList.isEmpty()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mEventLock) {
                                if (mPlayerEventListener != null) {
                                    VideoEvent.EventListener eventListener = mPlayerEventListener.get(streamID);
                                    if (eventListener != null) {
                                        SDKToolkit.INKELOGE("zlive","mMainHandler streamID:"+streamID+
                                                " PLAYER_AUDIO_LINK_OPEN");
                                        eventListener.onVideoEvent(VideoEvent.PLAYER_AUDIO_LINK_OPEN);
                                    }
                                }
                            }
                        }
                    });

                }
            } else {
                // 未登录的错误，标记为已不在房间中
                if (ZegoError.isNotLoginError(stateCode)) {
                    isLoginRoom = false;
                }
                ZegoLog.e("Media server connect failed! Do replay! streamId: " + streamID);

                // 3秒后重新拉流
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mZegoLiveRoom != null) {
                            ZegoLog.e("real replay streamId: " + streamID);
                            startPlay(streamID);
                        }
                    }
                }, 3 * 1000);

                // The per-stream listener gets event 110 on the main thread as soon as the failure
                // is seen, before the retry.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mEventLock) {
                            if (mPlayerEventListener != null) {
                                VideoEvent.EventListener eventListener = mPlayerEventListener.get(streamID);
                                if (eventListener != null) {
                                    eventListener.onVideoEvent(110);
                                }
                            }
                        }
                    }
                });
            }

            // For example, a request at 1000 ms and a state update at 1450 ms record an open time
            // of 450 ms, with success only for state 0.
            if (mQAPRecivers != null) {
                ReportHolder holder = mQAPRecivers.get(streamID);
                if (holder != null) {
                    long t2 = System.currentTimeMillis();
                    holder.setPlayOpenTime(t2-t1);
                    holder.setPlayOpenSuccess(stateCode == 0);
                }
            }
        }

        // Converts each quality sample to a JSON report. Loss is scaled as pktLostRate * 100 /
        // 255, so 51 becomes 20. A quality above 3 raises event 110 on the per-stream listener.
        @Override
        public void onPlayQualityUpdate(String streamID, final ZegoPlayStreamQuality quality) {
            String strVAD = "{\"bitrateA\":" + (int) quality.akbps + ",\"bitrateV\":" + (int) quality.vkbps +
                    ",\"medFps\":" + (int) quality.vnetFps + ",\"QA\":" + quality.quality + ",\"rtt\":" + quality.rtt +
                    ",\"lostA\":" + (quality.pktLostRate * 100 / 255) + ",\"lostV\":" + (quality.pktLostRate * 100 / 255) + ",\"VAD\":\"" + enableVAD + "\"}";


            // Unlike most events here, this listener is called directly on the callback thread
            // under mEventLock, not posted to the main handler.
            synchronized (mEventLock) {
                if (mPlayerEventListener != null) {
                    VideoEvent.EventListener listener = mPlayerEventListener.get(streamID);
                    if (listener != null) {
                        if (quality.quality > 3) {
                            listener.onVideoEvent(110);
                        }
                    }
                }
            }
            // Any exception from the reporter is swallowed, so reporting cannot break the SDK
            // callback.
            try {
                if (mQAPRecivers != null) {
                    ReportHolder holder = mQAPRecivers.get(streamID);
                    if (holder != null) {
                        if (holder.getReporter() != null) {
                            holder.getReporter().setStreamBitrate((int) quality.akbps, 0);
                            holder.getReporter().setP2PTimeInterval(quality.peerToPeerDelay);
                            holder.getReporter().setKronosPlayInfo(strVAD);
                        }
                    }
                    ZegoLog.i("Zego play data report success! streamID:" + streamID + " abr:" + quality.akbps);
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            ZegoLog.i("onInviteJoinLiveRequest");
        }

        @Override
        public void onRecvEndJoinLiveCommand(String fromUsetId, String fromUserName, String roomId) {
            ZegoLog.i("onRecvEndJoinLiveCommand");
        }

        // Any size change, the first one included, is reported as VIDEO_FIRST_RENDERING, directly
        // on the callback thread under mEventLock.
        @Override
        public void onVideoSizeChangedTo(final String streamID, int width, int height) {
            ZegoLog.i("onVideoSizeChangedTo");
            synchronized (mEventLock) {
                if (mPlayerEventListener != null) {
                    VideoEvent.EventListener eventListener = mPlayerEventListener.get(streamID);
                    if (eventListener != null) {
                        SDKToolkit.INKELOGE("zlive","onVideoSizeChangedTo streamID:"+streamID+
                                " VIDEO_FIRST_RENDERING");
                        eventListener.onVideoEvent(VideoEvent.VIDEO_FIRST_RENDERING);
                    }
                }
            }
        }
    };

    /**
     * Gets each pre-processed audio frame and returns a new frame with the same metadata. Its data
     * is either silenced or run through the effect.
     */
    private IZegoAudioPrepCallback2 audioPrepCallback2 = new IZegoAudioPrepCallback2() {
        @Override
        public ZegoAudioFrame onAudioPrep(ZegoAudioFrame zegoAudioFrame) {
            ZegoAudioFrame pRet = new ZegoAudioFrame();

            pRet.frameType = zegoAudioFrame.frameType;
            pRet.samples = zegoAudioFrame.samples;
            pRet.bytesPerSample = zegoAudioFrame.bytesPerSample;
            pRet.channels = zegoAudioFrame.channels;
            pRet.sampleRate = zegoAudioFrame.sampleRate;
            pRet.timeStamp = zegoAudioFrame.timeStamp;
            pRet.configLen = zegoAudioFrame.configLen;
            pRet.bufLen = zegoAudioFrame.bufLen;

            if (isPublishMute) {
                // The duplicate shares the frame's memory. Writing bufLen zero bytes silences the
                // samples in place, and it advances the duplicate's position past them.
                ByteBuffer byteBufferMute = zegoAudioFrame.buffer.duplicate();
                byteBufferMute.put(new byte[zegoAudioFrame.bufLen]);
                pRet.buffer = byteBufferMute;
            } else {
                // The effect processes the frame in place, and the same buffer is returned.
                if (effect != null) {
                    effect.process(zegoAudioFrame.buffer);
                }
                ByteBuffer mixVoiceBuf = zegoAudioFrame.buffer;
                pRet.buffer = mixVoiceBuf;
            }

            return pRet;
        }
    };


    /**
     * Handles room-level events. A disconnect resets state and reconnects; stream additions and
     * deletions notify per-stream listeners; a custom command can route a notice to the parent
     * manager or player.
     */
    private IZegoRoomCallback mRoomCallback = new IZegoRoomCallback() {
        @Override
        public void onKickOut(int reason, String roomId, String customReason) {

        }

        @Override
        public void onDisconnect(int errorCode, String roomID) {
            SDKToolkit.INKELOGE("zlive","The connection has interrupted! errorCode: " + errorCode + " roomId: " + roomID);
            // A disconnect clears login and publish state before reconnecting, so a later publish
            // is not refused by the mIsPublishing guard. It also sends NETWORK_ERROR to all listeners.
            isLoginRoom = false;
            mIsPublishing = false;
            doReConnect();
            if (mEventList != null && !mEventList.isEmpty()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mEventLock) {
                            if (mEventList != null) {
                                for (VideoEvent.EventListener eventListener : mEventList) {
                                    if (eventListener != null) {
                                        eventListener.onVideoEvent(VideoEvent.NETWORK_ERROR);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onReconnect(int errCode, String roomId) {
            // Reconnect results are only logged; login state is restored in the login callback.
            SDKToolkit.INKELOGE("zlive", "onReconnect invoked errorCode: " + errCode + " " + roomId);
        }

        @Override
        public void onTempBroken(int errCode, String roomID) {

            // 临时断开
            SDKToolkit.INKELOGE("zlive", "onTempBroken errorCode: " + errCode + " " + roomID);
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            ZegoLog.i("onStreamExtraInfoUpdated");
        }

        @Override
        public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

        }

        @Override
        public void onStreamUpdated(final int type, final ZegoStreamInfo[] listStream, final String roomID) {
            SDKToolkit.INKELOGE("zlive", "onStreamUpdated!  type: " + type+"roomID："+roomID);
            // While isMeetStream is set, every stream update is ignored.
            if(isMeetStream){
                SDKToolkit.INKELOGE("zlive", "onStreamUpdated!  play flowing Stream");
                return;
            }
            // A null or empty list has nothing to notify, so it returns early.
            if (listStream == null || listStream.length <= 0) {
                return;
            }

            // Type 2002 means deleted streams and sends STREAM_BUFFERING to each one. Type 2001 means
            // added streams and sends STREAM_CONTINUE. Other types are ignored.
            if (type == 2002) {
                handleStreamDeleted(listStream, roomID);
                SDKToolkit.INKELOGE("zlive", "onStreamUpdated StreamUpdateType.Deleted");
                // These per-stream notices are posted only when the general event list is
                // non-empty, even though they go to the per-stream listeners.
                if (mEventList != null && !mEventList.isEmpty()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mEventLock) {
                                if (mPlayerEventListener != null) {
                                    for (ZegoStreamInfo streamInfo : listStream) {
                                        VideoEvent.EventListener eventListener = mPlayerEventListener.get(streamInfo.streamID);
                                        if (eventListener != null) {
                                            SDKToolkit.INKELOGE("zlive", "mMainHandler setZegoLiveEventCallback:"+streamInfo.streamID+
                                                    " STREAM_BUFFERING");
                                            eventListener.onVideoEvent(VideoEvent.STREAM_BUFFERING);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

            } else if (type == 2001) {
                handleStreamAdded(listStream, roomID);
                SDKToolkit.INKELOGE("zlive", "onStreamUpdated StreamUpdateType.Added");
                if (mEventList != null && !mEventList.isEmpty()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mEventLock) {
                                if (mPlayerEventListener != null) {
                                    for (ZegoStreamInfo streamInfo : listStream) {
                                        VideoEvent.EventListener eventListener = mPlayerEventListener.get(streamInfo.streamID);
                                        SDKToolkit.INKELOGE("zlive", "onStreamUpdated!  listener: "+(eventListener!=null)+"streamInfo.streamID:"+streamInfo.streamID);
                                        if (eventListener != null) {
                                            SDKToolkit.INKELOGE("zlive", "mMainHandler setZegoLiveEventCallback:"+streamInfo.streamID+" STREAM_CONTINUE");
                                            eventListener.onVideoEvent(VideoEvent.STREAM_CONTINUE);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onCustomTokenWillExpired(String roomId, int remainTime) {

        }

        // Network quality is only logged.
        @Override
        public void onNetworkQuality(String userID, int tx, int rx) {

            SDKToolkit.INKELOGE("zlive", "zego onNetworkQuality2:"+userID+" ,"+tx+" ,"+rx);
        }

        // Expects JSON with rid, action and app_name; a missing key throws JSONException, which is
        // caught and printed. For action "outer_notify" it scans info.streamarray and forwards
        // only the first entry whose uid matches the current user. The parent manager and the
        // parent player each get it when present of their type, then the scan stops.
        @Override
        public void onRecvCustomCommand(String senderUserID, String senderUserName, String content, String roomName) {
            ZegoLog.e("zlive onRecvCustomCommand:context:"+content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                String rid = jsonObject.getString("rid");
                String action = jsonObject.getString("action");
                String app_name = jsonObject.getString("app_name");

                if(action.equals("outer_notify")){
                    JSONObject infoObject = jsonObject.getJSONObject("info");
                    JSONArray array = infoObject.getJSONArray("streamarray");
                    for(int i=0;i<array.length();i++){
                        JSONObject someobj = array.getJSONObject(i);
                        String uid = someobj.getString("uid");
                        String toast = someobj.getString("toast");
                        int sdk_opt_type = someobj.getInt("sdk_opt_type");
                        String req_id = someobj.getString("req_id");
                        if(uid.equals(SDKToolkit.getUID())) {
                            if (mParentObj != null && mParentObj instanceof VideoManager) {
                                ((VideoManager) mParentObj).outerNotifyCallback(rid, app_name, uid, sdk_opt_type, toast, req_id);
                            }
                            if (mParentPlayer != null && mParentPlayer instanceof VideoPlayer) {
                                ((VideoPlayer) mParentPlayer).outerNotifyCallback(rid, app_name, uid, sdk_opt_type, toast, req_id);
                            }
                            break;
                        }
                    }
               }
            }catch (Exception exception){
                exception.printStackTrace();
            }

        }
    };


}
