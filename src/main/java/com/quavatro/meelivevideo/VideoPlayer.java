package com.quavatro.meelivevideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr;
import com.quavatro.meelivevideo.quality.QualityAssurance;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.utilities.FastServerSelector;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.ZegoFactory;
import com.quavatro.meelivevideo.zego.interfaces.IZegoSaber;
import com.quavatro.meelivevideo.zego.util.ZegoLog;
import com.network_optimization.InkeLinkInfo;
import com.network_optimization.NetworkLinkPreference;

import i.p.c.l.atom.UrlUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.ijk.media.player.IjkMediaCodecInfo;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static com.quavatro.meelivevideo.utilities.SDKToolkit.INKELOGE;

/* VideoPlayer is one-to-one bound with ijkplayer */
public class VideoPlayer {
    /**
     * Values for mLinkType, chosen in setStreamUrl and switched on in start, stop, release,
     * isPlaying and the volume methods. DEFAULT_LINK means no URL has picked a path yet; release
     * restores it on its normal exits, and with it start only arms the watchdog and plays nothing
     * until setStreamUrl runs again.
     */
    public static final int PW_LINK = -200;
    public static final int ZEGO_LINK = -100;
    public static final int DEFAULT_LINK = -300;
    public static final int KRNS_LINK = -400;

    /**
     * The states assigned in this class are STATE_IDLE, STATE_PREPARING (start), STATE_PLAYING
     * (normalStart) and STATE_STOPED (stop). setStreamUrl accepts a URL only in STATE_IDLE, while
     * reset, resetInner, switchUrl, stop and release treat STATE_IDLE as nothing to tear down.
     */
    public static enum TargetState {
        STATE_ERROR,
        STATE_IDLE,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_PLAYING,
        STATE_STOPED,
    }

    public static enum ServiceProviderType {
        SPStandardHTTP_RTMP,
        SPChinaNetCenter,
        SPPowerinfo,
    }

    /**
     * normalStart compares NetworkLinkPreference's optimalLevel with the ordinal of
     * InkeOptimalLevel_None, which is 1, so only levels from InkeOptimalLevel_LocalDNS onward
     * cause the URL to be rebuilt. The declaration order therefore carries meaning and must not be
     * rearranged.
     */
    public static enum InkeOptimalLevel {
        InkeOptimalLevel_BanOptimal,
        InkeOptimalLevel_None,
        InkeOptimalLevel_LocalDNS,
        InkeOptimalLevel_Domain,
        InkeOptimalLevel_Stream,
        InkeOptimalLevel_LocalDNS_With_Ping,
        InkeOptimalLevel_Domain_With_Ping,
        InkeOptimalLevel_Stream_With_Ping,
        InkeOptimalLevel_LocalDNS_Best_With_Ping,
        InkeOptimalLevel_Count,
    }

    /**
     * setStreamType maps these to the inke_live_stream and inke_stream_type_notification native
     * options and to a QA log type; NOTIFICATION leaves the previous log type in place. The codec
     * selector refuses MediaCodec for VOD, and normalStart skips host extraction for LOCAL_FILE
     * and PIPE.
     */
    public static enum PlayerStreamType {
        PLAYER_STREAM_TYPE_LIVE,
        PLAYER_STREAM_TYPE_VOD,
        PLAYER_STREAM_TYPE_LOCAL_FILE,
        PLAYER_STREAM_TYPE_PIPE,
        PLAYER_STREAM_TYPE_NOTIFICATION,
    }

    private static boolean psGlobalInited = false;
    private static String psGlobalInitPath = VideoManager.mLogPath;
    /**
     * Static, so setSeiInfoEventListener on any instance replaces the listener for every instance;
     * the static get_video_play_sei_info forwards to whichever listener was set last.
     */
    private static VideoEvent.VideoPlayerSeiInfoEventListener mSeiEventListener = null;

    // native libraries are loaded through VideoEngine
    private static final IjkLibLoader inkeLibLoader = new IjkLibLoader() {
        @Override
        public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
            // Every library name the native player asks for is served by the same
            // VideoEngine.loadLibraries call; libName is not consulted.
            VideoEngine.loadLibraries();
        }
    };

    /**
     * normalStart attaches mSurfaceHolder in preference to mSurface once prepareAsync has been
     * called. mSurface is also what setDisplay and updatePlayerView hand to the Zego wrapper when
     * linkPathType is positive.
     */
    public SurfaceHolder mSurfaceHolder = null;
    public Surface mSurface = null;
    private String TAG = VideoPlayer.class.getSimpleName();

    private String mStreamUrl = "";
    private String mStreamUrlKrns = "";
    private String mFinalStreamUrl = "";
    private String mBackUrl = "";
    private String mOriginUrl = "";
    private TargetState mTargetState = TargetState.STATE_IDLE;
    /**
     * Last arg2 values forwarded for messages 10016 and 10017; a repeat of the same value is
     * dropped, so the listeners only see changes. Because the error code starts at 0, a first
     * error message with arg2 0 is not forwarded.
     */
    private int mLastCachePro = -1;
    private int mLastCacheErrorCode = 0;
    private int mCurBitrate = 0;
    /**
     * Counts bitrate reports (message 6000 with arg1 91000). CDN cache figures are sampled only
     * while it is at most 60, both in those reports and in stop. Nothing in this class resets it,
     * so it accumulates across every stream this instance plays.
     */
    private int mCDNCacheInvokeCount = 0;

    /**
     * Taken from the parser's optimize flag on the plain path and passed back as the second
     * argument of setStreamUrl when mErrorRunnable retries; normalStart also reports it to QA as
     * the optimized flag when isPZSP is set.
     */
    private boolean mDetectFastServerFlag = false;

    /**
     * Receives the VideoEvent codes. onNativeInvoke, onMessage and onError return early when it is
     * null, so without a listener no native event updates QA state or curIPString either.
     */
    public VideoEvent.EventListener mEventListener = null;
    /**
     * Built in the constructor and registered with the Zego wrapper in setStreamUrl; it relays
     * each Zego event code to mEventListener.
     */
    public VideoEvent.EventListener mZegoEventListener = null;
    public VideoEvent.CacheDownloadProEventListener mCacheDownloadProListener = null;
    public VideoEvent.CacheDownloadErrorCodeEventListener mCacheDownloadErrorCodeListener = null;
    public VideoEvent.VideoRotationChangedEventListener mRotationChangedListener = null;
    public VideoEvent.VideoSizeChangedListener mVideoSizeChangedListener = null;
    public VideoEvent.RoomAuditNotifyListener mRoomAuditNotifyListener = null;

    public ServiceProviderType mStreamType = ServiceProviderType.SPStandardHTTP_RTMP;
    public PlayerStreamType mPlayerStreamType = PlayerStreamType.PLAYER_STREAM_TYPE_LIVE;

    /**
     * Replaced rather than reused by reset, resetInner, switchUrl and the error path; the old
     * instance goes to asyncReleasePlayer. Writes of null happen under mIjkPlayerLock, the lock
     * errReport and release hold while reading it, and the following assignment of the new player
     * happens outside the lock.
     */
    public IjkMediaPlayer ijkMediaPlayer = null;
    private final Object mIjkPlayerLock = new Object();
    /**
     * Held weakly so the player does not keep the Context alive. release drops the reference,
     * after which netWorkState always reports 0.
     */
    private WeakReference<Context> mContext;
    private boolean isPZSP = false;

    /**
     * Stall statistics. Each completed stall (91040 then 91050) increments bufferedCount, adds its
     * length to totalBufferedDuration and appends a cumulative snapshot to bufferedList, which
     * keeps only snapshots within observedInterval ms of the newest. getSdkDebugInfo and
     * getPlayerDebugInfo report the two totals.
     */
    private ArrayList<BufferedBlockObject> bufferedList = new ArrayList<BufferedBlockObject>();
    private boolean isBufferedStart = false;
    private long lastBufferedStartTime = -1;
    private long bufferedCount = 0;
    private long totalBufferedDuration = 0;
    /**
     * Thresholds from setObserveParameters; initPlayer sets 60000 ms, 5 stalls and 20000 ms. A
     * zero interval or count disables the switch-URL check made at each stall start.
     */
    private int observedInterval = 0;
    private int observedBufferedCount = 0;
    private int observedBufferedDuration = 0;
    /**
     * Static, so shared by every VideoPlayer: the last stall start, stall length and first-render
     * latency from any instance overwrite the others, and getCacheDuration and
     * getRenderFirstFrameTime return whichever values were written last.
     */
    private static long mLoadingDuration;
    private static String mCacheDuration;
    private static long mRenderFirstFrameTime = 0;
    private static String mFirstRenderDuration;
    private String curIPString = null;
    private String playerOpenDetail = null;

    /**
     * Filled by the static get_video_play_info and get_video_metadata_info and read by
     * getShortVideoLog; being static, they hold whatever the most recent call stored, from any
     * instance.
     */
    private static String mVid;
    private static String mDownloadTime, mSpeed, mFsize, mUrl, mServerIp;
    private static String mBitRate, mVideoDuration;

    private static VideoEvent.CacheDownloadInfoEventListener mCacheDownloadInfoListener;
    /**
     * Set by Seek and consumed by the next buffering end to emit SEEK_FINISH once; end-of-stream
     * (what 2) and message 100 clear it so a seek that never rebuffers does not leave it pending.
     */
    private boolean isJustDoSeek = false;

    // audio session id reapplied to recreated players
    private int curSid = -1;

    // krns related
    private KronosRoom mKronosRoom;
    /**
     * Set by a successful streamInfoCallback; start then skips the Kronos request and goes
     * straight to normalStart. switchUrl (when it stops a playing Kronos stream) and release clear
     * it so the next start asks again.
     */
    private boolean mKronosRoomInfoGet = false;
    private String mKronosRoomID;
    private int mKronosSlot; // my audio slot
    private int mKronosDisSlot; // only display
    private long mKronosSSRC;
    private boolean forceUseFastStream = false; // force use krns proto live stream

    /**
     * Parsed form of the current URL; SDKToolkit.parseUrl also receives the previous parser.
     * setIJKPlayerOption leaves mediacodec off while it is null, and kronosLoginRoom reads its
     * domain.
     */
    private StreamParser mStreamParser;

    /**
     * mEnableHardDecode and mEnableWhiteList come from setHardDecode. mAuditForbidVideo is set by
     * an audit forbid-video action and, while true, stops setIJKPlayerOption from enabling
     * mediacodec on replacement players.
     */
    private boolean mEnableHardDecode = true;
    private boolean mAuditForbidVideo = false;
    private boolean mEnableWhiteList = true;

    /**
     * When false, setStreamUrl does not push the parser's chase rates to the native player.
     */
    private boolean mEnableChaseRate = true;

    /**
     * One thread, so releases, transforms and cache plays run strictly in submission order; a
     * release queued before a playCache always finishes before the cache play begins.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    private long mEnterRoomTime = System.currentTimeMillis();
    /**
     * QAContext collects live-stream quality figures for this player; QAContextShortVideo is used
     * only by getShortVideoLog.
     */
    private QualityAssurancePoly QAContext;
    private QualityAssurancePoly QAContextShortVideo;

    /**
     * Stays "<off>" until normalStart consults NetworkLinkPreference for an ikNetOp URL;
     * getSdkDebugInfo prints it.
     */
    private String pingDebugInfo = "<off>";

    /**
     * Set from message 6000 with arg1 92000; getSdkDebugInfo prints 1 as H.264, 2 as H.265 and
     * anything else as NA. mLogCount throttles the LRC timestamp log.
     */
    private int mVideoCodecID = 0;
    private int mLogCount = 0;
    /**
     * Updated from extra_umsg messages of type 1 and passed with every LRC timestamp to
     * mExtraEventListener; getCurChorusID returns it.
     */
    private String mCurChorusID = "";
    public static final int SYNC_STREAM_TYPE_MASTER = 926365495;
    public static final int SYNC_STREAM_TYPE_SLAVE = 1936946035;

    /**
     * When setPullerRole sets this role, setStreamUrl rewrites at=0 to at=1 in the URL before
     * parsing.
     */
    public static final int CHORUS_PULLER_ROLE_EMCEE = 1;

    /**
     * Remembered so setIJKPlayerOption can reapply the mute flag and the Kronos room options to
     * every replacement player; the setStreamUrl overloads and setAudioMute set them.
     */
    private boolean curMuteFlag = false;
    private long curUid = 0;
    private long curEnterTime = 0;
    private boolean curIsMain = false;

    private int curStreamType = 0;

    private long mRemoteLrcTs = 0;
    private int mPullerRole = 0;
    /**
     * Makes kronosLoginRoom return 1 without initializing the room manager, the same outcome as a
     * URL whose domain is pk.
     */
    private boolean mForcePK = false;
    /**
     * Passed to kronosStartPlay as a decimal string only when positive; otherwise an empty string
     * is sent.
     */
    private int mTargetUserID = -1;

    /**
     * Time of the last postBitrateAdaptInfo; updateBitrateAdaptInfo uses it to post at most once
     * per getNqFre() seconds.
     */
    private long mNqPostTime = 0;

    /**
     * Receives method 1 with the LRC timestamp and chorus id, and method 2 with zero and null when
     * an extra_umsg of type 2 arrives.
     */
    private PlayerExtraEventListener mExtraEventListener;

    /**
     * The open watchdog started by start through delayCatch. delayCatchThreadReportLock guards its
     * replacement and the ifErrorReport flag, and delayCatchSleepTimes holds the remaining 100 ms
     * ticks before a failure is reported.
     */
    private Thread delayCatchThread;
    private Object delayCatchThreadReportLock = new Object();
    public AtomicInteger delayCatchSleepTimes = new AtomicInteger(100);

    /**
     * True while the executor runs a native release; errReport then skips native queries, and
     * asyncTransform and asyncPlayCache return without work if they start during it.
     */
    private boolean isPlayReleaseing = false;
    /**
     * Parts of a Zego-path URL taken from the text before '?': mZegoStreamID is "s-" +
     * linkTypeIndex + "-" + roomIdIndex, and a linkTypeIndex of mlinkm also gives mZegoRoomID
     * "#m-" + roomIdIndex, which start uses to log into the room.
     */
    private String roomIdIndex;
    private String linkTypeIndex;
    /**
     * A positive value selects the Zego path in setStreamUrl and makes the display, view and audit
     * methods talk to the Zego wrapper; SDKToolkit.getForceZegoAudio forces it to 1.
     */
    private int linkPathType;
    private String pushHost;
    private String mZegoRoomID;
    private String mZegoStreamID;
    private String mZegoAllStreamID;

    /**
     * Holds every constructed player until its release; the static audio-focus and volume helpers
     * iterate it. It is created lazily in the constructor, so those helpers expect at least one
     * player to have been built.
     */
    private static Vector<VideoPlayer> sVideoPlayerVec;
    /**
     * Static and fetched once by the first player's initPlayer; requestAudioFocus returns false
     * until then.
     */
    private static AudioManager mAudioManager;

    /**
     * Any loss of focus, including the duckable transient kind, mutes every player; only a full
     * gain unmutes, and a permanent loss also abandons the focus request. Muting goes through
     * setAudioMute, so curMuteFlag changes and replacement players inherit the muted state.
     */
    private static AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("videoPlayer", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    setAllAudioMute(true);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("videoPlayer", "AUDIOFOCUS_GAIN");
                    setAllAudioMute(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("videoPlayer", "AUDIOFOCUS_LOSS");
                    setAllAudioMute(true);
                    abandonAudioFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("videoPlayer", "AUDIOFOCUS_LOSS_TRANSIENT");
                    setAllAudioMute(true);
                    break;
            }
        }
    };

    private Handler mEventHandler = new Handler(Looper.getMainLooper());

    private int mLinkType = DEFAULT_LINK;

    /**
     * Sets up the native player created by the constructor: options, then the message, error and
     * completion listeners, then the QA contexts with the live log type 512, which setStreamType
     * also uses for live streams. setObserveParameters installs the default stall thresholds of a
     * 60 s window, 5 stalls and 20 s of stalling.
     */
    private void initPlayer() {
        INKELOGE("ljc", "this:" + this + " initPlayer");
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        setIJKPlayerOption();

        ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
        ijkMediaPlayer.setOnErrorListener(mErrorListener);
        ijkMediaPlayer.setOnCompletionListener(mOnCompleteListener);
        QAContext = new QualityAssurancePoly();
        QAContextShortVideo = new QualityAssurancePoly();
        QAContext.changeLogType(512);
        setObserveParameters(60000, 5, 20000);
        ijkMediaPlayer.setOnNativeInvokeListener(mNativeInvokeListener);
        //for android api >= 16,we need do some white-list control
        ijkMediaPlayer.setOnMediaCodecSelectListener(WhiltelistMediaCodecSelector);
        // The AudioManager is static and fetched only once; mContext holds the constructor's
        // Context at this point.
        if (null == mAudioManager) {
            mAudioManager = (AudioManager) mContext.get().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Handles native-invoke callbacks by code: one records open timings and raises first-render
     * events, one carries LRC timestamps, one carries comma-separated user messages, one carries
     * SEI data, and any other code records the URL and server IP the native side reports. The four
     * known codes return true; the default branch returns false.
     */
    private IjkMediaPlayer.OnNativeInvokeListener mNativeInvokeListener = new IjkMediaPlayer.OnNativeInvokeListener() {

        @Override
        public boolean onNativeInvoke(int what, Bundle args) {
            // Returning without work when no listener is set means no timing or IP reaches QA in
            // that case.
            if (ijkMediaPlayer == null || mEventListener == null) {
                return true;
            }
            switch (what) {
                case 538382358: {
                    INKELOGE("ljc", "sync player open event");
                    String serverIP = null;

                    if (isPZSP) {
                        serverIP = ijkMediaPlayer.getNodeIp();

                        INKELOGE("ljc", "pzsp serverIP:" + serverIP);
                        QAContext.setServerIP(serverIP);
                        curIPString = serverIP;
                    }

                    // Debug values 1 to 8 are successive timestamps; each phase is the difference
                    // of two of them divided by 1000, and all_time spans 1 to 8. For example t1 =
                    // 0 and t8 = 1500000 give all_time 1500. Value 5 is not a timestamp but is
                    // reported as http_code, so open_success_t runs from 4 to 6.
                    long t1 = ijkMediaPlayer.getDebugInfoLong(1);
                    long t2 = ijkMediaPlayer.getDebugInfoLong(2);
                    long t3 = ijkMediaPlayer.getDebugInfoLong(3);
                    long t4 = ijkMediaPlayer.getDebugInfoLong(4);
                    long http_code = ijkMediaPlayer.getDebugInfoLong(5);
                    long t6 = ijkMediaPlayer.getDebugInfoLong(6);
                    long t7 = ijkMediaPlayer.getDebugInfoLong(7);
                    long t8 = ijkMediaPlayer.getDebugInfoLong(8);
                    long init = (t2 - t1) / 1000;
                    long connect = (t3 - t2) / 1000;
                    long first_rsp = (t4 - t3) / 1000;
                    long open_success_t = (t6 - t4) / 1000;
                    long decode_t = (t7 - t6) / 1000;
                    long render_t = (t8 - t7) / 1000;
                    long all_time = (t8 - t1) / 1000;

                    // The decoder constant is reduced to 0 for the avcodec path, 1 for MediaCodec
                    // and -1 otherwise; onMessage and errReport use the same mapping for QA's
                    // decode type.
                    int dec = ijkMediaPlayer.getVideoDecoder();
                    int playerDec = -1;
                    switch (dec) {
                        case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
                            playerDec = 0;
                            break;
                        case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
                            playerDec = 1;
                            break;
                        default:
                            break;
                    }

                    // The record is a JSON object built by concatenation; QA receives it through
                    // setPlayerOpenDetailTimeInfo and getPlayerOpenDetail returns the latest one,
                    // whichever path built it.
                    playerOpenDetail = "{";
                    playerOpenDetail += "\"init_time\":" + init + ",";
                    playerOpenDetail += "\"connect_time\":" + connect + ",";
                    playerOpenDetail += "\"first_rsp_time\":" + first_rsp + ",";
                    playerOpenDetail += "\"open_success_t\":" + open_success_t + ",";
                    playerOpenDetail += "\"decode_fft\":" + decode_t + ",";
                    playerOpenDetail += "\"render_fft\":" + render_t + ",";
                    playerOpenDetail += "\"http_code\":" + http_code + ",";
                    playerOpenDetail += "\"all_time\":" + all_time + ",";
                    playerOpenDetail += "\"DecoderMode\":" + playerDec + ",";
                    playerOpenDetail += "\"stream_url\":\"" + mStreamUrl + "\",";
                    playerOpenDetail += "\"video_url\":\"" + mOriginUrl + "\",";
                    playerOpenDetail += "\"final_stream_url\":\"" + mFinalStreamUrl + "\"}";
                    if(isQuicStream(mStreamUrl)) {
                        curIPString = "quic_fake_ip";
                    }
                    INKELOGE("ljc", "player" + VideoPlayer.this + " open use time:" + all_time + " playerOpenDetail:" + playerOpenDetail);

                    QAContext.setPlayerOpenDetailTimeInfo(playerOpenDetail);
                    if (mEventListener != null) {
                        synchronized (this) {
                            if (mEventListener != null) {
                                mEventListener.onVideoEvent(VideoEvent.STREAM_CONTINUE);
                                mEventListener.onVideoEvent(VideoEvent.VIDEO_FIRST_RENDERING);
                            }
                        }

                    }

                    QAContext.setPlayerDecodeType(playerDec);
                    // Unlike the rendering-start branch in onMessage, this submits without
                    // checking openSuccess and leaves it unchanged, so it does not stop the
                    // watchdog.
                    QAContext.submitPlayerOpenInfo();
                    return true;
                }
                case 538509849: {
                    // The LRC timestamp is read as an int in milliseconds and kept in
                    // mRemoteLrcTs; getCurChorusMusicTime returns it.
                    int ts = args.getInt("lrc_ts_ms");
                    mRemoteLrcTs = ts;

                    mLogCount++;
                    // Logs one of every 37 timestamps to keep the log short.
                    if (mLogCount % 37 == 0) {
                        INKELOGE("ljc", "player LRC timestamp recvd:" + ts + "ms.");
                    }

                    if (mExtraEventListener != null) {
                        // 给应用层回调
                        mExtraEventListener.reportEvent(1, mRemoteLrcTs, mCurChorusID);
                    }
                    return true;
                }
                case 538509864: {
                    String umsg = args.getString("extra_umsg");
                    INKELOGE("ljc", "extra_umsg:" + umsg);

                    if (umsg != null) {
                        // extra_umsg is comma-separated with a numeric type first: "1,abc" sets
                        // the chorus id to abc, "2" reports method 2 to mExtraEventListener, other
                        // types are ignored. A non-numeric first field throws
                        // NumberFormatException and "1" without a second field throws
                        // ArrayIndexOutOfBoundsException out of this callback.
                        String[] sub = umsg.split(",");

                        int umsgType = Integer.parseInt(sub[0]);
                        if (umsgType == 1) {
                            mCurChorusID = sub[1];    // update current id.
                        } else if (umsgType == 2) {
                            if (mExtraEventListener != null) {
                                mExtraEventListener.reportEvent(2, 0, null);
                            }
                        }
                    }
                    return true;
                }
                case 538448160: {
                    int tid = args.getInt("sei_type");
                    String payload = args.getString("sei_msg");
                    return true;
                }
                default: {
                    // Any other code is treated as carrying the resolved url and ip.
                    // mFinalStreamUrl is overwritten even when the bundle has no url, in which
                    // case Bundle.getString gives null.
                    INKELOGE("ljc", "player onNativeInvoke bundle:" + args.toString());
                    mFinalStreamUrl = args.getString("url");
                    String serverIP = args.getString("ip");
                    if (serverIP != null) {
                        INKELOGE("ljc", "player onNativeInvoke get ip:" + serverIP);
                        QAContext.setServerIP(serverIP);
                        curIPString = serverIP;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Chooses a MediaCodec decoder name for ijkplayer, or returns null to hand back none: always
     * null below API 16, for VOD and for an empty mime type, and, with the white list on, whenever
     * AdaptConfigMgr's decode mode is not 1. Otherwise it gathers every decoder supporting the
     * mime type, keeps the highest mRank and rejects it when below RANK_LAST_CHANCE.
     */
    private IjkMediaPlayer.OnMediaCodecSelectListener WhiltelistMediaCodecSelector = new IjkMediaPlayer.OnMediaCodecSelectListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level) {
            INKELOGE("ljc","onMediaCodecSelect mPlayerStreamType" + ""+mPlayerStreamType + ", SDK_INT:" + Build.VERSION.SDK_INT + ", mimeType:" + mimeType + ", mEnableWhiteList:" + mEnableWhiteList + ", DecodeMode" + AdaptConfigMgr.getInstance().getDecodeMode());

            //for api > 16,use mediacodec with white-list control
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || mPlayerStreamType == PlayerStreamType.PLAYER_STREAM_TYPE_VOD) {
                return null;
            }
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }
            if(mEnableWhiteList) {
                //不开启硬解时，设置hardDecode = ijkPlayer默认的软解码器
                if(AdaptConfigMgr.getInstance().getDecodeMode() != 1){
                    return null;
                }
            }
            INKELOGE("=====dc", String.format(Locale.US, "onSelectCodec: mime=%s, profile=%d, level=%d", mimeType, profile, level));
            ArrayList<IjkMediaCodecInfo> candidateCodecList = new ArrayList<IjkMediaCodecInfo>();
            //user filter to look for valid codec
            int numCodecs = MediaCodecList.getCodecCount();
            // Walks MediaCodecList, skipping encoders and matching supported types
            // case-insensitively; setupCandidate may return null, and such codecs are not ranked.
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                INKELOGE("=====dc", String.format(Locale.US, "  found codec: %s", codecInfo.getName()));
                if (codecInfo.isEncoder())
                    continue;
                String[] types = codecInfo.getSupportedTypes();
                if (types != null) {
                    for (String type : types) {
                        if (!TextUtils.isEmpty(type)) {
                            INKELOGE("=====dc", String.format(Locale.US, "    mime: %s", type));
                            if (type.equalsIgnoreCase(mimeType)) {
                                IjkMediaCodecInfo candidate = IjkMediaCodecInfo.setupCandidate(codecInfo, mimeType);
                                if (candidate != null) {
                                    candidateCodecList.add(candidate);
                                    INKELOGE("=====dc", String.format(Locale.US, "candidate codec: %s rank=%d", codecInfo.getName(), candidate.mRank));
                                    candidate.dumpProfileLevels(mimeType);
                                }
                            }
                        }
                    }
                }
            }

            if (candidateCodecList.isEmpty()) {
                return null;
            }

            // The comparison is strict, so among equal ranks the earliest listed codec is kept.
            IjkMediaCodecInfo bestCodec = candidateCodecList.get(0);

            for (IjkMediaCodecInfo codec : candidateCodecList) {
                if (codec.mRank > bestCodec.mRank) {
                    bestCodec = codec;
                }
            }

            // 所以codedc评分低于600不开启硬件解码
            if (bestCodec.mRank < IjkMediaCodecInfo.RANK_LAST_CHANCE) {
                INKELOGE("=====dc", String.format(Locale.US, "unaccetable codec: %s", bestCodec.mCodecInfo.getName()));
                return null;
            }

            INKELOGE("=====dc", String.format(Locale.US, "selected codec: %s rank=%d", bestCodec.mCodecInfo.getName(), bestCodec.mRank));
            return bestCodec.mCodecInfo.getName();
        }
    };

    /**
     * Main native event dispatcher keyed on msg.what: 200 carries info sub-codes in arg1 (first
     * video frame, stall start 701 and end 702, rotation, audio start), 1 raises PLAY_PREPARED, 2
     * ends the stream, 5 reports the video size, 100 submits exception info, 10016 to 10018 carry
     * cache download news, 91040 and 91050 bound a stall for the switch-URL check, 6000 carries
     * statistics in arg1, and 91006 asks for a Kronos redispatch.
     */
    private IMediaPlayer.OnInkeMessageListener mInkeMessageListener = new IMediaPlayer.OnInkeMessageListener() {
        @Override
        public void onMessage(Message msg, Object handler) {
            if (mEventListener == null || ijkMediaPlayer == null) {
                return;
            }
            switch (msg.what) {
                case 200:

                    switch (msg.arg1) {

                        case 3:
                            INKELOGE("ljc", "MEDIA_INFO_VIDEO_RENDERING_START " + msg.arg1);
                            // mRenderFirstFrameTime is stamped by normalStart, playCacheBackground
                            // or the async cache helpers, so this measures from the latest of
                            // those to the first rendered video frame.
                            mFirstRenderDuration = String.valueOf(System.currentTimeMillis() - mRenderFirstFrameTime);
                            String serverIP = null;
                            if (isPZSP) {
                                serverIP = ijkMediaPlayer.getNodeIp();

                                INKELOGE("ljc", "pzsp serverIP:" + serverIP);
                                QAContext.setServerIP(serverIP);
                                curIPString = serverIP;
                            }

                            // Same timestamp scheme as onNativeInvoke plus two pairs for audio and
                            // video prepare; cost10 runs from the end of video prepare to
                            // timestamp 7.
                            long play_t1 = ijkMediaPlayer.getDebugInfoLong(1);
                            long play_t2 = ijkMediaPlayer.getDebugInfoLong(2);
                            long play_t3 = ijkMediaPlayer.getDebugInfoLong(3);
                            long play_t4 = ijkMediaPlayer.getDebugInfoLong(4);
                            long play_t5 = ijkMediaPlayer.getDebugInfoLong(5);
                            long play_t6 = ijkMediaPlayer.getDebugInfoLong(6);
                            long play_t7 = ijkMediaPlayer.getDebugInfoLong(7);
                            long play_t8 = ijkMediaPlayer.getDebugInfoLong(8);
                            //audio prepare cost time=t16-t15, video prepare cost time=t18-t17
                            long audio_prepare_cost_time = ijkMediaPlayer.getDebugInfoLong(15);
                            long audio_prepare_cost_time2 = ijkMediaPlayer.getDebugInfoLong(16);
                            long video_prepare_cost_time = ijkMediaPlayer.getDebugInfoLong(17);
                            long video_prepare_cost_time2 = ijkMediaPlayer.getDebugInfoLong(18);

                            long cost1 = (play_t2 - play_t1) / 1000;
                            long cost2 = (play_t3 - play_t2) / 1000;
                            long cost3 = (play_t4 - play_t3) / 1000;
                            long cost4 = (play_t6 - play_t4) / 1000;
                            long cost5 = (play_t7 - play_t6) / 1000;
                            long cost6 = (play_t8 - play_t7) / 1000;
                            long cost7 = (play_t8 - play_t1) / 1000;
                            long cost8 = (video_prepare_cost_time2 - video_prepare_cost_time) / 1000;
                            long cost9 = (audio_prepare_cost_time2 - audio_prepare_cost_time) / 1000;
                            long cost10 = (play_t7 - video_prepare_cost_time2) / 1000;

                            int dec2 = ijkMediaPlayer.getVideoDecoder();
                            int playerDec2 = -1;
                            switch (dec2) {
                                case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
                                    playerDec2 = 0;
                                    break;
                                case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
                                    playerDec2 = 1;
                                    break;
                                default:
                                    break;
                            }

                            playerOpenDetail = "{";
                            playerOpenDetail += "\"open_status\":\"success\",";
                            playerOpenDetail += "\"init_time\":" + cost1 + ",";
                            playerOpenDetail += "\"connect_time\":" + cost2 + ",";
                            playerOpenDetail += "\"first_rsp_time\":" + cost3 + ",";
                            playerOpenDetail += "\"open_success_t\":" + cost4 + ",";
                            playerOpenDetail += "\"decode_fft\":" + cost5 + ",";
                            playerOpenDetail += "\"render_fft\":" + cost6 + ",";
                            playerOpenDetail += "\"http_code\":" + play_t5 + ",";
                            playerOpenDetail += "\"all_time\":" + cost7 + ",";
                            playerOpenDetail += "\"audio_open\":" + cost9 + ",";
                            playerOpenDetail += "\"video_open\":" + cost8 + ",";
                            playerOpenDetail += "\"video_end_to_first_decode\":" + cost10 + ",";
                            playerOpenDetail += "\"DecoderMode\":" + playerDec2 + ",";
                            playerOpenDetail += "\"has_audio\":" + ijkMediaPlayer.getDebugInfoLong(107) + ",";
                            playerOpenDetail += "\"has_video\":" + ijkMediaPlayer.getDebugInfoLong(108) + ",";
                            playerOpenDetail += "\"stream_url\":\"" + mStreamUrl + "\",";
                            playerOpenDetail += "\"video_url\":\"" + mOriginUrl + "\",";
                            playerOpenDetail += "\"final_stream_url\":\"" + mFinalStreamUrl + "\"}";
                            if(isQuicStream(mStreamUrl)) {
                                curIPString = "quic_fake_ip";
                                mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
                            }
                            INKELOGE("ljc", "player" + VideoPlayer.this + " open use time:" + cost7 + " playerOpenDetail:" + playerOpenDetail);

                            QAContext.setPlayerOpenDetailTimeInfo(playerOpenDetail);
                            if (mEventListener != null) {
                                synchronized (this) {
                                    if (mEventListener != null) {
                                        mEventListener.onVideoEvent(VideoEvent.STREAM_CONTINUE);
                                        mEventListener.onVideoEvent(VideoEvent.VIDEO_FIRST_RENDERING);
                                    }
                                }
                            }
                            QAContext.setPlayerDecodeType(playerDec2);
                            // openSuccess lets only the first render after a watchdog start submit
                            // the open record, and setting it makes the delayCatch thread exit
                            // without reporting a failure.
                            if (!openSuccess) {
                                QAContext.submitPlayerOpenInfo();
                            }
                            openSuccess = true;
                            INKELOGE("ljc", "wlz player open success ");
                            break;

                        case 701:
                            // A stall starts: its wall-clock time goes into the static
                            // mLoadingDuration for the matching 702, QA marks an interruption, and
                            // the listener gets STREAM_BUFFERING followed by code 110.
                            mLoadingDuration = System.currentTimeMillis();
                            INKELOGE("ljc2", "player setInteruption");
                            QAContext.setInteruption();
                            if (mEventListener != null) {
                                synchronized (this) {
                                    if (mEventListener != null) {
                                        mEventListener.onVideoEvent(VideoEvent.STREAM_BUFFERING);
                                        mEventListener.onVideoEvent(110);
                                    }

                                }

                            }
                            break;

                        case 702:
                            INKELOGE("ljc2", "player MEDIA_INFO_BUFFERING_END");
                            // Stall length is now minus the stamp stored by the most recent 701 on
                            // any player, because mLoadingDuration is static.
                            mCacheDuration = String.valueOf(System.currentTimeMillis() - mLoadingDuration);
                            QAContext.setContinue();
                            if (isPZSP && curIPString == null) {
                                String serverIP2 = null;

                                serverIP2 = ijkMediaPlayer.getNodeIp();

                                INKELOGE("ljc", "pzsp  MEDIA_INFO_BUFFERING_END serverIP:" + serverIP2);
                                curIPString = serverIP2;
                            }

                            if (mEventListener != null) {
                                synchronized (this) {
                                    if (mEventListener != null) {
                                        // SEEK_FINISH fires once after a seek, on the first buffering
                                        // end that follows it.
                                        if (isJustDoSeek) {
                                            isJustDoSeek = false;
                                            mEventListener.onVideoEvent(VideoEvent.SEEK_FINISH);
                                        }
                                        mEventListener.onVideoEvent(VideoEvent.STREAM_CONTINUE);
                                    }
                                }
                            }

                            break;

                        case 10001:
                            if (mRotationChangedListener != null) {
                                // arg2 carries the new rotation in degrees.
                                mRotationChangedListener.OnVideoRotationChangedDegree(msg.arg2);
                            }
                            break;
                        case 6104:
                            int time_interval = msg.arg2;
                            QAContext.setP2PTimeInterval(time_interval);
                            break;
                        case 6105:
                            Log.e("ljc2", "player setVideoFrameInterval:" + msg.arg2);
                            QAContext.setVideoFrameInterval(msg.arg2);
                            break;
                        case 10002:
                            INKELOGE("ljc", "MEDIA_INFO_AUDIO_RENDERING_START");
                            if (mEventListener != null) {
                                synchronized (this) {
                                    if (mEventListener != null) {
                                        mEventListener.onVideoEvent(VideoEvent.PLAYER_AUDIO_LINK_OPEN);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case 1:

                    // QA marks the connection finished before the listener hears PLAY_PREPARED.
                    QAContext.setConnectionFinish();
                    if (mEventListener != null) {
                        synchronized (this) {
                            if (mEventListener != null) {
                                mEventListener.onVideoEvent(VideoEvent.PLAY_PREPARED);
                            }
                        }
                    }

                    break;

                case 5:

                    // arg1 and arg2 carry width and height; QA and the size listener receive both.
                    QAContext.setVideoSize(msg.arg1, msg.arg2);
                    INKELOGE("lzq", "video size:" + msg.arg1);
                    if (mVideoSizeChangedListener != null) {
                        mVideoSizeChangedListener.OnVideoSizeChanged(msg.arg1, msg.arg2);
                    }

                    break;

                case 2:
                    // End of stream drops any pending seek flag, so SEEK_FINISH never fires for a
                    // seek that ran into the end.
                    isJustDoSeek = false;
                    if (mEventListener != null) {
                        synchronized (this) {
                            if (mEventListener != null) {
                                mEventListener.onVideoEvent(VideoEvent.STREAM_ENDED);
                                mEventListener.onVideoEvent(VideoEvent.PLAY_FINISH);
                            }
                        }
                    }

                    break;

                case 100:
                    isJustDoSeek = false;
                    QAContext.submitExceptionInfo();
                    break;

                case 10016:

                    // Progress is forwarded only when arg2 differs from the last forwarded value;
                    // mLastCachePro starts at -1, so the first report with a non-negative value
                    // always passes.
                    if (mCacheDownloadProListener == null) {
                        break;
                    }

                    if (mLastCachePro == msg.arg2) {
                        break;
                    }
                    mLastCachePro = msg.arg2;

                    mCacheDownloadProListener.onCacheVideoDownloadEvent(msg.arg1, msg.arg2, (String) msg.obj);

                    break;

                case 10017:

                    if (mCacheDownloadErrorCodeListener == null) {
                        break;
                    }

                    if (mLastCacheErrorCode == msg.arg2) {
                        break;
                    }
                    mLastCacheErrorCode = msg.arg2;
                    com.quavatro.meelivevideo.Log.e("lhf", "______________________msg");
                    mCacheDownloadErrorCodeListener.onCacheVideoDownloadErrorCodeEvent(msg.arg1, msg.arg2, (String) msg.obj);

                    break;

                case 10018:
                    if (mEventListener != null) {
                        synchronized (this) {
                            if (mEventListener != null) {
                                mEventListener.onVideoEvent(16);
                            }
                        }
                    }
                    break;

                case 91006:
                    INKELOGE("ljc","Kronos player redispatch, SSRC : " + mKronosSSRC);
                    // Stops the current playback and asks KronosRoom to redispatch with the SSRC
                    // remembered from streamInfoCallback; this relies on mKronosRoom having been
                    // created by kronosLoginRoom and not yet cleared by kronosLogoutRoom.
                    VideoPlayer.this.stop();

                    // 重新走一下Redispatch流程
                    mKronosRoom.kronosRedispatch(false, mKronosSSRC);
                    break;

                case 91040:
                    isBufferedStart = true;
                    lastBufferedStartTime = System.currentTimeMillis();
                    // A rebuffer start raises PLYAER_SWITCH_URL_EVENT when, within the observed window, the
                    // buffering duration or count spread between the oldest and newest sample
                    // exceeds its limit. With the defaults of 60000 ms, 5 and 20000 ms, more than
                    // 5 stalls or more than 20 s of stall in a minute trips it.
                    if (observedInterval != 0 && observedBufferedCount != 0 && !bufferedList.isEmpty()) {
                        // Snapshots are cumulative, so oldest minus newest gives the stalls inside
                        // the window. Example: counts 3 and 9 give tempCount 6, above 5, so the
                        // event fires even if total stall time grew only 4000 ms.
                        BufferedBlockObject firstObject = bufferedList.get(0);
                        BufferedBlockObject lastObject = bufferedList.get(bufferedList.size() - 1);
                        int tempDuration = (int) Math.abs(
                                firstObject.getTotalBufferedDuration() - lastObject.getTotalBufferedDuration()
                        );
                        int tempCount = (int) Math.abs(
                                firstObject.getBufferedCount() - lastObject.getBufferedCount()
                        );
                        if (mEventListener != null) {
                            synchronized (this) {
                                if (mEventListener != null) {
                                    if (tempDuration > observedBufferedDuration || tempCount > observedBufferedCount) {
                                        mEventListener.onVideoEvent(VideoEvent.PLYAER_SWITCH_URL_EVENT);
                                    }
                                }
                            }
                        }

                    }
                    break;

                case 91050:
                    // Only a stall whose start was seen is counted. Snapshots further than
                    // observedInterval ms from the new one are pruned before it is appended; with
                    // 60000 ms a snapshot taken at t = 0 is dropped when one arrives at t = 60001.
                    if (isBufferedStart && lastBufferedStartTime > 0) {
                        bufferedCount += 1;
                        long currentTime = System.currentTimeMillis();
                        int duration = (int) (currentTime - lastBufferedStartTime);
                        totalBufferedDuration += duration;
                        BufferedBlockObject mCurObject = new BufferedBlockObject(currentTime, totalBufferedDuration, bufferedCount);

                        Iterator it = bufferedList.iterator();
                        while (it.hasNext()) {
                            BufferedBlockObject temp = (BufferedBlockObject) it.next();
                            long r = mCurObject.getCurTime() - temp.getCurTime();
                            if (r > observedInterval) {
                                it.remove();
                            }
                        }
                        bufferedList.add(mCurObject);

                    }

                    break;

                case 6000:
                    switch (msg.arg1) {
                        case 91000: {
                            // arg2 is the current bitrate; it feeds the stream, network and video
                            // bitrate fields in QA, and getSdkDebugInfo shows it multiplied by 8
                            // and divided by 1000 as kbps.
                            mCurBitrate = msg.arg2;
                            if (mEventListener != null) {
                                synchronized (this) {
                                    if (mEventListener != null) {
                                        mEventListener.onVideoEvent(VideoEvent.PLAYER_CUR_BITRATE_UPDATE);
                                    }
                                }
                            }

                            QAContext.setStreamBitrate(msg.arg2, (int) ijkMediaPlayer.getAudioCachedDuration());
                            QAContext.setNetworkBitrate(msg.arg2);
                            QAContext.setVideoBitrate(msg.arg2);
                            mCDNCacheInvokeCount += 1;
                            if ((mCDNCacheInvokeCount <= 60) && ((System.currentTimeMillis() / 1000) % 5) == 0 ) {
                                // CDN cache info, only on seconds divisible by 5 and for the first 60 reports
                                long cache_info_100 = ijkMediaPlayer.getDebugInfoLong(100);
                                long cache_info_101 = ijkMediaPlayer.getDebugInfoLong(101);
                                long cache_info_102 = ijkMediaPlayer.getDebugInfoLong(102);
                                long cache_info_103 = ijkMediaPlayer.getDebugInfoLong(103);
                                long cache_info_104 = ijkMediaPlayer.getDebugInfoLong(104);
                                long cache_info_105 = ijkMediaPlayer.getDebugInfoLong(105);
                                long cache_info_106 = ijkMediaPlayer.getDebugInfoLong(106);
                                // Values 101 and 102 must agree before the figures are submitted;
                                // stop submits the same set without that check.
                                if (cache_info_101 == cache_info_102) {
                                    QAContext.setCdnCacheInfo(cache_info_100, cache_info_102, cache_info_103, cache_info_104, cache_info_105, cache_info_106);
                                }
                            }

                            break;
                        }
                        case 91005: {
                            if (null != msg.obj) {
                                String playBackInfo = (String) msg.obj;
                                QAContext.setKronosPlayInfo(playBackInfo);
                                // The play-back string is JSON; besides being stored in QA it may
                                // trigger a bitrate-adaptation post on the Kronos path.
                                updateBitrateAdaptInfo(playBackInfo);
                            }
                            break;
                        }
                        case 91060:
                            QAContext.setPowerInfoDiffTime(msg.arg2);
                            break;
                        case 91070:
                            QAContext.setPowerInfoBuffTime(msg.arg2);
                            break;
                        case 92000:
                            mVideoCodecID = msg.arg2;
                            INKELOGE("ljc", "Video Player video codec ID:" + mVideoCodecID);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Counts mErrorRunnable runs while the network is down; reset to 0 whenever a restart is
     * attempted.
     */
    private int playRetryCount = 0;
    /**
     * new Handler() binds to the Looper of the thread constructing the VideoPlayer, so
     * construction must happen on a Looper thread and the retry runnable runs there.
     */
    private Handler mErrorHandler = new Handler();
    /**
     * Retry loop after an error, completion or audit reset. It does nothing once the target state
     * is IDLE, restarts at once when netWorkState reports 1, and otherwise checks again every
     * second, restarting anyway on the fifth consecutive offline check. Example: offline on runs 1
     * to 4 reposts; on run 5 playRetryCount reaches 5, is cleared and the stream restarts.
     */
    private Runnable mErrorRunnable = new Runnable() {
        @Override
        public void run() {
            INKELOGE("ljc", "mErrorRunnable mTargetState:" + mTargetState);
            if (mTargetState == TargetState.STATE_IDLE) {
                return;
            }

            int state = netWorkState();
            INKELOGE("ljc", "mErrorRunnable netWorkState:" + state + " rc:" + playRetryCount);
            ++playRetryCount;
            if (1 == state ) {
                playRetryCount = 0;

                // setStreamUrl only applies while the target state is STATE_IDLE; otherwise
                // mStreamUrl and the parser settings from before stay, and start replays them on
                // the replacement player.
                ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
                ijkMediaPlayer.setOnErrorListener(mErrorListener);

                INKELOGE("ljc", "VideoPlayer mErrorRunnable setStreamUrl:" + mStreamUrl);
                setStreamUrl(mStreamUrl, mDetectFastServerFlag);
                setStreamType(mPlayerStreamType);
                start();
            }
            else {
                if(playRetryCount >= 5) {
                    playRetryCount = 0;

                    ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
                    ijkMediaPlayer.setOnErrorListener(mErrorListener);

                    INKELOGE("ljc", "VideoPlayer mErrorRunnable setStreamUrl:" + mStreamUrl);
                    setStreamUrl(mStreamUrl, mDetectFastServerFlag);
                    setStreamType(mPlayerStreamType);
                    start();
                } else {
                    mErrorHandler.postDelayed(mErrorRunnable, 1 * 1000);
                }
            }
        }
    };

    /**
     * openSuccess is cleared when delayCatch starts a new watchdog and set by the first video
     * render or by the Zego audio-open event.
     */
    private boolean ifErrorReport = false;
    private boolean openSuccess = false;
    /**
     * Serializes the switch to the backup URL between onError and mTimeoutRunnable, which can both
     * try it for the same stream.
     */
    public final Object mQuicLock = new Object();

    /**
     * Code -10000 is reported to the listener as event 3 before recovery. A quic stream that is
     * playing, or meant to be, cancels the 8 s timer and switches to the URL-decoded backup; any
     * other stream is stopped, its native player replaced by resetInner and given the saved audio
     * session id and options, and mErrorRunnable retries one second later.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            INKELOGE("ljc", "player Error: "+what+","+extra);
            if (ijkMediaPlayer == null || mEventListener == null) {
                return true;
            }
            INKELOGE("ljc", "player Error 2");

            if (what == -10000) {
                if (null != mEventListener) {
                    mEventListener.onVideoEvent(3);
                }
            }

            if(isQuicStream(mStreamUrl) && (isPlaying() || mTargetState == TargetState.STATE_PLAYING)) {
                curIPString = "quic_fake_ip";
                mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
                synchronized (mQuicLock) {
                    switchUrl(URLDecoder.decode(mBackUrl), 0, 0);
                }
            } else {
                stop();
                resetInner();

                if (null != ijkMediaPlayer) {
                    ijkMediaPlayer.setAudioSID(curSid);
                    setIJKPlayerOption();
                    mErrorHandler.postDelayed(mErrorRunnable, 1 * 1000);
                }
            }
            return true;
        }
    };

    private Handler mTimeoutHandler = new Handler();
    private Runnable mTimeoutRunnable =  () -> switchToBackupUrl();


    /**
     * Only URLs containing ".flv" after the first character are restarted, e.g. "a.flv" gives
     * index 1 and restarts; every completion still reports event 19 to the listener.
     */
    private IMediaPlayer.OnCompletionListener mOnCompleteListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            INKELOGE("ljc", "stream onCompletion call this:" + this);
            if (ijkMediaPlayer == null) {
                return;
            }
            if (mStreamUrl.indexOf(".flv") > 0) {
                INKELOGE("ljc", "stream onCompletion reset");
                stop();
                resetInner();

                ijkMediaPlayer.setAudioSID(curSid);
                setIJKPlayerOption();


                mErrorHandler.postDelayed(mErrorRunnable, 1 * 1000);
            }
            if (mEventListener != null) {
                mEventListener.onVideoEvent(19);
            }
        }
    };

    // falls back to the backup url when a quic stream has not opened in time
    private void switchToBackupUrl() {
        // The quic and playing conditions are checked again because the timer can fire after the
        // stream has already switched or stopped.
        if (isQuicStream(mStreamUrl) && (isPlaying() || mTargetState == TargetState.STATE_PLAYING)) {
            synchronized (mQuicLock) {
                switchUrl(URLDecoder.decode(mBackUrl), 0, 0);
            }
        }
    }

    /**
     * Splits a comma-separated report into download time, speed, file size, URL and server IP, in
     * that order, into static fields read by getShortVideoLog, then forwards the raw string. Fewer
     * than five tokens make nextToken throw NoSuchElementException before anything is forwarded,
     * and StringTokenizer skips empty fields between adjacent commas, shifting later values.
     */
    private static void get_video_play_info(String str, String vid) {
        StringTokenizer st = new StringTokenizer(str, ",");
        mDownloadTime = st.nextToken();
        mSpeed = st.nextToken();
        mFsize = st.nextToken();
        mUrl = st.nextToken();
        mServerIp = st.nextToken();

        mVid = vid;
        if (null != mCacheDownloadInfoListener) {
            mCacheDownloadInfoListener.OnCacheDownloadInfoEventListener(str, vid);
        }
    }

    /**
     * Stores duration and bitrate as strings for getShortVideoLog; vInfo is only passed in.
     */
    private static void get_video_metadata_info(String vInfo, float dur, int bitRate) {
        com.quavatro.meelivevideo.Log.e("lhf", "bitrate:" + bitRate);
        mVideoDuration = String.valueOf(dur);
        mBitRate = String.valueOf(bitRate);
    }

    /**
     * Forwards SEI data to the static listener, if one has been set on any instance.
     */
    private static void get_video_play_sei_info(int seiType, int payloadSize, ByteBuffer payload) {
        if (null != mSeiEventListener) {
            mSeiEventListener.onSeiInfo(seiType, payloadSize, payload);
        }
    }

    /**
     * Returns 0 when no native player is attached, so errReport can query timings without its own
     * null checks.
     */
    private long getDebugInfoLong(int code) {
        long ret = 0;
        if (ijkMediaPlayer != null) {
            ret = ijkMediaPlayer.getDebugInfoLong(code);
        }
        return ret;
    }

    /**
     * Starts the open watchdog unless one is still alive. The thread sleeps in 100 ms ticks while
     * the counter, set to 100, is not negative, so 101 ticks or about 10.1 s, then calls
     * errReport. It exits quietly once openSuccess is true or the player field is null.
     */
    private void delayCatch() {
        INKELOGE("ljc", "delayCatch");
        synchronized (delayCatchThreadReportLock) {
            if (delayCatchThread == null || !delayCatchThread.isAlive()) {
                // A still-alive watchdog is kept as is, so a restart inside its window neither
                // refills the ticks nor clears openSuccess.
                delayCatchSleepTimes.set(100);
                openSuccess = false;
                ifErrorReport = false;
                INKELOGE("ljc", "new delayCatchThread AND set delayCatchSleepTimes");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (!Thread.currentThread().isInterrupted()) {
                            if (!openSuccess && ijkMediaPlayer != null) {
                                if (delayCatchSleepTimes.get() >= 0) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    delayCatchSleepTimes.getAndDecrement();
                                    continue;
                                }
                                INKELOGE("ljc", "errReport");
                                errReport();
                                return;
                            }
                            INKELOGE("ljc", "openSuccess:" + openSuccess + " (ijkMediaPlayer ==null):" + (ijkMediaPlayer == null));
                            break;
                        }
                    }
                });
                delayCatchThread = thread;
                thread.start();
            }
        }
    }

    /**
     * Called by reset; clearing the reference makes a late errReport from the old thread fail its
     * identity check.
     */
    private void interruptDelayCatchThread() {
        synchronized (delayCatchThreadReportLock) {
            if (null != delayCatchThread) {
                delayCatchThread.interrupt();
            }
            delayCatchThread = null;
            ifErrorReport = false;
            delayCatchSleepTimes.set(100);
        }
    }

    private synchronized void errReport() {
        // ifErrorReport makes this one-shot per watchdog: it is cleared by
        // interruptDelayCatchThread or when a new watchdog starts, so a second call from the same
        // thread returns at once.
        if(ifErrorReport == true) {
            return;
        }
        synchronized (delayCatchThreadReportLock) {
            // An interrupt arriving during sleep is caught and the loop goes on, so a stale
            // watchdog can still get here; comparing with delayCatchThread, which
            // interruptDelayCatchThread nulls and delayCatch replaces, keeps it from reporting.
            if (delayCatchThread == null || Thread.currentThread().getId() != delayCatchThread.getId()) {
                return;
            }
            ifErrorReport = true;
        }
        // Event 7 tells the listener the watchdog expired before an open succeeded.
        if (mEventListener != null) {
            mEventListener.onVideoEvent(7);
        }

        mFirstRenderDuration = String.valueOf(System.currentTimeMillis() - mRenderFirstFrameTime);

        // Timings are added only while a player exists and no async release is running, read under
        // mIjkPlayerLock so the field cannot be nulled midway; otherwise the record carries only
        // open_status.
        playerOpenDetail = "{";
        playerOpenDetail += "\"open_status\":\"failed\"";

        int playerDec = -1;

        synchronized (mIjkPlayerLock) {
            if (ijkMediaPlayer != null && !isPlayReleaseing) {
                playerOpenDetail += ",";
                String serverIP = null;
                if (isPZSP) {
                    serverIP = ijkMediaPlayer.getNodeIp();

                    INKELOGE("ljc", "pzsp serverIP:" + serverIP);
                    QAContext.setServerIP(serverIP);
                    curIPString = serverIP;
                }

                long t1 = getDebugInfoLong(1);
                long t2 = getDebugInfoLong(2);
                long t3 = getDebugInfoLong(3);
                long t4 = getDebugInfoLong(4);
                long t5 = getDebugInfoLong(5);
                long t6 = getDebugInfoLong(6);
                long t7 = getDebugInfoLong(7);
                long t8 = getDebugInfoLong(8);
                //audio prepare cost time=t16-t15, video prepare cost time=t18-t17
                long audio_prepare_cost_time = getDebugInfoLong(15);
                long audio_prepare_cost_time2 = getDebugInfoLong(16);
                long video_prepare_cost_time = getDebugInfoLong(17);
                long video_prepare_cost_time2 = getDebugInfoLong(18);

                long cost1 = (t2 - t1) / 1000;
                long cost2 = (t3 - t2) / 1000;
                long cost3 = (t4 - t3) / 1000;
                long cost5 = (t7 - t6) / 1000;
                long cost6 = (t8 - t7) / 1000;
                long cost7 = (t8 - t1) / 1000;
                long cost8 = (video_prepare_cost_time2 - video_prepare_cost_time) / 1000;
                long cost9 = (audio_prepare_cost_time2 - audio_prepare_cost_time) / 1000;
                long cost10 = (t7 - video_prepare_cost_time2) / 1000;

                int dec = -1;
                if (ijkMediaPlayer != null) {
                    dec = ijkMediaPlayer.getVideoDecoder();
                }
                switch (dec) {
                    case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
                        playerDec = 0;
                        break;
                    case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
                        playerDec = 1;
                        break;
                    default:
                        break;
                }

                playerOpenDetail += "\"init_time\":" + cost1 + ",";
                playerOpenDetail += "\"connect_time\":" + cost2 + ",";
                playerOpenDetail += "\"first_rsp_time\":" + cost3 + ",";
                playerOpenDetail += "\"decode_fft\":" + cost5 + ",";
                playerOpenDetail += "\"render_fft\":" + cost6 + ",";
                playerOpenDetail += "\"http_code\":" + t5 + ",";
                playerOpenDetail += "\"all_time\":" + cost7 + ",";
                playerOpenDetail += "\"audio_open\":" + cost9 + ",";
                playerOpenDetail += "\"video_open\":" + cost8 + ",";
                playerOpenDetail += "\"video_end_to_first_decode\":" + cost10 + ",";
                playerOpenDetail += "\"DecoderMode\":" + playerDec + ",";
                playerOpenDetail += "\"has_audio\":" + getDebugInfoLong(107) + ",";
                playerOpenDetail += "\"has_video\":" + getDebugInfoLong(108) + ",";
                playerOpenDetail += "\"stream_url\":\"" + mStreamUrl + "\",";
                playerOpenDetail += "\"video_url\":\"" + mOriginUrl + "\",";
                playerOpenDetail += "\"final_stream_url\":\"" + mFinalStreamUrl;
            }
        }
        playerOpenDetail += "\"}";
        INKELOGE("ljc", "player open err, delay or er playerOpenDetail:" + playerOpenDetail);
        QAContext.setPlayerOpenDetailTimeInfo(playerOpenDetail);
        QAContext.setPlayerDecodeType(playerDec);
        QAContext.submitPlayerOpenInfo();
    }

    public String getCurIPString() {
        return curIPString;
    }

    public int getCurPlayerBitrate() {
        return mCurBitrate;
    }

    public String getCurChorusID() {
        return mCurChorusID;
    }

    public int getCurChorusMusicTime() {
        return (int) mRemoteLrcTs;
    }

    public void enableChaseRate(boolean enableChaseRate) {
        mEnableChaseRate = enableChaseRate;
    }

    /**
     * videoMode and videoHandle are not read. Creates the native player, registers this instance
     * in sVideoPlayerVec for the static audio helpers and builds the relay listener for Zego
     * events. The field Handlers are created with new Handler(), so this must run on a thread with
     * a Looper.
     */
    public VideoPlayer(Context context, int videoMode, long videoHandle) {
        INKELOGE("ljc", "this:" + this + " VideoPlayer");
        if (ijkMediaPlayer == null) {
            ijkMediaPlayer = new IjkMediaPlayer(inkeLibLoader);
        }

        mContext = new WeakReference<Context>(context);

        this.initPlayer();

        synchronized (VideoPlayer.class) {
            if (sVideoPlayerVec == null) {
                sVideoPlayerVec = new Vector<VideoPlayer>();
            }
            sVideoPlayerVec.add(this);
        }

        mZegoEventListener = new VideoEvent.EventListener() {
            @Override
            public void onVideoEvent(int eventCode) {
                INKELOGE("ljc", "this:" + this + "mZegoEventListener eventCode:" + eventCode);
                if (mEventListener != null) {
                    synchronized (this) {
                        if (mEventListener != null) {
                            mEventListener.onVideoEvent(eventCode);
                        }
                    }
                }

                // PLAYER_AUDIO_LINK_OPEN from Zego marks the open as successful and submits the Zego open time
                // instead of ijkplayer timings.
                if (eventCode == VideoEvent.PLAYER_AUDIO_LINK_OPEN) {
                    // The Zego wrapper's open time for mZegoStreamID is written as a quoted
                    // string, unlike the numeric all_time in the ijkplayer records.
                    openSuccess = true;
                    IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(ZEGO_LINK);
                    long openTime = zegoWrapper.getPlayStateOpenTime(mZegoStreamID);
                    playerOpenDetail = "{";
                    playerOpenDetail += "\"stream_url\":\"" + mStreamUrl + "\",";
                    playerOpenDetail += "\"all_time\":\"" + openTime + "\",";
                    playerOpenDetail += "\"open_status\":\"success\"}";

                    Log.e("ljc", "player" + VideoPlayer.this + playerOpenDetail);
                    QAContext.setStreamURL(false, mStreamUrl, mStreamUrl, "", false);
                    QAContext.setPlayerOpenDetailTimeInfo(playerOpenDetail);
                    QAContext.submitPlayerOpenInfo();
                }

            }
        };
    }

    /**
     * Requests transient focus for the music stream and unmutes every player whatever the outcome;
     * returns false when no player has fetched the AudioManager yet or the request was refused.
     */
    public static boolean requestAudioFocus(){
        if (null == mAudioManager) {
            return false;
        }

        int ret = mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        setAllAudioMute(false);
        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static void abandonAudioFocus() {
        if(null != mAudioManager){
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
    }

    /**
     * Goes through setAudioMute, so each player's curMuteFlag is updated and reapplied to later
     * replacement players.
     */
    public static void setAllAudioMute(boolean mute) {
        for (VideoPlayer item : sVideoPlayerVec) {
            item.setAudioMute(mute);
        }
    }

    /**
     * Applies the volume to each registered player, then records it as QA's global player volume.
     */
    public static void setAllAudioVolume(float volume) {
        for (VideoPlayer item : sVideoPlayerVec) {
            item.setVolume(volume);
        }
        QualityAssurance.setPlayerGlobalVolume(volume);
    }

    /**
     * Applies the options every fresh native player needs: fixed playback options, the Kronos room
     * values remembered from the last setStreamUrl overload, and MediaCodec only when the parser
     * asks for hardware decoding, setHardDecode allows it and no audit forbids video. HEVC is
     * added when the URL asks for it and AdaptConfigMgr's HEVC mode is 1. It ends by reapplying
     * the saved mute flag.
     */
    private void setIJKPlayerOption() {
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_live_stream", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_roomid", curUid);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_timestamp", curEnterTime);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_master_flag", curIsMain ? 1 : 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_stream_type", curStreamType);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_fm", SDKToolkit.getIntValue(1000));

        if((mStreamParser != null && mStreamParser.getEnableHardWareDecoder() > 0)
                && mEnableHardDecode && !mAuditForbidVideo) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "async-init-decoder", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-mime-type", "video/avc");
            //pull hevc
            boolean useHevc = (mStreamParser != null && mStreamParser.getPullHevc() == 1) ? true : false;
            if(useHevc && (AdaptConfigMgr.getInstance().getHevcDecodeMode()) == 1){
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-mime-type", "video/hevc");
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
                Log.i("lmm", "set hevc decoder parameters success.");
            }
        }
        else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        }

        setAudioMute(curMuteFlag);
    }

    /**
     * Records the Kronos room values so setIJKPlayerOption can replay them on replacement players,
     * applies them to the current player, then runs the normal URL setup.
     */
    public void setStreamUrl(String url, boolean isHR, long uid, long timestamp, boolean isMain, int streamType) {
        this.curUid = uid;
        this.curEnterTime = timestamp;
        this.curIsMain = isMain;
        this.curStreamType = streamType;

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_roomid", curUid);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_timestamp", curEnterTime);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_master_flag", curIsMain ? 1 : 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_stream_type", curStreamType);

        INKELOGE("ljc", "VideoPlayer setStreamUrl1 setStreamUrl:" + url);
        setStreamUrl(url, isHR);
    }

    /**
     * Same as the six-argument form but leaves curStreamType and its native option as they were.
     */
    public void setStreamUrl(String url, boolean isHR, long uid, long timestamp, boolean isMain) {
        this.curUid = uid;
        this.curEnterTime = timestamp;
        this.curIsMain = isMain;

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_roomid", curUid);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_room_timestamp", curEnterTime);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_master_flag", curIsMain ? 1 : 0);

        INKELOGE("ljc", "VideoPlayer setStreamUrl2 setStreamUrl:" + url);
        setStreamUrl(url, isHR);
    }

    public void setForceUseFastStream(boolean forceUseFastStream) {
        this.forceUseFastStream = forceUseFastStream;
    }

    public VideoPlayer(Context context) {
        this(context, 0, 0);
    }

    /**
     * Expects JSON with dm_error 0 and a non-empty addr array, and plays the first entry's addr as
     * a live stream. Any other dm_error, an empty array or an empty addr leaves playback
     * untouched; malformed JSON is caught and printed.
     */
    public void setSwitchUrlMessage(String msg){
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject obj = new JSONObject(msg);
                int retCode = obj.getInt("dm_error");
                if (retCode != 0) {
                    obj.getString("error_msg");
                } else {
                    JSONArray list = obj.getJSONArray("addr");
                    if ((list != null && (list.length() > 0))) {
                        JSONObject l = list.getJSONObject(0);//只选择第一个url
                        String url = l.getString("addr");

                        if (TextUtils.isEmpty(url)) return;
                        // reset() swaps in a fresh native player with the usual options and
                        // listeners. Then the stream type and URL are applied before start.
                        reset();

                        setStreamType(PlayerStreamType.PLAYER_STREAM_TYPE_LIVE);
                        INKELOGE("ljc", "VideoPlayer setSwitchUrlMessage setStreamUrl:" + url);
                        setStreamUrl(url, false);
                        start();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isQuicStream(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.length() > "ikqc://".length()
                && "ikqc://".equals(url.substring(0, "ikqc://".length()))) {
            return true;
        }
        return false;
    }

    /**
     * Appends the SDK version, auth version 1, the current time in ms and a four-character
     * checksum taken from characters 0, 8, 16 and 24 of AppUtils.md5 over version, auth version,
     * time and a fixed suffix. The parameters are joined with "&", and the md5 result needs at
     * least 25 characters.
     */
    private String makeAuthUrl(String url) {
        String version = AppUtils.getLocalVersionName(mContext.get());
        String authVersion = "1";
        long currentTime = System.currentTimeMillis();
        String tmpMd5sum = AppUtils.md5(version + authVersion + currentTime + "AUTH_SALT_PLACEHOLDER");

        String md5sum = String.valueOf(tmpMd5sum.charAt(0)) + String.valueOf(tmpMd5sum.charAt(8)) +
                String.valueOf(tmpMd5sum.charAt(16)) + String.valueOf(tmpMd5sum.charAt(24));
        String authUrl = url + "&sdk_version=" + version + "&sdk_auth_version=" + authVersion + "&sdk_ts=" + currentTime
                + "&sdk_md5sum=" + md5sum;
        return authUrl;
    }

    /**
     * Acts only on the Kronos path with a room id, a slot from 0 to 9 and non-zero nqMin and
     * nqFre. When the reported lost exceeds nqMin it posts rtt and lost at most once per nqFre
     * seconds: with nqMin 10, nqFre 5 and lost 12 it posts only if over 5000 ms have passed. JSON
     * without rtt or lost is caught and logged.
     */
    private void updateBitrateAdaptInfo(String playerInfo){
        if (mOriginUrl ==null || mOriginUrl.length() <= 0 ||
                mKronosRoom == null ||
                mStreamParser == null ||
                mKronosRoomID == null ||
                mStreamParser.getSlot() < 0 ||
                mStreamParser.getSlot() > 9 ||
                mStreamParser.getNqMin() == 0 ||
                mStreamParser.getNqFre() == 0 ||
                (mLinkType != KRNS_LINK)) {
            return;
        }

        try {
            JSONObject playerBackInfo = new JSONObject(playerInfo);
            int rtt = playerBackInfo.getInt("rtt");
            int lost = playerBackInfo.getInt("lost");

            if (lost > mStreamParser.getNqMin()) {
                long now = System.currentTimeMillis();
                if (now - mNqPostTime > mStreamParser.getNqFre() * 1000) {
                    mKronosRoom.postBitrateAdaptInfo(mKronosRoomID, mStreamParser.getSlot(), rtt, lost);
                    mNqPostTime = now;
                }
            }
        } catch (JSONException e) {
            Log.e("ljc", "updateBitrateAdaptInfo, e : " + e);
        }
    }

    /**
     * Prepares, but does not start, playback of url. Only in STATE_IDLE and for non-empty URLs:
     * the URL is normalized, stored as mOriginUrl, rewritten for the EMCEE role, forced fast
     * stream and forced push audio, parsed, then routed to the Zego, plain or Kronos path, which
     * sets mLinkType and mStreamUrl for start. Audio-only aac or m4a URLs while publishing go to
     * the Zego gift-music player instead.
     */
    public void setStreamUrl(String url, boolean isHR) {

        url = UrlUtils.normalize(url);
        INKELOGE("ljc","[VideoPlayer] obj:" + this + ", setStreamUrl:" + url + ", isForcePK:" + mForcePK);

        if (mTargetState != TargetState.STATE_IDLE) {
            INKELOGE("ljc", "not STATE_IDLE do not change URL");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            INKELOGE("startSend", "The url is null!");
            return;
        }

        if (url.startsWith("https://")) {
            // https URLs are only logged; setup continues as for any other URL.
            INKELOGE("ljc", "[COVID] this is a https,no support:" +this+" ," +url);
        }
        mOriginUrl = url;
        if (mPullerRole == CHORUS_PULLER_ROLE_EMCEE) {
            // 转换url成房主拉流,就是将url中的at=0换成at=1
            url = url.replace("at=0", "at=1");
            INKELOGE("ljc", "EMCEE pull");
        }


        IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
        // aac or m4a 直接用zego拉流
        if(zegoWrapper.isPublishingStream() && (url.lastIndexOf("aac") == url.length() - 3 || url.lastIndexOf("m4a") == url.length() - 3)) {
            zegoWrapper.startPlayGiftMusic(url);
            return;
        }
        if(forceUseFastStream){
            String krns_id = SDKToolkit.getKrnsRoomID(url);
            int posUnderline = krns_id.indexOf("_");
            int posPoint = krns_id.indexOf(".");
            if (posUnderline > 0) {
                krns_id = krns_id.substring(0, posUnderline);
            } else if (posPoint > 0) {
                krns_id = krns_id.substring(0, posPoint);
            }
            url= "krns://LinkServerAddr/" + krns_id + "?&ikKnSlot=0";
            INKELOGE("ljc", "play old url change krns:" + url);
        }

        // With forced push audio a krns URL gains ikKnFM=1 and other URLs change ikPath=2 to
        // ikPath=1; an ikPath with another value is left as it is.
        if (SDKToolkit.getForcePushAudio()) {
            if (url.startsWith("krns://")) {
                url += "&ikKnFM=1";
            } else if (url.contains("ikPath=")) {
                url = url.replace("ikPath=2", "ikPath=1");
            }
        }

        INKELOGE("ljc", "fix url: " + url);

        // The parser is refreshed before the player null check, so with no native player
        // mStreamParser changes but no option is applied and mLinkType keeps its old value.
        mStreamParser = SDKToolkit.parseUrl(url, mStreamParser);
        float slowChaseRate = mStreamParser.getSlowChaseRate();
        float fastChaseRate = mStreamParser.getFastChaseRate();
        int minDelayForChase = mStreamParser.getMinDelayForChase();
        int maxDelayForChase = mStreamParser.getMaxDelayForChase();
        int hardWareDecoder = mStreamParser.getEnableHardWareDecoder();
        // Hardware decoding is dropped when SDKToolkit's value 1000 is 1, the same value that
        // marks the stream as audio live further down.
        if(hardWareDecoder == 1 && SDKToolkit.getIntValue(1000) == 1){
            INKELOGE("ljc","fm close video mediacodec");
            hardWareDecoder = 0;
        }
        int useHevc = mStreamParser.getPullHevc();

        if (null == ijkMediaPlayer) {
            return;
        }
        // Chase rates are pushed only when enabled and at least one differs from 1.0; with both at
        // 1.0 the native setting is left alone.
        if (mEnableChaseRate && (slowChaseRate != 1.0f || fastChaseRate != 1.0f)) {
            INKELOGE("lhf", "[setPlaybackChaseRate]:" + "slowChaseRate:" + slowChaseRate + "fastChaseRate:" + fastChaseRate + "minDelayForChase:" +
                            minDelayForChase + "maxDelayForChase:" + maxDelayForChase);
            ijkMediaPlayer.setPlaybackChaseRate(true, slowChaseRate, fastChaseRate, minDelayForChase, maxDelayForChase);
        }

        if ((hardWareDecoder > 0) && mEnableHardDecode) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "async-init-decoder", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-mime-type", "video/avc");
            //pull hevc
            Log.i("lmm", "useHevc: " + useHevc + " getHevcDecodeMode: " + AdaptConfigMgr.getInstance().getHevcDecodeMode());
            if (useHevc == 1 && (AdaptConfigMgr.getInstance().getHevcDecodeMode()) == 1) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-mime-type", "video/hevc");
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
                Log.i("lmm", "set hevc decoder parameters success.");
            }
            // cdn-url-backup is set to the rewritten URL only on the hardware-decoding branch.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "cdn-url-backup", url);
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        }

        int audioAout = mStreamParser.getIkPlayerAOut();
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", audioAout);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_origin_url", mOriginUrl);

        linkPathType = SDKToolkit.getForceZegoAudio() ? 1 : mStreamParser.getLinkPath();
        pushHost = mStreamParser.getPushHost();
        // QA's stream type starts as 3 or 2 from its own media-live check; the Zego branch then
        // overrides it with 1 or 4 and the Kronos branch with 0.
        int liveStreamtype = QAContext.isMediaLiveType(url) ? 3 : 2;
        QAContext.setLiveStreamType(liveStreamtype);
        boolean isAudioLive = SDKToolkit.getIntValue(1000) == 1 || linkPathType == 1;
        QAContext.setAudioLive(isAudioLive);
        QAContext.setSlot(String.valueOf(mStreamParser.getSlot()));

        QAContext.setStartTimeNode();

        // Zego path: QA type 1 while publishing, else 4. The player registers itself with the
        // wrapper as parent for mZegoStreamID, an mlinkm link also initializes the SDK when the
        // Context is still alive, and curIPString holds the Zego UID instead of an IP.
        if (linkPathType > 0) {
            QAContext.setLiveStreamType(zegoWrapper.isPublishingStream() ? 1 : 4);
            String[] split = url.split("\\?");
            roomIdIndex = SDKToolkit.getStreamId(split[0]);
            linkTypeIndex = SDKToolkit.getRoomId(split[0]);
            zegoWrapper.setMeetStream(false);
            zegoWrapper.setOriginUrl(url);
            zegoWrapper.setAlScale(mStreamParser.getAlScale());
            mZegoStreamID = "s-" + linkTypeIndex + "-" + roomIdIndex;
            zegoWrapper.setPlayerEventCallback(mZegoEventListener, mZegoStreamID);
            /**
             * 注册父子类
             */
            zegoWrapper.setParentPlayer(this, mZegoStreamID);
            if (linkTypeIndex.equals("mlinkm")) {
                if (null != mContext) {
                    Context con = null;
                    if ((con = mContext.get()) != null) {
                        zegoWrapper.initSDK(con, linkPathType);
                    }
                }

                mZegoRoomID = "#m-" + roomIdIndex;
            }

            if (mSurface != null) {
                zegoWrapper.setPlayViewFor(mSurface, linkTypeIndex, mZegoStreamID);
            }

            zegoWrapper.setIsFastPull(mStreamParser.getFastPull());
            mLinkType = ZEGO_LINK;
            curIPString = zegoWrapper.getUID();
            mStreamUrl = url;
        } else if (!url.startsWith("krns://")) {
            mStreamUrl = url;
            mBackUrl =mStreamParser.getBackUrl();
            if ("meet-push-host.example".equals(pushHost)) {
                zegoWrapper.setMeetStream(true);
            }

            String[] fArray = {url};
            FastServerSelector fsInstance = FastServerSelector.getInstance();
            fsInstance.preloadLiveStream(fArray);
            mDetectFastServerFlag = mStreamParser.getOptimize();

            QAContext.resetData();
            QAContext.setStartTimeNode();

            mLinkType = PW_LINK;
            INKELOGE("ljc", "PW_LINK or others");
        } else {
            QAContext.setLiveStreamType(0);

            mKronosSlot = mStreamParser.getSlot();
            mKronosRoomID = SDKToolkit.getKrnsRoomID(url);
            String userId = SDKToolkit.getUID();
            INKELOGE("ljc", this + " go Kronos,UID=" + userId + ",mKronosRoomID=" + mKronosRoomID + ",mKronosSlot=" + mKronosSlot);
            if (!TextUtils.isEmpty(mKronosRoomID) && !TextUtils.isEmpty(userId)) {
                int ret = kronosLoginRoom(mKronosRoomID, userId);
                INKELOGE("ljc", "kronosLoginRoom ret=" + ret);
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_kronos_fm", SDKToolkit.getIntValue(1000));

            mLinkType = KRNS_LINK;

            mStreamUrl = url;
        }
    }

    /**
     * Sets the live and notification flags on the native player and picks QA's log type;
     * NOTIFICATION keeps the previous log type. Always returns 0, including when no native player
     * exists.
     */
    public int setStreamType(PlayerStreamType type) {
        INKELOGE("ljc", "VideoPlayer setStreamType type:" + type);
        if (null == ijkMediaPlayer) {
            return 0;
        }
        mPlayerStreamType = type;
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_live_stream", type == PlayerStreamType.PLAYER_STREAM_TYPE_LIVE ? 1 : 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inke_stream_type_notification", mPlayerStreamType == PlayerStreamType.PLAYER_STREAM_TYPE_NOTIFICATION? 1 : 0);
        if (mPlayerStreamType == PlayerStreamType.PLAYER_STREAM_TYPE_LIVE) {
            QAContext.changeLogType(512);
        } else if (mPlayerStreamType == PlayerStreamType.PLAYER_STREAM_TYPE_VOD) {
            QAContext.changeLogType(4096);
        } else if (mPlayerStreamType == PlayerStreamType.PLAYER_STREAM_TYPE_LOCAL_FILE) {
            QAContext.changeLogType(4352);
        } else if (mPlayerStreamType == PlayerStreamType.PLAYER_STREAM_TYPE_PIPE) {
            QAContext.changeLogType(4608);
        }
        return 0;
    }

    public long getDuration() {

        if (ijkMediaPlayer == null) {
            return 0;
        }

        return ijkMediaPlayer.getDuration();
    }

    public long getCurrentPosition() {
        if (ijkMediaPlayer == null) {
            return 0;
        }
        return ijkMediaPlayer.getCurrentPosition();
    }

    /**
     * Sets isJustDoSeek so the next buffering end raises SEEK_FINISH.
     */
    public void Seek(long position) {
        if (ijkMediaPlayer == null) {
            return;
        }
        isJustDoSeek = true;
        ijkMediaPlayer.seekTo(position);
    }

    public void attachViewAndStart() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setDisplay(mSurface);
        }
        start();
    }

    /**
     * Resets the native player in place instead of replacing it; mTargetState stays as stop left
     * it.
     */
    public void detachViewAndStop() {
        stop();
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setDisplay((Surface) null);
            ijkMediaPlayer.reset();
        }
    }

    /**
     * With linkPathType positive only the Zego view is updated, and only for a non-null surface;
     * otherwise the native player gets the surface, including null.
     */
    public void updatePlayerView(Surface surface) {
        INKELOGE("ljc", "updatePlayerView new Surface:" + surface + " linkPathType:" + linkPathType + "mSurface:" + mSurface);
        mSurface = surface;
        if (linkPathType > 0) {
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            if (mSurface != null) {
                zegoWrapper.updatePlayView(mZegoStreamID, mSurface);
            }
        } else {
            if (ijkMediaPlayer == null) {
                return;
            }
            ijkMediaPlayer.setDisplay(mSurface);
        }
    }

    /**
     * The Zego view is registered for a non-null surface when linkPathType is positive, and the
     * native player receives the surface on every path.
     */
    public void setDisplay(Surface surface) {
        INKELOGE("ljc", "this:" + this + " setDisplay:" + surface + "mSurface:" + mSurface);
        mSurface = surface;
        if (linkPathType > 0) {
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            if (mSurface != null) {
                zegoWrapper.setPlayViewFor(mSurface, linkTypeIndex, mZegoStreamID);
            }
        }
        if (ijkMediaPlayer == null) {
            return;
        }

        ijkMediaPlayer.setDisplay(mSurface);
    }

    /**
     * The surface is stored and given to Zego only; the native player gets the frame listener and
     * the RGBA flag instead of the surface.
     */
    public void setDisplay(Surface surface, IjkMediaPlayer.DisplayVideoDataListener listener, boolean isrgba) {
        mSurface = surface;
        if (linkPathType > 0) {
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            if (mSurface != null) {
                zegoWrapper.setPlayViewFor(mSurface, linkTypeIndex, mZegoStreamID);
            }
        }
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setDisplayInterface(listener, isrgba);
    }

    /**
     * Full reset: ends the watchdog even when idle, then, unless idle, stops playback, detaches
     * the display, hands the old player to the executor and builds a replacement with the standard
     * options and listeners. Afterwards the state is STATE_IDLE, so a new setStreamUrl is
     * accepted.
     */
    public void reset() {
        INKELOGE("ljc", "reset new this:" + this);
        if (ijkMediaPlayer == null) {
            return;
        }
        interruptDelayCatchThread();

        if (mTargetState == TargetState.STATE_IDLE) {
            return;
        }
        if (this.isPlaying()) {
            this.stop();
        }
        ijkMediaPlayer.setDisplay((Surface) null);
        asyncReleasePlayer(ijkMediaPlayer);

        mTargetState = TargetState.STATE_IDLE;
        synchronized (mIjkPlayerLock) {
            ijkMediaPlayer = null;
        }
        ijkMediaPlayer = new IjkMediaPlayer(inkeLibLoader);
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        setIJKPlayerOption();
        ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
        ijkMediaPlayer.setOnErrorListener(mErrorListener);
        ijkMediaPlayer.setOnCompletionListener(mOnCompleteListener);
        ijkMediaPlayer.setOnNativeInvokeListener(mNativeInvokeListener);
        ijkMediaPlayer.setOnMediaCodecSelectListener(WhiltelistMediaCodecSelector);
    }

    /**
     * Like reset, but keeps the watchdog running, leaves the display on the old player and does
     * not change mTargetState, which is STATE_STOPED when reached after stop. The error,
     * completion and audit paths call it and then retry through mErrorRunnable.
     */
    public void resetInner() {
        INKELOGE("ljc", "resetInner new this:" + this);
        if (ijkMediaPlayer == null) {
            return;
        }

        if (mTargetState == TargetState.STATE_IDLE) {
            return;
        }
        if (this.isPlaying()) {
            this.stop();
        }
        asyncReleasePlayer(ijkMediaPlayer);
        synchronized (mIjkPlayerLock) {
            ijkMediaPlayer = null;
        }
        ijkMediaPlayer = new IjkMediaPlayer(inkeLibLoader);
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        setIJKPlayerOption();
        ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
        ijkMediaPlayer.setOnErrorListener(mErrorListener);
        ijkMediaPlayer.setOnCompletionListener(mOnCompleteListener);
        ijkMediaPlayer.setOnNativeInvokeListener(mNativeInvokeListener);
        ijkMediaPlayer.setOnMediaCodecSelectListener(WhiltelistMediaCodecSelector);
    }

    /**
     * Runs on the executor against the current player, after any release already queued.
     */
    public void transform(String path) {
        if (ijkMediaPlayer == null) {
            return;
        }
        asyncTransform(ijkMediaPlayer, path);
    }

    /**
     * Exceptions from the native check are logged and reported as false.
     */
    public boolean checkPreDownloadedFile(String path) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return false;
        }

        boolean isDownLoaded = false;
        try {
            isDownLoaded = ijkMediaPlayer.checkPreDownloadedFile(path);
        } catch (Exception e) {
            INKELOGE("ljc", "playCacheBackground fail for:" + e);
        }

        return isDownLoaded;
    }

    /**
     * The render timer is stamped before the native call so first-render latency covers it;
     * exceptions are only logged.
     */
    public void playCacheBackground(String vid, String path) throws IllegalStateException {

        if (ijkMediaPlayer == null) {
            return;
        }

        try {
            mRenderFirstFrameTime = System.currentTimeMillis();
            ijkMediaPlayer.playCacheBackground(vid, path);
        } catch (Exception e) {
            INKELOGE("ljc", "playCacheBackground fail for:" + e);
        }
    }

    /**
     * Plays the cached file asynchronously.
     */
    public void playCache(String vid, String path) throws IllegalStateException {

        if (ijkMediaPlayer == null) {
            return;
        }

        // Runs on the single executor after any queued release and is skipped if a release is
        // running when it is picked up.
        asyncPlayCache(ijkMediaPlayer, vid, path);
    }

    /**
     * Unlike transform, this calls the native transform on the caller's thread and then sets the
     * start position.
     */
    public void playMusic(String url, long startTime) {

        INKELOGE("ljc", "music path:" + url + " pos:" + startTime);

        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.transform(url);
        ijkMediaPlayer.startPlayTime(startTime);
    }

    public void startPlayTime(long startTime) {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.startPlayTime(startTime);
    }


    public int setAudioDumpPath(String path) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return 0;
        }
        return ijkMediaPlayer.setAudioDumpPath(path);
    }

    public int setAudioDumpStart() throws IllegalStateException {

        if (ijkMediaPlayer == null) {
            return 0;
        }
        return ijkMediaPlayer.setAudioDumpStart();
    }

    public int setAudioDumpStop() throws IllegalStateException {

        if (ijkMediaPlayer == null) {
            return 0;
        }

        return ijkMediaPlayer.setAudioDumpStop();
    }

    /**
     * Remembers the flag for replacement players and for an audit "continue", then applies it.
     */
    public void setAudioMute(boolean mute) {
        INKELOGE("ljc", "VideoPlayer this:" + this + " setAudioMute,mute="+mute);
        curMuteFlag = mute;
        setAudioMuteInner(mute);
    }

    public void setForcePK(boolean forcePK) {
        mForcePK = forcePK;
    }

    /**
     * The Zego path mutes by setting this stream's volume to 0 or back to 100; otherwise the
     * native mute is used, with failures logged. Audit actions call this directly so curMuteFlag
     * keeps the user's choice for when the audit lifts.
     */
    private void setAudioMuteInner(boolean mute) {
        if (QAContext != null) {
            QAContext.setPlayerAudioMute(mute);
        }
        if(mLinkType == ZEGO_LINK) {
            int volume = 100;
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            if (mute) {
                volume = 0;
            }
            zegoWrapper.setVolume(mZegoStreamID, volume);
            INKELOGE("ljc", "setAudioMute Mute:" + mute + ",Volume:" + volume);
        } else {
            try {
                if (ijkMediaPlayer != null) ijkMediaPlayer.setAudioMute(mute);
            } catch (Exception e) {
                INKELOGE("ljc", "ijkMediaPlayer.setAudioMute fail for:" + e);
            }
        }
    }

    public void setPullerRole(int role) {
        mPullerRole = role;
    }

    public void setTargetUserID(int targetUserID) {
        INKELOGE("ljc", "setTargetUserID:" + targetUserID);
        mTargetUserID = targetUserID;
    }

    /**
     * The Zego path takes the volume scaled to 0–100 and truncated, e.g. 0.35 becomes 35; the
     * native player takes the float as given.
     */
    public void setVolume(float leftVolume) {
        if (QAContext != null) {
            QAContext.setPlayerVolume(leftVolume);
        }
        if(mLinkType == ZEGO_LINK){
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            int volume = (int)(100 * leftVolume);

            zegoWrapper.setVolume(mZegoStreamID, volume);
            INKELOGE("ljc", "setVolume Volume:" + volume);
        } else {
            if (ijkMediaPlayer == null) {
                return;
            }
            ijkMediaPlayer.setVolume_(leftVolume);
        }
    }

    /**
     * Always sets the Zego volume for the empty stream id, whatever the link type, then applies
     * the native all-volume and QA's global volume; those last two are skipped without a native
     * player.
     */
    public void setAllVolume(float volume) {
        mZegoAllStreamID = "";
        IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
        int allVolume = (int) (100.0f * volume);
        zegoWrapper.setVolume(mZegoAllStreamID, allVolume);
        INKELOGE("ljc", "setAllVolume Volume:" + allVolume);
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setAllVolume_(volume);
        QualityAssurance.setPlayerGlobalVolume(volume);
    }

    /**
     * Plays mStreamUrl through normalStart directly; on KRNS_LINK normalStart replaces it with
     * mStreamUrlKrns.
     */
    public void testStartPlayKrns(String url) {
        mStreamUrl = url;
        normalStart();
    }

    /**
     * Marks PREPARING, arms the watchdog, then dispatches on mLinkType: Zego logs into the room
     * for mlinkm streams and plays the stream id, the plain path opens through normalStart, and
     * Kronos goes to normalStart when room info is known, otherwise asks KronosRoom to play the
     * room and slot and waits for streamInfoCallback.
     */
    public void start() {
        INKELOGE("ljc", "[VideoPlayer] start obj:" + this + ", starturl:"+mOriginUrl);
        mTargetState = TargetState.STATE_PREPARING;

        INKELOGE("wlz", "delay catch start  ");
        delayCatch();
        switch (mLinkType) {
            case DEFAULT_LINK:
                //empty
                break;
            case ZEGO_LINK: {
                IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
                if (mZegoStreamID.contains("mlinkm")) {
                    ZegoLog.i("First stream need to be login room!");
                    zegoWrapper.loginRoom(mZegoRoomID, mZegoStreamID, 2);
                }
                if (QAContext != null) {
                    QAContext.setStreamURL(false, mStreamUrl, mStreamUrl, "", false);
                }
                zegoWrapper.startPlay(mZegoStreamID);
            }
            break;
            case PW_LINK:
                normalStart();
                break;
            case KRNS_LINK: {
                if (mKronosRoomInfoGet == true) {
                    INKELOGE("ljc", "krns already get info just start!!");
                    normalStart();
                    return;
                }
                INKELOGE("ljc", "play start rid:" + mKronosRoomID + " slot:" + mKronosSlot);
                String UID = SDKToolkit.getUID();
                // Kronos playback is requested only with a room id, a slot from 0 to 10 and a user
                // id; otherwise start leaves the state PREPARING and the watchdog eventually
                // reports a failure.
                if((mKronosRoomID != null && !mKronosRoomID.isEmpty()) && (mKronosSlot <= 10 && mKronosSlot >= 0) && !TextUtils.isEmpty(UID)){
                    if(forceUseFastStream){
                        INKELOGE("ljc", "forceUseFastStream");
                        mKronosRoom.initRoomManager(mKronosRoomID, UID, 0);
                        // set Room Info
                        mKronosRoom.kronosSetRoomInfo(mStreamUrl, mKronosRoomID, mKronosSlot, mKronosDisSlot);
                        // start request info
                        mKronosRoom.kronosStartGetInfo();
                    }
                    String mUserID = mTargetUserID > 0 ? String.valueOf(mTargetUserID) : "";
                    mKronosRoom.kronosStartPlay(mKronosRoomID, mKronosSlot, mUserID);
                }
            }
            break;
            default:
                break;
        }
    }

    public void setLoopPlay(boolean mode) {
        INKELOGE("ljc", "setLoopPlay:" + mode + " this:" + this);

        if (null == ijkMediaPlayer) {
            return;
        }

        ijkMediaPlayer.setLooping(mode);
    }

    public void setRoomAuditNotifyListener(VideoEvent.RoomAuditNotifyListener roomAuditNotifyListener) {
        mRoomAuditNotifyListener = roomAuditNotifyListener;
    }

    /**
     * Returns 1 when the active network is available and connected, and 0 otherwise, including
     * after release has dropped the Context or when the lookup throws.
     */
    public int netWorkState() {
        int netstate = 0;
        try {
            if (mContext != null) {
                Context con = null;
                if ((con = mContext.get()) != null) {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isAvailable() && mNetworkInfo.isConnected()) {
                        netstate = 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netstate;
    }
    /**
     * Removes this player from sVideoPlayerVec and abandons audio focus if it was the last. The
     * Zego path logs out of mlinkm rooms when autoLogoutZego is set and releases the native player
     * at once. Otherwise an idle player is released at once and the method returns early, keeping
     * mLinkType; an active one is stopped, logged out of Kronos, released on the executor, and its
     * retry runnable and Context dropped.
     */
    public synchronized void release() {
        INKELOGE("ljc", "release() call:"+this+" mZegoStreamID:"+mZegoStreamID+" mLinkType:"+mLinkType);
        if (sVideoPlayerVec != null) {
            synchronized (VideoPlayer.class) {
                if (sVideoPlayerVec != null) {
                    for (VideoPlayer item : sVideoPlayerVec) {
                        if (item == this)
                        {
                            sVideoPlayerVec.remove(item);
                            break;
                        }
                    }
                    if (sVideoPlayerVec.isEmpty() ) {
                        abandonAudioFocus();
                    }
                }
            }
        }

        if (mLinkType == ZEGO_LINK) {
            if (!TextUtils.isEmpty(mZegoStreamID) && mZegoStreamID.contains("mlinkm")) {
                IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
                zegoWrapper.setMeetStream(false);
                if (VideoManager.autoLogoutZego) {
                    zegoWrapper.logoutRoom();
                }
            }
            synchronized(mIjkPlayerLock) {
                if (ijkMediaPlayer != null) {
                    INKELOGE("ljc", "not use still need release 1");
                    ijkMediaPlayer.release();
                    ijkMediaPlayer = null;
                }
            }
        } else {
            synchronized (mIjkPlayerLock) {
                if (ijkMediaPlayer == null) {
                    return;
                }
                if (mTargetState == TargetState.STATE_IDLE) {
                    if (ijkMediaPlayer != null) {
                        INKELOGE("ljc", "not use still need release 2");
                        ijkMediaPlayer.release();
                        ijkMediaPlayer = null;
                    }
                    return;
                }
            }

            if(mLinkType == PW_LINK && "meet-push-host.example".equals( pushHost)){
                IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
                zegoWrapper.setMeetStream(false);
            }

            if (this.isPlaying()) {
                this.stop();
            }
            INKELOGE("ljc", "mLinkType=" + mLinkType);
            if (mLinkType == KRNS_LINK) {
                kronosLogoutRoom();
            }
            asyncReleasePlayer(ijkMediaPlayer);

            synchronized (mIjkPlayerLock) {
                ijkMediaPlayer = null;
            }

            mTargetState = TargetState.STATE_IDLE;
            if (mErrorHandler != null) {
                mErrorHandler.removeCallbacks(mErrorRunnable);
            }
            if (mErrorRunnable != null) {
                mErrorRunnable = null;
            }

            if (mContext != null) {
                mContext = null;
            }
            mKronosRoomInfoGet = false;
            mAuditForbidVideo = false;
        }
        mLinkType = DEFAULT_LINK;
    }

    /**
     * Opens mStreamUrl on the native player unless it is already playing. The source may be
     * replaced in steps: a ws host with ikOp=1 can take a fast-server URL and IP from SDKToolkit,
     * an ikNetOp URL outside pz hosts can be rebuilt on the preferred IP and port, and non-quic
     * .flv URLs get auth parameters. Quic URLs arm the 8 s backup timer.
     */
    private void normalStart() {
        INKELOGE("ljc", "normalStart() this:" + VideoPlayer.this);
        if (ijkMediaPlayer == null) {
            return;
        }
        if (isPlaying() || mTargetState == TargetState.STATE_PLAYING) {
            return;
        }
        try {
            if(mLinkType == KRNS_LINK) {
                mStreamUrl = mStreamUrlKrns;
            }


            String finalString = mStreamUrl;

            String serverIp = "";
            if (mPlayerStreamType != PlayerStreamType.PLAYER_STREAM_TYPE_LOCAL_FILE
                    && mPlayerStreamType != PlayerStreamType.PLAYER_STREAM_TYPE_PIPE) {
                serverIp = SDKToolkit.getUrlHost(mStreamUrl);
            }
            boolean fastServerFlag = false;

            if (mStreamUrl.contains("ikHost=ws") && mStreamUrl.contains("ikOp=1")) {
                String getFastServerInfo = SDKToolkit.getFastServerInfo(mStreamUrl);
                String[] st;
                // The fast-server answer must split into exactly three non-empty parts
                // "flag|url|ip"; "1|u|h" gives fastServerFlag true, finalString u and serverIp h,
                // and anything else keeps the original URL.
                if (!getFastServerInfo.isEmpty() &&
                        (st = getFastServerInfo.split("\\|")) != null &&
                        (st.length == 3) &&
                        (st[0] != null && !st[0].isEmpty()) &&
                        (st[1] != null && !st[1].isEmpty()) &&
                        (st[2] != null && !st[2].isEmpty())) {
                    fastServerFlag = st[0].charAt(0) == '1';
                    finalString = st[1];
                    serverIp = st[2];
                }

                INKELOGE("ljc", "fastServerFlag " + fastServerFlag + " finalString: " + finalString + " serverIp: " + serverIp);
            }


            //use local dns choose ip
            if(!mStreamUrl.contains("ikHost=pz") && mStreamUrl.contains("ikNetOp=")) {
                int optimizeLevel = InkeOptimalLevel.InkeOptimalLevel_None.ordinal();
                InkeLinkInfo info = NetworkLinkPreference.getOptimalLinkResult(mStreamUrl);
                pingDebugInfo = info.pingDebugInfo;
                // Only levels above InkeOptimalLevel_None rebuild the URL, and an empty rebuilt
                // URL keeps the earlier choice.
                if(info.optimalLevel > optimizeLevel) {
                    String rebuildUrl = NetworkLinkPreference.rebuildStreamURL(mStreamUrl, info.optimalIp, info.optimalPort);
                    if (!rebuildUrl.isEmpty()) {
                        finalString = rebuildUrl;
                        serverIp = info.optimalIp;
                        // a rebuilt url counts as optimized
                        fastServerFlag = true;
                        INKELOGE("ljc", "[start] rebuildUrl : " + rebuildUrl + " mStreamUrl : " + mStreamUrl + " info.optimalLevel: " + info.optimalLevel + " optimizeLevel:" +optimizeLevel);
                    }
                }
            }

            if(isQuicStream(mStreamUrl)) {
                mTimeoutHandler.postDelayed(mTimeoutRunnable, 8000);
            }
            // "x.flv" has ".flv" at index 1, so it gets auth parameters; a URL starting with
            // ".flv" does not.
            boolean lflag = mStreamUrl.indexOf(".flv") > 0 && !isQuicStream(mStreamUrl);

            if (lflag) {
                finalString = makeAuthUrl(finalString);
                INKELOGE("ljc", "makeAuthUrl finalString:" + finalString);
            }

            // isPZSP picks which flag QA sees as optimized; on the Kronos path streamInfoCallback
            // has already given QA its URL, so this one is skipped.
            boolean optimized = isPZSP ? mDetectFastServerFlag : fastServerFlag;
            if (mLinkType != KRNS_LINK) {
                QAContext.setStreamURL(false, mStreamUrl, finalString, serverIp, optimized);
            }
            ijkMediaPlayer.setDataSource(finalString);
            INKELOGE("ljc", "setDataSource : " + finalString);
            QAContext.submitPlayerOpenInfo();
        } catch (Exception e) {
            INKELOGE("ljc", "normalStart befor prepareAsync fail for:" + e);
            e.printStackTrace();
        }

        // STREAM_BUFFERING and the PLAYING state are set even when setDataSource threw, so a failed source
        // still looks started to callers and to the watchdog.
        if (mEventListener != null) {
            synchronized (this) {
                if (mEventListener != null) {
                    mEventListener.onVideoEvent(VideoEvent.STREAM_BUFFERING);
                }
            }
        }

        // The render timer starts just before prepareAsync, whose failures are only logged.
        mRenderFirstFrameTime = System.currentTimeMillis();
        try {
            ijkMediaPlayer.prepareAsync();
        } catch (Exception e) {
            INKELOGE("ljc", "start prepareAsync fail for:" + e);
        }
        mEnterRoomTime = System.currentTimeMillis();
        mTargetState = TargetState.STATE_PLAYING;

        // A SurfaceHolder wins over a plain Surface when both were set.
        if (mSurfaceHolder != null) {
            ijkMediaPlayer.setDisplay(mSurfaceHolder);
        } else if (mSurface != null) {
            ijkMediaPlayer.setDisplay(mSurface);
        }
    }

    /**
     * Releases the player passed in, not the field, so callers can replace ijkMediaPlayer right
     * after queueing; the single-thread executor finishes it before any later transform or cache
     * play.
     */
    private void asyncReleasePlayer(final IjkMediaPlayer rleasePlayer) {
        INKELOGE("ljc", "asyncReleasePlayer start this:" + this);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // isPlayReleaseing is set while a release runs and is cleared when it finishes.
                isPlayReleaseing = true;
                rleasePlayer.release();
                isPlayReleaseing = false;
                INKELOGE("ljc","asyncReleasePlayer over this:" + VideoPlayer.this);
            }
        });
    }

    /**
     * Skipped when a release is running at pickup; the player passed in is used even if the field
     * has since moved on to a new one.
     */
    private void asyncTransform(final IjkMediaPlayer playCachePlayer, final String aPath) {
        INKELOGE("ljc", "asyncTransform start");
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (isPlayReleaseing) {
                    INKELOGE("ljc", "asyncTransform is releasing return");
                    return;
                }
                try {
                    mRenderFirstFrameTime = System.currentTimeMillis();
                    playCachePlayer.transform(aPath);
                } catch (Exception e) {
                    INKELOGE("ljc", "asyncTransform fail for:" + e);
                }
                INKELOGE("ljc", "asyncTransform over");
            }
        });
    }

    private void asyncPlayCache(final IjkMediaPlayer playCachePlayer, final String aVid, final String aPath) {
        INKELOGE("ljc", "asyncPlayCache start");
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (isPlayReleaseing) {
                    INKELOGE("ljc", "asyncPlayCache is releasing return");
                    return;
                }
                try {
                    mRenderFirstFrameTime = System.currentTimeMillis();
                    playCachePlayer.playCache(aVid, aPath);
                } catch (Exception e) {
                    INKELOGE("ljc", "playCache fail for:" + e);
                }
                INKELOGE("ljc","asyncPlayCache over");
            }
        });
    }

    /**
     * Static, so one cache-download-info listener serves every instance.
     */
    public static void setCacheDownloadInfoListener(VideoEvent.CacheDownloadInfoEventListener listener) {
        mCacheDownloadInfoListener = listener;
    }

    public void setSeiInfoEventListener(VideoEvent.VideoPlayerSeiInfoEventListener listener) {
        mSeiEventListener = listener;
    }

    public void setCacheDownloadProEventListener(VideoEvent.CacheDownloadProEventListener listener) {
        mCacheDownloadProListener = listener;
    }

    public void setCacheDownloadErrorCodeEventListener(VideoEvent.CacheDownloadErrorCodeEventListener listener) {
        mCacheDownloadErrorCodeListener = listener;
    }

    public void setVideoRotationChangedEventListener(VideoEvent.VideoRotationChangedEventListener listener) {
        mRotationChangedListener = listener;
    }

    public void setVideoSizeChangedListener(VideoEvent.VideoSizeChangedListener listener) {
        mVideoSizeChangedListener = listener;
    }

    /**
     * The Zego path only stops the Zego stream. Otherwise a missing or idle player is left alone;
     * an active one has its CDN cache figures sampled while no more than 60 bitrate reports were
     * counted, is stopped, moves to STATE_STOPED, and QA submits its normal info.
     */
    public void stop() {
        INKELOGE("ljc", "[VideoPlayer] stop obj:" + this + ", url:"+mOriginUrl+", mTargetState:"+mTargetState);
        if (mLinkType == ZEGO_LINK) {
            ZegoLog.i("ZegoPlayer stopped stream: " + mZegoStreamID);
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            zegoWrapper.stopPlay(mZegoStreamID);

        } else {
            if (ijkMediaPlayer == null) {
                return;
            }

            netWorkState();
            if (mTargetState == TargetState.STATE_IDLE) {
                return;
            }

            // only while no more than 60 cache reports have been counted
            if(mCDNCacheInvokeCount <= 60) {
                long cache_info_100 = ijkMediaPlayer.getDebugInfoLong(100);
                ijkMediaPlayer.getDebugInfoLong(101);
                long cache_info_102 = ijkMediaPlayer.getDebugInfoLong(102);
                long cache_info_103 = ijkMediaPlayer.getDebugInfoLong(103);
                long cache_info_104 = ijkMediaPlayer.getDebugInfoLong(104);
                long cache_info_105 = ijkMediaPlayer.getDebugInfoLong(105);
                long cache_info_106 = ijkMediaPlayer.getDebugInfoLong(106);
                QAContext.setCdnCacheInfo(cache_info_100, cache_info_102, cache_info_103, cache_info_104, cache_info_105, cache_info_106);
            }
            ijkMediaPlayer.stop();
            mTargetState = TargetState.STATE_STOPED;

            QAContext.submitNormalInfo();
        }
    }

    /**
     * Comma-joined width, height, stall count, total stall time, metadata and cache info; an empty
     * string without a native player.
     */
    public String getPlayerDebugInfo() {
        StringBuilder sb = new StringBuilder();
        if (ijkMediaPlayer == null) {
            return "";
        }
        sb.append(ijkMediaPlayer.getVideoWidth());
        sb.append(',');
        sb.append(ijkMediaPlayer.getVideoHeight());
        sb.append(',');
        sb.append(bufferedCount);
        sb.append(',');
        sb.append(totalBufferedDuration);
        sb.append(',');
        sb.append(ijkMediaPlayer.getDebugMetaData());
        sb.append(',');
        sb.append(ijkMediaPlayer.getDebugCacheInfo());

        return sb.toString();
    }

    public String getPlayerOpenDetail() {
        return playerOpenDetail;
    }

    public void setSpeed(float speed) {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setAudioSpeed(speed);
    }

    public void setFilterType(String path, int filterIndex) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }

        ijkMediaPlayer.setFilterType(path, filterIndex);
    }

    /**
     * Stored so the error, completion and audit paths can apply it to each replacement player.
     */
    public void setAudioSID(int sid) {
        curSid = sid;
        if (null != ijkMediaPlayer) {
            ijkMediaPlayer.setAudioSID(sid);
        }
    }

    public void setAudioFade(int fadeType) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setAudioFade(fadeType);
    }

    public void setAudioGain(int gainValue) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setAudioGain(gainValue);
    }

    /**
     * Takes effect from the next stall: a zero interval or count disables the switch-URL check,
     * and a new interval changes pruning only at the next stall end.
     */
    public void setObserveParameters(int interval, int count, int duration) {
        observedInterval = interval;
        observedBufferedCount = count;
        observedBufferedDuration = duration;
    }

    public void setPlayerCachePreload(String Path, long bufferDuration) throws
            IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setPlayerCachePreload(Path, bufferDuration);
    }

    public void stopPlayerCachePreload() throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.stopPlayerCachePreload();
    }

    /**
     * Locks this instance while swapping the listener.
     */
    public void setEventListener(VideoEvent.EventListener eventListener) {
        synchronized (this) {
            mEventListener = eventListener;
        }
    }

    /**
     * Pauses only when the native player reports playing; mTargetState is not changed.
     */
    public void pause() {

        if (ijkMediaPlayer == null) {
            return;
        }

        if (ijkMediaPlayer.isPlaying()) {
            ijkMediaPlayer.pause();
        }
    }

    /**
     * On the Zego path the answer comes from the Zego wrapper for mZegoStreamID, not from the
     * native player.
     */
    public boolean isPlaying() {
        if(mLinkType == ZEGO_LINK) {
            return ZegoFactory.getZegoWrapper(-100).isPlayingStream(mZegoStreamID);
        }

        if (ijkMediaPlayer == null) {
            return false;
        }
        return ijkMediaPlayer.isPlaying();
    }

    /**
     * The holder is stored only when a native player exists; normalStart attaches it in preference
     * to mSurface.
     */
    public void setDisplay(SurfaceHolder display) {
        INKELOGE("ljc", "this:" + this + " setDisplay:" + display);
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setDisplay(display);

        mSurfaceHolder = display;
    }


    public void setExtraEventListener(PlayerExtraEventListener listener) {
        INKELOGE("ljc", "setExtraEventListener:" + listener);
        mExtraEventListener = listener;
    }

    public void enableVideoFadeOut(boolean enable) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.enableVideoFadeOut(enable);
    }

    /**
     * Kronos reports the media server here; a non-zero status is ignored and start keeps waiting.
     * Success remembers the remote SSRC for redispatch and builds a krns URL whose video SSRCs are
     * one above the audio ones: l_ssrc 1000 and src_ssrc 2000 give L_SSRC_V=1001 and
     * R_SSRC_V=2001. normalStart then runs through a main-Looper post.
     */
    public void streamInfoCallback(int req_seq, int status, long l_ssrc, long src_ssrc, String cls_srv_ip, int port, String uid) {
        INKELOGE("ljc", "play streamInfoCallback reqSeq:" + req_seq + " status:" + status + " local_ssrc:" + l_ssrc + " dst_ssrc:" + src_ssrc + " cls_srv_ip:" + cls_srv_ip + " port:" + port + " remoteUid:" + uid);
        if (status != 0) {
            return;
        }

        mKronosRoomInfoGet = true;
        mKronosSSRC = src_ssrc;

        mStreamUrlKrns = "krns://" + cls_srv_ip + ":" + port
                + "/channel" + "/" + "fakeLiveId"
                + "?L_SSRC_A=" + l_ssrc
                + "&L_SSRC_V=" + (l_ssrc + 1)
                + "&R_SSRC_A=" + src_ssrc
                + "&R_SSRC_V=" + (src_ssrc + 1)
                + "&ikKnRoomID=" + mKronosRoomID
                + "&ikKnSlot=" + mKronosSlot;
        QAContext.setRemoteUserID(uid);
        QAContext.setStreamURL(false,mStreamUrl,mStreamUrlKrns,cls_srv_ip,false);
        LogcatHelper.getInstance(SDKToolkit.getApplicationContext()).addLogString("mStreamUrlKrns:" + mStreamUrlKrns);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                normalStart();
            }
        });
    }

    public void KronosSetDisPlaySlot(int slot) {
        INKELOGE("ljc", "KronosSetDisPlaySlot:" + slot);
        mKronosDisSlot = slot;
    }

    /**
     * Replaces the native player and restarts on url as a live stream; ignored on the Zego path,
     * without a player, for an empty URL or while idle. A playing Kronos stream is logged out and
     * its info flag cleared so start requests it again. Setting STATE_IDLE before setStreamUrl is
     * what lets the new URL be accepted.
     */
    public void switchUrl(String url, int state, long position) {
        if(mLinkType == ZEGO_LINK)
            return;

        if (null == ijkMediaPlayer) {
            return;
        }

        INKELOGE("ljc", "player this:" + VideoPlayer.this + ", 2 switch new newUrl:" + url + ", mTargetState:" + mTargetState);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (mTargetState == TargetState.STATE_IDLE) {
            return;
        }

        if (this.isPlaying()) {
            this.stop();
            if (mLinkType == KRNS_LINK) {
                kronosLogoutRoom();
                mKronosRoomInfoGet = false;
            }
        }

        asyncReleasePlayer(ijkMediaPlayer);

        synchronized (mIjkPlayerLock) {
            ijkMediaPlayer = null;
        }

        mTargetState = TargetState.STATE_IDLE;

        ijkMediaPlayer = new IjkMediaPlayer(inkeLibLoader);
        setIJKPlayerOption();
        ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
        ijkMediaPlayer.setOnErrorListener(mErrorListener);
        ijkMediaPlayer.setOnCompletionListener(mOnCompleteListener);
        ijkMediaPlayer.setOnNativeInvokeListener(mNativeInvokeListener);
        setStreamType(PlayerStreamType.PLAYER_STREAM_TYPE_LIVE);
        setStreamUrl(url, false);

        start();
    }

    /**
     * Same as the three-argument form, but also stores audioSID and applies it to the new player
     * before the URL is set.
     */
    public void switchUrl(String url, int state, long position, int audioSID) {
        if(mLinkType == ZEGO_LINK)
            return;

        if (null == ijkMediaPlayer) {
            return;
        }

        INKELOGE("ljc", "player this:" + VideoPlayer.this + ", switch new newUrl:" + url + ", mTargetState:" + mTargetState);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (mTargetState == TargetState.STATE_IDLE) {
            return;
        }

        if (this.isPlaying()) {
            this.stop();
            if (mLinkType == KRNS_LINK) {
                kronosLogoutRoom();
                mKronosRoomInfoGet = false;
            }
        }

        asyncReleasePlayer(ijkMediaPlayer);

        mTargetState = TargetState.STATE_IDLE;

        ijkMediaPlayer = new IjkMediaPlayer(inkeLibLoader);
        setIJKPlayerOption();
        ijkMediaPlayer.setOnInkeMessageListener(mInkeMessageListener);
        ijkMediaPlayer.setOnErrorListener(mErrorListener);
        ijkMediaPlayer.setOnCompletionListener(mOnCompleteListener);
        ijkMediaPlayer.setOnNativeInvokeListener(mNativeInvokeListener);

        this.curSid = audioSID;
        ijkMediaPlayer.setAudioSID(audioSID);

        setStreamType(PlayerStreamType.PLAYER_STREAM_TYPE_LIVE);
        setStreamUrl(url, false);

        start();
    }

    public static String getRenderFirstFrameTime() {
        return mFirstRenderDuration;
    }

    public static String getCacheDuration() {
        return mCacheDuration;
    }

    /**
     * The Zego path reports the wrapper's sound level for mZegoStreamID; without a native player
     * the result is 0.
     */
    public int getVoicePower() {
        if(mLinkType == ZEGO_LINK) {
            return ZegoFactory.getZegoWrapper(-100).getSoundLevelOfStream(mZegoStreamID);
        }

        if (ijkMediaPlayer == null) {
            return 0;
        }
        return ijkMediaPlayer.getVoicePower();
    }

    /**
     * Multi-line overlay text. The open time is timestamp 8 minus 1, divided by 1000 and clipped
     * at 0; speed is value 11 divided by 1000, so 1250 shows 1.25; bitrate is mCurBitrate times 8
     * over 1000, so 250000 shows 2000 kbps. A decoder constant of 1 is shown as hardware decoding
     * closed.
     */
    public String getSdkDebugInfo() {
        StringBuilder sb = new StringBuilder();
        if (ijkMediaPlayer == null) {
            sb.append("URL: null").append("\n")
                    .append("宽高: null").append(" ").append("秒开:0ms").append(" ")
                    .append("IP: null").append("\n")
                    .append("缓冲:0ms").append(" ").append("倍速:0.0").append(" ")
                    .append("观察时长:0s").append(" ").append("追赶:0次").append("\n")
                    .append("当前码率:0KB/s").append(" ").append("帧率:0fps").append("\n")
                    .append("总共卡顿次数:0").append(" ").append("总卡顿时间:0").append("\n")
                    .append("Ping:<off>");

            return sb.toString();
        }

        long firstTime=(ijkMediaPlayer.getDebugInfoLong(8) - ijkMediaPlayer.getDebugInfoLong(1))/1000;
        String codecDesc = "NA";
        if(1 == mVideoCodecID){
            codecDesc = "H.264";
        }else if(2 == mVideoCodecID){
            codecDesc = "H.265";
        }
        String decDesc = ijkMediaPlayer.getVideoDecoder() == 1 ? "close":"open";
        sb.append("URL:").append(mStreamUrl).append("\n")
                .append("视频:").append(codecDesc).append("\n")
                .append("宽高:").append(ijkMediaPlayer.getVideoWidth()).append("x").append(ijkMediaPlayer.getVideoHeight()).append("\n")
                .append("硬解:").append(decDesc).append(" ")
                .append("秒开:").append(firstTime <= 0 ? 0 : firstTime).append("ms").append(" ")
                .append("IP:").append(curIPString).append("\n")
                .append("缓冲:").append(ijkMediaPlayer.getDebugInfoLong(9)).append("ms").append(" ")
                .append("倍速:").append((float) ijkMediaPlayer.getDebugInfoLong(11) / 1000.0).append(" ")
                .append("观察时长:").append(ijkMediaPlayer.getDebugInfoLong(12) / 1000L).append(" ")
                .append("追赶:").append(ijkMediaPlayer.getDebugInfoLong(14)).append("次").append("\n")
                .append("当前码率:").append(getCurPlayerBitrate() * 8 / 1000).append("kbps").append(" ")
                .append("帧率:").append(ijkMediaPlayer.getDebugInfoLong(13)).append("fps").append("\n")
                .append("总共卡顿次数:").append(bufferedCount).append(" ")
                .append("总卡顿时间:").append(totalBufferedDuration).append("\n")
                .append("Ping:").append(pingDebugInfo);
        return sb.toString();
    }

    /**
     * Keys are compared case-sensitively: only "Width" and "Height" are answered, every other key
     * gives 0.
     */
    public int getStreamInfo(String key) {
        INKELOGE("ljc", "VideoPlayer getStreamInfo key:" + key + " width:" + ijkMediaPlayer.getVideoWidth() + " height:" + ijkMediaPlayer.getVideoHeight());
        if (key.equals("Width")) {
            return ijkMediaPlayer.getVideoWidth();
        }
        if (key.equals("Height")) {
            return ijkMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    public String getStreamURL() {
        return mStreamUrl;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public void enableFilter(boolean enable) throws IllegalStateException {
        if (ijkMediaPlayer == null) {
            return;
        }

        ijkMediaPlayer.enableFilter(enable);
    }

    /**
     * Uses the static fields from the latest get_video_play_info and get_video_metadata_info,
     * which may come from another instance, and submits them with the short-video log type 768.
     */
    public void getShortVideoLog(String filepath) {
        QAContextShortVideo.changeLogType(768);
        QAContextShortVideo.setShortVideoDownloadInfo(mServerIp, mSpeed, mFsize, mVid, filepath);
        QAContextShortVideo.setShortVideoPlayInfo(mBitRate, mVideoDuration);
        QAContextShortVideo.setShortVideoPlayCacheDuration(mDownloadTime);
        QAContextShortVideo.submitShortVideoInfo();
    }

    public TargetState getTargetState() {
        return mTargetState;
    }

    /**
     * Cumulative snapshot taken at a stall end; the differences between the oldest and newest
     * snapshot in bufferedList give the stall count and time inside the window.
     */
    public class BufferedBlockObject {
        private long curTime;
        private long totalBufferedDuration;
        private long bufferedCount;

        public BufferedBlockObject(long curTime, long totalBufferedDuration, long bufferedCount) {
            this.curTime = curTime;
            this.totalBufferedDuration = totalBufferedDuration;
            this.bufferedCount = bufferedCount;
        }

        public long getBufferedCount() {
            return bufferedCount;
        }

        public long getCurTime() {
            return curTime;
        }

        public long getTotalBufferedDuration() {
            return totalBufferedDuration;
        }

        public void setBufferedCount(int bufferedCount) {
            this.bufferedCount = bufferedCount;
        }

        public void setCurTime(long curTime) {
            this.curTime = curTime;
        }

        public void setTotalBufferedDuration(long totalBufferedDuration) {
            this.totalBufferedDuration = totalBufferedDuration;
        }
    }

    // kronos related
    public int kronosLoginRoom(String stream, String uid) {
        INKELOGE("ljc", this + " kronosLoginRoom roomId=" + stream + ",userId=" + uid);

        if ((TextUtils.isEmpty(stream) || TextUtils.isEmpty(uid))) {
            INKELOGE("ljc", this + " kronosLoginRoom params error");
            return -1;
        }

        KronosRoom.kronosSetKrnsEnv(SDKToolkit.getKrnsEnv());
        if (mKronosRoom == null) {
            mKronosRoom = new KronosRoom(this);
        }

        int ret = 0;
        String domain = mStreamParser.getDomain();
        if ((!TextUtils.isEmpty(domain) && domain.equals("pk")) || mForcePK) {
            INKELOGE("ljc", this + " kronosLoginRoom pk");
            return 1;
        }
        KronosRoom.kronosSetUserID(uid);
        ret = mKronosRoom.initRoomManager(stream, uid, 0);

        return ret;
    }

    /**
     * Stops play and releases the KronosRoom; the next kronosLoginRoom creates a new one.
     */
    public void kronosLogoutRoom() {
        INKELOGE("ljc", this + " kronosLogoutRoom");
        if (mKronosRoom == null) {
            INKELOGE("ljc", this + " kronosLogoutRoom params error");
            return;
        }
        mKronosRoom.kronosStopPlay();
        mKronosRoom.release();
        mKronosRoom = null;
    }

    /**
     * method 1 carries the LRC timestamp and chorus id, method 2 an extra_umsg of type 2 with zero
     * and null.
     */
    public interface PlayerExtraEventListener {
        void reportEvent(int method, long param, String data);
    }

    /**
     * Type 3 lifts restrictions by restoring the user's mute flag and re-enabling video, 1 forbids
     * video, and 2 mutes audio without touching curMuteFlag. Only these three notify the toast
     * listener and AuditUtils; any other type is ignored.
     */
    private void handleAuditAction(int sdkOptType, String toastMsg, String liveID, String appName, String uid, String reqID) {
        boolean isRequest = false;
        switch (sdkOptType) {
            case 3:
                INKELOGE("ljc", "[audit] continue");
                setAudioMuteInner(curMuteFlag);

                auditForbidVideo(false);
                isRequest = true;
                break;
            case 1:
                INKELOGE("ljc", "[audit] forbid video");
                auditForbidVideo(true);
                isRequest = true;
                break;
            case 2:
                INKELOGE("ljc", "[audit] forbid audio");
                setAudioMuteInner(true);
                isRequest = true;
                break;
        }

        INKELOGE("ljc", "[outerNotifyCallback] isRequest:" + isRequest + ",mRoomAuditNotifyListener:" + mRoomAuditNotifyListener + " ,sdkOptType:" + sdkOptType);
        if (isRequest) {
            if (mRoomAuditNotifyListener != null) {
                mRoomAuditNotifyListener.onToast(sdkOptType, toastMsg);
            }
            AuditUtils.getInstance().outerNotifyRequest(liveID, appName, uid, sdkOptType, reqID);
        }
    }
    /**
     * The audit action always runs through a main-Looper post.
     */
    public void outerNotifyCallback(final String liveID, final String appName, final String uid, final int sdkOptType, final String toastMsg, final String reqID) {
        INKELOGE("ljc", "[audit] play outerNotifyCallback liveID:" + liveID + " appName:" + appName + " uid:" + uid + " sdkOptType:" + sdkOptType + " reqID:" + reqID);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> handleAuditAction(sdkOptType,toastMsg,liveID,appName,uid,reqID));
    }

    /**
     * Takes effect on the next setStreamUrl or replacement player; the current player's options
     * stay as they are.
     */
    public void setHardDecode(boolean value, boolean useWhiteList) {
        mEnableHardDecode = value;
        mEnableWhiteList = useWhiteList;
        INKELOGE("ljc", "lbb  setHardDecode:" + value + " ," + useWhiteList);
    }
    /**
     * The Zego path forbids video for this stream or passes null to lift it. Otherwise, with
     * hardware decoding enabled, the flag is stored, playback stopped and the player replaced so
     * setIJKPlayerOption can leave MediaCodec off, and mErrorRunnable restarts it a second later;
     * in either case the current native player also gets audit_forbid_video.
     */
    private void auditForbidVideo(boolean value) {
        if(linkPathType > 0) {
            IZegoSaber zegoWrapper = ZegoFactory.getZegoWrapper(-100);
            if(value) {
                zegoWrapper.forbidVideo(mZegoStreamID);
            } else {
                zegoWrapper.forbidVideo(null);
            }

        } else {
            if (mEnableHardDecode) {
                mAuditForbidVideo = value;

                stop();
                resetInner();

                if (null != ijkMediaPlayer) {
                    ijkMediaPlayer.setAudioSID(curSid);
                }
                mErrorHandler.postDelayed(mErrorRunnable, 1 * 1000);
            }

            if (null != ijkMediaPlayer) {
                int val = value ? 1 : 0;
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audit_forbid_video", val);
            }
        }
    }
}
