/*
 * Sends a singer's low-latency audio stream and coordinates a two-singer chorus on top of a
 * LowLatencyAudioEngine. The constructor configures the engine, registers the object for
 * connectivity broadcasts and fills a partner timestamp-offset table. initSender wires the
 * engine's end-of-music event once, and startPublish then starts sending and replays any music
 * deferred before publishing. createChorus, joinChorus and joinChorusHalfway move a shared step
 * field (0 idle, 1 created, 2 joined) using main-looper retries; stopChorus resets it. Audio input
 * callbacks drive periodic keepalive reports and sample the partner player's timestamp, and
 * unInitSender tears down the chorus, the timer and the receiver.
 */
package com.quavatro.meelivevideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.utilities.SDKToolkit;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.util.NetworkUtil;

/**
 * Stays registered as a connectivity receiver from construction until unInitSender, which is also
 * reached from finalize.
 */
public class LowLatencyStreamSender extends BroadcastReceiver {


    private Future<Integer> mCurStreamID;

    private Context mContext;
    /**
     * The constructor forces the rate to 48000 whatever the device reports, so this value never
     * changes in practice.
     */
    private int mAudioSampleRate = 48000;



    private EGLContext mEglContext;
    /**
     * Set once by initSender and cleared by unInitSender; while false, the repeating create-chorus
     * loop stops re-posting itself.
     */
    private boolean isSenderInited = false;

    public static boolean isGlobalInit = false;

    private LowLatencyAudioEngine llAudioEngine = new LowLatencyAudioEngine();


    public Timer timer;


    /**
     * Chorus id set by createChorus or the join methods and embedded in every chorus event JSON
     * built below.
     */
    private String mCurChorusID = "";
    //0-idle 1-createChorus 2-joinChorus
    private int mChorusEventStep = 0;
    /**
     * Makes prepareChorusMusic start the music only once per chorus; stopChorus clears it and
     * stops the music.
     */
    private boolean mIsMusicPlayed = false;
    /**
     * True only between createChorus and stopChorus; it picks the engine clock in getMusicTime and
     * stops audio input from sampling the partner's timestamp.
     */
    private boolean mIsMainSinger = false;
    /**
     * Set by stopChorus and finalize so that a pending 300 ms join retry clears it and gives up
     * instead of rejoining.
     */
    private boolean mIsChorusJustStop = false;
    /**
     * Runs the 3-second solo fallback; the task is kept in the next field so stopChorus can cancel
     * it.
     */
    private Timer mMusicPlayTimeOutTimer = new Timer("LowLatencyStreamSender");
    private TimerTask mMusicPlayTimeOutTask = null;
    /**
     * Last timestamp read from the partner player; -1 means none has been read.
     */
    private long mCurMusicTs = -1;

    private String mStreamUrl;
    private int mTcsMode;

    /**
     * Numeric prefixes that sendMsgToAudience puts before the text, as in "1,<cid>" or "2,end".
     */
    private final int AUDIENCE_MSG_TYPE_CHORUS_ID = 1;
    private final int AUDIENCE_MSG_TYPE_CHORUS_END = 2;

    private int mVideoWidth;
    private int mVideoHeight;

    private boolean isPublishing = false;
    private String mCurMusicPath = null;

    private int mLogCount = 0;



    /**
     * Held weakly so this sender does not keep the partner player alive; every use re-checks get()
     * for null.
     */
    private WeakReference<VideoPlayer> mPartnerPlayer;


    /**
     * Read only when startPublish starts the engine, so a later setAudioBitrate takes effect on
     * the next start.
     */
    private int audioEncodeBitRate = 65536;
    private int audioEncodeLev = 1;
    /**
     * Repeating timer created by startCheckTimer and cancelled and nulled only in unInitSender.
     */
    private Timer mNetStateTimer = null;
    private int mNetStateTotalCheckCount = 0;
    private int mNetStateSendA50Count = 0;
    private int mNetStateReceiveA50Count = 0;
    /**
     * When non-null, the check timer rebroadcasts this id to the audience once a second.
     */
    private String mCurSendChorusId = null;
    private Boolean mIsDelayOK = true;
    private QualityAssurancePoly mQAContext = new QualityAssurancePoly();
    public long fakeFrameCount;

    private double mCurPlr = 0;

    /**
     * -1 after a partner's chorus stops, 0 right after createChorus, 1 when no partner joined
     * within the 3-second timeout.
     */
    private int mIsSingle = -1;
    private int mSingerRole = 0;    //1-main singer 2-partner
    private int mPusherRole = 0;
    private int mChorusMode = 0;


    private int mSendVideoGop = 50;


    private String mCurJoinMusicPath;
    private String mCurJoinCid;


    private long mLastSendMusicTime = 0;
    private int mCurDelayTime = 0;


    public void setPusherRole(int role) {
        SDKToolkit.INKELOGE("ljc", "setPusherRole:" + role);
        mPusherRole = role;
    }

    public void setAudioMute(boolean bMute) {
        SDKToolkit.INKELOGE("ljc", "setAudioMute,bMute=" + bMute);
        llAudioEngine.setAudioMute(bMute);
    }

    private int mPartnerType = 0;   //0-android 1-ios

    /**
     * Offset reported in the keepalive JSON, indexed by mPartnerType; entries 1 and 2 may be
     * replaced by the constructor's config values or by request().
     */
    private int[] mPartnerMtsOffset = new int[3];

    private int mAudioCaptureType = 0;

    private boolean mIsNeedMute = true;

    private ExecutorService mThreadPool = java.util.concurrent.Executors.newCachedThreadPool();

    /**
     * Plays the music at once when publishing, otherwise stores the path so startPublish can call
     * back here once sending has begun.
     */
    private void prepareChorusMusic(String musicPath) {
        if (isPublishing) {
            SDKToolkit.INKELOGE("ljc", "prepareChorusMusic right now");
            //是主唱，立即播放音乐
            if (mIsMusicPlayed == false) {
                mIsMusicPlayed = true;
                llAudioEngine.playMusicRightNow(true);
                llAudioEngine.playMusic(musicPath, 0);

                // Solo fallback: if no join has moved the step to 2 within 3 s, the singer is
                // marked single and the step is forced to 2, which also ends the create-event loop
                // and makes later join calls return early.
                TimerTask playMusic = new TimerTask() {
                    @Override
                    public void run() {
                        if (mChorusEventStep != 2)
                        {
                            //延迟三秒，迟者单唱
                            mIsSingle = 1;
                            mChorusEventStep = 2;
                        }
                    }
                };
                try {
                    // No timeout is armed when a partner already joined before the music started.
                    if (mChorusEventStep != 2)
                    {
                        mMusicPlayTimeOutTask = playMusic;
                        mMusicPlayTimeOutTimer.schedule(playMusic, 3000);
                    }

                }
                catch (Exception e)
                {
                    SDKToolkit.INKELOGE("ljc","Exception:" + e.toString());
                }
            }
        } else {

            SDKToolkit.INKELOGE("ljc", "prepareChorusMusic right later");
            // Deferred path; startPublish sets isPublishing first, so replaying it here takes the
            // immediate branch.
            mCurMusicPath = musicPath;
        }

    }


    /**
     * The image bytes are not read; the call only pulls latestVideoPTS up to latestAudioPTS once
     * audio has arrived (latestAudioPTS above 0).
     */
    public void inputVideoData(byte[] imgData) {

        {
            if (latestAudioPTS > 0 && latestVideoPTS != latestAudioPTS) {
                latestVideoPTS = latestAudioPTS;
            }
        }
    }

    public void inputVideoTexture(int textureId) {

        {
            if (latestAudioPTS > 0 && latestVideoPTS != latestAudioPTS) {
                latestVideoPTS = latestAudioPTS;
            }
        }
    }

    private long latestVideoPTS = -1;
    private long latestAudioPTS = -1;
    private long latestSendKeepAlviePTS = -1;

    private long qualityAssurancePTS = -1;


    public void inputAudioDataFirstChannel(byte[] samples, long pts) {


        // Incoming pts is divided by 100 before storage and all keepalive spacing is measured in
        // these divided units.
        latestAudioPTS = pts / 100;

        // Fires when audio time has moved more than 30,000,000 units since the last keepalive;
        // with the last at 5,000,000, the next fires once latestAudioPTS exceeds 35,000,000.
        if (latestAudioPTS - latestSendKeepAlviePTS > 30 * 1000 * 1000) {
            latestSendKeepAlviePTS = latestAudioPTS;
            long diff = System.currentTimeMillis() - mLastSendMusicTime;
            SDKToolkit.INKELOGE("ljc", "kpal diff:" + diff + " mCurDelayTime:" + mCurDelayTime);

            if (mEventListener != null) {
                mEventListener.onVideoEvent(VideoEvent.RTMP_STREAM_KEEP_ALIVE);
            }

            //send keepalive
            {
                // Keepalive payload for the quality context: solo flag, singer role, packet-loss
                // value and the partner offset chosen by mPartnerType, with a50 and pull_delay
                // fixed at "0" and "9999".
                String customString = "{\"single\":\"" + mIsSingle + "\",\"pos\":\"" + mSingerRole + "\",\"a50\":\"" + "0" + "\",\"pull_delay\":\"" + "9999" + "\",\"plr\":\"" + mCurPlr + "\",\"mts_offset\":\"" + mPartnerMtsOffset[mPartnerType] + "\",}";
                mQAContext.setCustomJsonString(customString);
            }

        }

        // A partner singer follows the main singer's music through the partner player's extra
        // timestamp, refreshed on each audio buffer and logged on every 137th.
        if (mIsMainSinger == false) {

            try {
                // The weak reference or its player can clear between these checks and the call,
                // which the NullPointerException catch below absorbs.
                if (mPartnerPlayer != null && mPartnerPlayer.get() != null) {
                    if (mPartnerPlayer.get().ijkMediaPlayer != null) {
                        mCurMusicTs = mPartnerPlayer.get().ijkMediaPlayer.getExtraTS();
                        mLogCount++;
                        if (mLogCount % 137 == 0) {
                            SDKToolkit.INKELOGE("ljc", "431 mCurMusicTs:" + mCurMusicTs);
                        }
                    }

                }
            }
            catch (NullPointerException e)
            {
                SDKToolkit.INKELOGE("ljc", "NullPointerException e=" + e.toString());
            }

        }

    }

    /**
     * Records only the wall-clock time of the latest second-channel buffer; the keepalive log uses
     * it to show how long ago music was last sent.
     */
    public void inputAudioDataSecondChannel(byte[] samples, long pts, long localts) {
        //local time.
        mLastSendMusicTime = System.currentTimeMillis();
    }


    public void setEventListener(VideoEvent.EventListener listener) {
        SDKToolkit.INKELOGE("ljc", "setEventListener");
        mEventListener = listener;
    }


    public VideoEvent.EventListener mEventListener;

    /**
     * Starts a chorus as the main singer; only from idle step 0, so repeated calls before
     * stopChorus do nothing.
     */
    public void createChorus(String musicPath, final String cid) {
        //创建合唱
        SDKToolkit.INKELOGE("ljc", "createChorus musicPath:" + musicPath);

        if (mChorusEventStep == 0) {

            mIsSingle = 0;
            mSingerRole = 1;
            mIsMainSinger = true;
            mIsChorusJustStop = false;
            mChorusEventStep = 1;
            // Called before mCurChorusID is assigned, so the music can begin before the id is
            // stored.
            prepareChorusMusic(musicPath);


            mCurChorusID = cid;

            // Starts the 300 ms create-event loop, after which listeners get event 36867.
            sendCreateChorusEvent();
            if (mEventListener != null) {
                mEventListener.onVideoEvent(36867);
            }

        }

    }

    private static Object lock = new Object();

    /**
     * Builds the create payload (type 36864) and re-posts itself on the main looper every 300 ms
     * until the step reaches 2, by join or by the 3-second timeout, or the sender is
     * uninitialized.
     */
    private void sendCreateChorusEvent() {
        if (isSenderInited == false) return;
        SDKToolkit.INKELOGE("ljc", "sendCreateChorusEvent");
        String data = "{\"type\":36864,\"cid\":\"" + mCurChorusID + "\",\"mode\":" + 0 + ",\"os\":" + 2 + "}";
        if (mChorusEventStep != 2) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendCreateChorusEvent();
                }
            }, 300);
        }

    }

    private void sendJoinChorusEvent() {
        String data = "{\"type\":36865,\"cid\":\"" + mCurChorusID + "\",\"mode\":" + 0 + "}";

    }

    private void sendEndChorusEvent() {

        String data = "{\"type\":36866,\"cid\":\"" + mCurChorusID + "\",\"mode\":" + 0 + "}";

    }

    /**
     * Recursive retry: with count 5 the method runs six times, 700 ms apart, spanning 3.5 s.
     */
    private void sendjoinChorusHalfwayEvent(final int count) {


        SDKToolkit.INKELOGE("ljc", "sendjoinChorusHalfwayEvent,count=" + count);
        String data = "{\"type\":36871,\"cid\":\"" + mCurChorusID + "\",\"mode\":" + 0 + "}";

        if (count > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendjoinChorusHalfwayEvent(count - 1);
                }
            }, 700);
        }
    }

    private void sendJoinChorusHalfwaySUCESSEvent() {
        SDKToolkit.INKELOGE("ljc", "sendQuitChorusHalfwayEvent");
        String data = "{\"type\":36872,\"cid\":\"" + mCurChorusID + "\",\"mode\":" + 0 + ",\"os\":" + 2 + "}";

    }

    /**
     * Messages over 127 characters are rejected outright.
     */
    private void sendMsgToAudience(final String msg, final int msgType, final int loopCount) {
        if (msg.length() > 127) {
            SDKToolkit.INKELOGE("ljc", "cid shoud not more than 127");
            return;
        }
        // loopCount climbs to 9, so a start of 5 sends five times 300 ms apart and a start of 9
        // sends once.
        if (loopCount < 10) {
            // The message travels as the text "<msgType>,<msg>" inside the msg field.
            String jsonStr = "{\"eventtype\":36,\"msg\":" + "\"" + msgType + "," + msg + "\"}";
            SDKToolkit.INKELOGE("ljc", "send to aud:" + msg + " loopCount:" + loopCount);
            if ((loopCount + 1) < 10) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendMsgToAudience(msg, msgType, loopCount + 1);
                    }
                }, 300);
            }
        }
    }


    @Override
    public void finalize() throws Throwable {
        super.finalize();

        // Set before teardown so a join retry still queued on the main looper abandons itself.
        mIsChorusJustStop = true;

        unInitSender();
        SDKToolkit.INKELOGE("ljc", "llsender finalize");
    }

    public void unInitSender() {
        SDKToolkit.INKELOGE("ljc", "unInitSender");
        // Cleared first so the create-event loop stops on its next pass.
        isSenderInited = false;
        // Resets all chorus state and stops any music before the timer and receiver are released.
        stopChorus("");
        //remove timer
        if (mNetStateTimer != null) {
            try {
                mNetStateTimer.cancel();
            } catch (Exception e) {
                SDKToolkit.INKELOGE("ljc", "mNetStateTimer exception");
            }

            mNetStateTimer = null;
            SDKToolkit.INKELOGE("ljc", "mNetStateTimer stoped");
        }


        // Nulling mContext means the receiver is unregistered only once even if unInitSender runs
        // again, as it does from finalize.
        if (mContext != null) {
            mContext.unregisterReceiver(this);
            mContext = null;
        }

    }

    public boolean isSending() {
        return isPublishing;
    }


    public boolean isSenderInited() {
        return isSenderInited;
    }

    public void initSender(int srcVideoWidth, int srcVideoHeight, int videoGop, final EGLContext eglContext, int iAudioTimeMs, int iVideoTimeMs, int iFrameDtsOffsetMs, int audioCapType) {


        // Only the first call configures anything until unInitSender clears the flag.
        if (isSenderInited == true)
            return;

        isSenderInited = true;
        mAudioCaptureType = audioCapType;
        SDKToolkit.INKELOGE("ljc", "srcVideoWidth:" + srcVideoWidth + " srcVideoHeight:" + srcVideoHeight + " capFPS:" + videoGop + " eglContext:" + eglContext);


        // The engine gets a back-reference to this sender before its event listener is installed.
        llAudioEngine.setLLsender(this);

        llAudioEngine.setEventListener(new LowLatencyAudioEngine.AudioEngineEventListener() {
            @Override
            public boolean onEvent(int type) {
                // End of music: stop the chorus, send "end" to the audience five times, tell the
                // engine side and notify listeners 1.5 s later.
                if (type == 10) //MSG_PLAY_MUSIC_END
                {
                    stopChorus("");
                    sendMsgToAudience("end", AUDIENCE_MSG_TYPE_CHORUS_END, 5);
                    sendEndChorusEvent();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mEventListener != null) {
                                mEventListener.onVideoEvent(VideoEvent.CHORUS_END_EVNET);
                            }
                        }
                    }, 1500);
                }
                return false;
            }
        });


        mVideoWidth = srcVideoWidth;
        mVideoHeight = srcVideoHeight;


    }

    public void request(String url) {
        // Allows three attempts: retryCount is tested as 3, 2 and 1, then 0 ends the loop.
        int retryCount = 3;
        int retCode = 0;
        while (true) {
            // A 200 ends the loop on the next pass even if parsing that response failed, because
            // retCode is already 200.
            if (retCode == 200) return;
            if (retryCount-- <= 0) break;
            URL url2;
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            String line;
            StringBuilder result;

            try {
                url2 = new URL(url);
                connection = (HttpURLConnection) url2.openConnection();
                connection.setConnectTimeout(5000);
                retCode = connection.getResponseCode();
                if (retCode != 200) {
                    SDKToolkit.INKELOGE("ljc", "http err retCode:" + retCode);
                    // continue still runs the finally block, so the connection is closed before
                    // the next attempt.
                    continue;
                }

                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                result = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

                String retStr = result.toString();
                SDKToolkit.INKELOGE("ljc", "http get:" + retStr);
                JsonParser jsonParser = new JsonParser();
                JsonObject json = (JsonObject) jsonParser.parse(retStr);
                // Key "android1" fills offset slot 1 and "android2" slot 2; a missing key leaves
                // that slot unchanged.
                JsonElement mts_offset1 = json.get("android1");
                JsonElement mts_offset2 = json.get("android2");
                if (mts_offset1 != null) {
                    mPartnerMtsOffset[1] = mts_offset1.getAsInt();
                }
                if (mts_offset2 != null) {
                    mPartnerMtsOffset[2] = mts_offset2.getAsInt();
                }
                SDKToolkit.INKELOGE("ljc", "offset mts1:" + mPartnerMtsOffset[1] + " mts2:" + mPartnerMtsOffset[2]);

            } catch (Exception e) {
                e.printStackTrace();
                SDKToolkit.INKELOGE("ljc", "http exp");
                continue;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    public void startCheckTimer() {
        // Each run rebroadcasts the current chorus id once, since loopCount 9 allows a single
        // send.
        TimerTask timertask = new TimerTask() {
            @Override
            public void run() {
                if (mCurSendChorusId != null) {
                    sendMsgToAudience(mCurSendChorusId, AUDIENCE_MSG_TYPE_CHORUS_ID, 9);
                }
            }
        };
        // The same Timer is reused across calls, so each call adds another 1-second repeating task
        // to it.
        if (mNetStateTimer == null) {
            mNetStateTimer = new Timer("LowLatencyStreamSender");
        }
        mNetStateTimer.schedule(timertask, 1000, 1000);
    }

    public void startPublish() {
        SDKToolkit.INKELOGE("ljc", "startPublish");


        // A second call while publishing is ignored, so the engine is started once per publish.
        if (isPublishing == false) {
            int bitrate = audioEncodeBitRate;
            // Bitrate is read here, so setAudioBitrate must precede this call to take effect.
            llAudioEngine.startSend(1, mAudioCaptureType, bitrate);

            isPublishing = true;

            if (mCurMusicPath != null) {
                //正在发起合唱，延迟开始
                prepareChorusMusic(mCurMusicPath);
                // Cleared so the deferred music is replayed only once.
                mCurMusicPath = null;
            }


            mQAContext.changeLogType(256);

            //提交流启动日志
            mQAContext.submitInitStreamLog();
            // Starts the once-a-second audience rebroadcast of mCurSendChorusId.
            startCheckTimer();

        }
    }


    public void stopPublish() {
        SDKToolkit.INKELOGE("ljc", "stopPublish");
        // Stops only the engine's sending; chorus state and music are left to stopChorus.
        if (isPublishing == true) {
            isPublishing = false;
            llAudioEngine.stopSend();

        }
    }

    public void setNeedMutePartner(boolean needMute) {
        mIsNeedMute = needMute;
    }


    public void startSendEmptyYUV(int width, int height, int fps) {
        SDKToolkit.INKELOGE("ljc", "startSendEmptyYUV");
        if (timer == null) {
            timer = new Timer("LowLatencyStreamSender");
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };

        // Period is 1000 / fps milliseconds, e.g. 25 fps gives 40 ms; fps must be 1 to 1000, since
        // 0 divides by zero and anything above 1000 gives a zero period that Timer rejects.
        timer.schedule(timerTask, 2, 1000 / fps);
    }

    public void stopSendEmptyYUV() {
        SDKToolkit.INKELOGE("ljc", "stopSendEmptyYUV");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        fakeFrameCount = 0;
    }


    public void setMusicTone(int val) {
        llAudioEngine.setMusicTone(val);
    }

    public void setMusicScaleTempo(float tempo) {
        llAudioEngine.setMusicScaleTempo(tempo);
    }


    public void setAudioEffectParams(String config) {
        llAudioEngine.setAudioEffectParams(config);
    }

    public LowLatencyStreamSender(Context context) {
        mContext = context;
        AudioManager myAudioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int samplingRate;
        int framesize;

        {
            // Reads the device's output sample rate and frames-per-buffer as strings and parses
            // them.
            String srate = myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            samplingRate = Integer.parseInt(srate);
            String ssize = myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            framesize = Integer.parseInt(ssize);

            SDKToolkit.INKELOGE("ljc", "llsender  get sampleRate:" + samplingRate + " framesPerBuffer:" + ssize);
        }
        // A reported buffer size of 0 falls back to 256 frames.
        if (framesize == 0) {
            framesize = 256;
        }
        // Any other rate is replaced, e.g. a 44100 device still runs at 48000.
        if (samplingRate != 48000) {
            samplingRate = 48000;
        }


        mAudioSampleRate = samplingRate;

        llAudioEngine.setAudioParams(16, 2, samplingRate, framesize, AdaptConfigMgr.getInstance().getMixMtsOffset());

        // Connectivity broadcasts reach onReceive, which only logs the network name.
        IntentFilter intent = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(this, intent);


        // Default offsets per slot, replaced below by nonzero config values.
        mPartnerMtsOffset[0] = -500;
        mPartnerMtsOffset[1] = -470;
        mPartnerMtsOffset[2] = -530;

        // A nonzero iOS offset from config replaces slot 1 only.
        int iosOffset = AdaptConfigMgr.getInstance().getMtsOffsetOfiOS();
        if (iosOffset != 0) {
            mPartnerMtsOffset[1] = iosOffset;
        }

        // A nonzero Android offset sets slot 2 and puts one less in slot 0, e.g. -480 gives -481
        // and -480.
        int android2Offset = AdaptConfigMgr.getInstance().getMtsOffsetOfAndroid();
        if (android2Offset != 0) {
            mPartnerMtsOffset[0] = android2Offset - 1;
            mPartnerMtsOffset[2] = android2Offset;
        }

        SDKToolkit.INKELOGE("ljc", "mts_offset1:" + mPartnerMtsOffset[1] + " 2:" + mPartnerMtsOffset[2]);
    }

    public static byte fakeH264I[] = {0, 0, 0, 1, 103, 100, 0, 10, -84, -39, 94, -1, -64, 4, -64, 5, 4, 0, 0, 3, 0, 4, 0, 0, 3, 0, -56, 60, 72, -106, 88, 0, 0, 0, 1, 104, -21, -29, -53, 34, -64, 0, 0, 1, 101, -120, -124, 0, 43, -1, -2, -40, -25, -13, 44, -84, 101, -14, -80, 45};
    public static byte fakeH264P1[] = {0, 0, 0, 1, 65, -102, 36, 108, 66, -65, -2, -64};


    public void setStreamURL(String url) {
        mStreamUrl = url;
        // The stream URL is also handed to the quality context for its logs.
        mQAContext.setStreamURL(true, url, url, "", false);
    }


    public void setPartnerPlayer(VideoPlayer tarRender) {
        SDKToolkit.INKELOGE("ljc", "setPartnerPlayer:" + tarRender);
        // A null player still yields a reference object, so later code checks get() rather than
        // mPartnerPlayer alone.
        mPartnerPlayer = new WeakReference<>(tarRender);
        if (mPartnerPlayer.get() != null && mPartnerPlayer.get().ijkMediaPlayer != null) {
            // Installs an info listener that ignores every event by returning false.
            mPartnerPlayer.get().ijkMediaPlayer.setOnInfo2Listener(new IMediaPlayer.OnInfo2Listener() {
                @Override
                public boolean onInfo(int what, int ts, int id, Object obj) {
                    return false;
                }
            });
        } else {
            // Without a player, getMusicTime for a partner singer falls back to -1.
            mCurMusicTs = -1;
            SDKToolkit.INKELOGE("ljc", "ijkMediaPlayer is null!");
        }
    }

    public void setVoiceGain(int gain) {
        this.llAudioEngine.setVoiceGain(gain);

    }

    public void setMusicGain(int gain) {
        this.llAudioEngine.setMusicGain(gain);
    }

    /**
     * encodeLev is only stored; bitRate is used at the next startPublish.
     */
    public void setAudioBitrate(int bitRate, int encodeLev) {
        audioEncodeBitRate = bitRate;
        audioEncodeLev = encodeLev;
    }


    /**
     * Non-null enables the rebroadcast done by the check timer.
     */
    public void setCurChorusID(String cid) {
        mCurSendChorusId = cid;
    }

    public void joinChorus(String musicPath, final String cid, boolean isRetry) {


        SDKToolkit.INKELOGE("ljc", "joinChorus musicPath:" + musicPath);

        // A stop since the last attempt cancels a queued retry, while a direct call only clears
        // the flag and continues.
        if (mIsChorusJustStop == true) {
            mIsChorusJustStop = false;
            if (isRetry) {
                return;
            }
        }


        // Already joined, or the solo timeout fired, so nothing is redone.
        if (mChorusEventStep == 2) return;  //auto retry is not needed


        mSingerRole = 2;
        mIsChorusJustStop = false;
        mCurJoinMusicPath = musicPath;
        mCurJoinCid = cid;
        mCurChorusID = cid;
        // Join completes only once this instance's step is 1, which createChorus sets; from step 0
        // it retries every 300 ms.
        if (mChorusEventStep == 1)
        {
            {

                sendJoinChorusEvent();
                mChorusEventStep = 2;
                //joinChorus
                if (mEventListener != null) {
                    mEventListener.onVideoEvent(36867);
                }
            }

        } else {
            // not ready yet, retry later
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                // The retry reads the stored fields, so a newer call's path and id replace those
                // of a pending one.
                @Override
                public void run() {
                    joinChorus(mCurJoinMusicPath, mCurJoinCid, true);
                }
            }, 300);
        }

    }


    //中途加入
    public void joinChorusHalfway(String musicPath, final String cid, boolean isRetry) {
        // Unlike joinChorus, this does not wait for step 1 and moves straight to step 2.
        SDKToolkit.INKELOGE("ljc", "joinChorusHalfway,cid=" + cid + ",isRetry=" + isRetry);

        // Same stop handling as joinChorus: a queued retry gives up and a direct call continues.
        if (mIsChorusJustStop == true) {
            mIsChorusJustStop = false;
            if (isRetry) {
                return;
            }
        }


        if (mChorusEventStep == 2) return;  //auto retry is not needed


        mSingerRole = 2;
        mIsChorusJustStop = false;
        mCurJoinMusicPath = musicPath;
        mCurJoinCid = cid;
        mCurChorusID = cid;

        // The halfway event is repeated six times, 700 ms apart.
        sendjoinChorusHalfwayEvent(5);
        mChorusEventStep = 2;
        //joinChorus
        if (mEventListener != null) {
            mEventListener.onVideoEvent(36867);
        }


    }


    public void enableVoiceEcho(int type) {
        if (llAudioEngine != null) {
            llAudioEngine.enableVoiceEchoType(type);
        }
    }


    /**
     * The cid argument is only logged; state is reset whatever it holds.
     */
    public void stopChorus(String cid) {
        SDKToolkit.INKELOGE("ljc", "stopChorus call cid:" + cid + " mChorusEventStep:" + mChorusEventStep);

        // A partner's solo flag resets to -1, while the main singer keeps its value.
        if (mIsMainSinger == false) {
            mIsSingle = -1;
        }
        if (mPartnerPlayer != null) {
            if (mPartnerPlayer.get() != null) {
                // Only the main singer unmutes the partner player.
                if (mIsMainSinger == true) {
                    mPartnerPlayer.get().setAudioMute(false);
                }
                SDKToolkit.INKELOGE("ljc", "set player as normal");
            }

        }


        mIsMainSinger = false;
        // Cancels the 3-second solo fallback so it cannot set the step to 2 after this reset.
        if (mMusicPlayTimeOutTask != null) {
            mMusicPlayTimeOutTask.cancel();
            mMusicPlayTimeOutTask = null;
        }
        mChorusEventStep = 0;
        mIsChorusJustStop = true;
        // Music is stopped only if prepareChorusMusic started it.
        if (mIsMusicPlayed == true) {
            mIsMusicPlayed = false;
            llAudioEngine.stopMusic();
        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String netWorkState = NetworkUtil.getNetworkName(context);
        SDKToolkit.INKELOGE("ljc", "llsender onReceive networkClass:" + netWorkState);

    }


    /**
     * Buckets mCurDelayTime: above 1000 gives 100, 201 to 1000 gives 10, and 200 or less gives 0.
     */
    public int getNetWorkState() {
        int ret = 0;
        if (mCurDelayTime > 1000) {
            ret = 100;
        } else if (mCurDelayTime > 200) {
            ret = 10;
        }
        return ret;
    }


    /**
     * The main singer reads the engine's music clock; a partner gets the last sampled partner
     * timestamp cast to int, or -1 if none.
     */
    public int getMusicTime() {
        if (mIsMainSinger) {
            return llAudioEngine.getMusicTime();
        } else {
            return (int) mCurMusicTs;
        }
    }
}
