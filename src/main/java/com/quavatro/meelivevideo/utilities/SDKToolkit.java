/*
 * Static toolkit that links the app layer to the native media library: the static block loads the
 * libraries and runs native_init before any native method is used, and most stream settings are
 * then read back from native getters. setApplicationContext stores the application context,
 * configures file logging and picks a log directory; that same context field feeds UID storage,
 * status values, the GPU description cache and network checks. Log lines posted through
 * logCallback travel over a dedicated handler thread to an upload call and to an optional weakly
 * held listener. parseUrl hands a URL to the native side and copies the resulting settings into a
 * StreamParser.
 */
package com.quavatro.meelivevideo.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavatro.meelivevideo.CpuInfo;
import com.quavatro.meelivevideo.HttpUtils;
import com.quavatro.meelivevideo.StreamParser;
import com.quavatro.meelivevideo.VideoEngine;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.quality.maidian.Maidian;
import com.quavatro.meelivevideo.quality.maidian.MaidianData;
import com.quavatro.meelivevideo.quality.maidian.SDkVersion;
import com.quavatro.meelivevideo.quality.tools.network.SdkNetwork;

import app.instrument.thread.naming.ThreadNaming;
import app.render.egl.EglEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SDKToolkit {

    /**
     * Message code used by logCallback and by the log handler; releaseHandle also removes pending
     * messages carrying this code.
     */
    private static final int LOG_SDK_MESSAGE = 1;

    /**
     * Log levels in ascending severity, from 0 (no log) to 7; inkeLog passes the chosen value
     * straight to the native logger.
     */
    public static final int LOG_LEVEL_NOLOG = 0;
    public static final int LOG_LEVEL_VERBOSE = 1;
    public static final int LOG_LEVEL_DETAIL = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_WARNING = 4;
    public static final int LOG_LEVEL_ERROR = 5;
    public static final int LOG_LEVEL_CRITICAL = 6;
    public static final int LOG_LEVEL_FATAL = 7;

    /**
     * Folder set by initSDKLog and read by packetCurrentSdkLog, which falls back to the same
     * default folder when it is still unset.
     */
    private static String sdkLogPath;

    // 日志路径以及存储方式
    private static String PATH_LOGCAT;
    /**
     * Written by setApplicationContext, setContext, setLastStatus and getLastStatus, each storing
     * the application context of what it is given; every method here that touches preferences,
     * storage or connectivity checks it for null first.
     */
    private static Context globalAplicationContext;//上下文

    public static final int KRNS_ENV_PUBLIC = 0;
    public static final int KRNS_ENV_TEST = 1;
    public static final int KRNS_ENV_QA = 2;

    /**
     * Only read by getKrnsEnv; no method in this class assigns it, so it keeps the default 0,
     * KRNS_ENV_PUBLIC.
     */
    private static int mKrnsEnv;//1 test 0 pub 2 QA

    /**
     * Reassigned before each use to either the InkeSdkInfo or the InkeSdkGPUInfo preferences file,
     * so no method may rely on the value another method left behind.
     */
    private static SharedPreferences mCache;//缓存
    private static final String INKE_SDK_UID = "inke_sdk_uid";//sdkUid
    private static final String INKE_DEFAULT_UID = "000000000";//默认uid

    /**
     * In-memory UID; getUID reloads it from preferences whenever it is empty by the IsEmptyUID
     * rules.
     */
    private static String mCurUid;

    /**
     * Background thread and handler that deliver log messages; both are created lazily by
     * setLogListener and cleared by releaseHandle.
     */
    private static HandlerThread myHandlerThread = null;
    public static Handler handler = null;

    /**
     * Held weakly so the toolkit does not keep the listener alive; once the listener is collected
     * it simply stops receiving logs.
     */
    private static WeakReference<LogListener> mLogListener = null;
    public interface LogListener {
        void onSDKLog(String log);
    }

    /**
     * Stores the listener and, when missing, starts the handler thread and builds the handler on
     * its looper; calling it again only replaces the listener, because the existing thread and
     * handler are kept.
     */
    public static void setLogListener(LogListener listener) {
        mLogListener = new WeakReference<>(listener);

        if(myHandlerThread == null) {
            HandlerThread thread = new HandlerThread("sdklog-handler-thread");
            myHandlerThread = thread;
            ThreadNaming.applyName(thread, "\u200bcom.quavatro.meelivevideo.utilities.SDKToolkit");
            thread.start();
        }
        if(handler == null) {
            handler = new Handler(myHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Each message carries a log string: it is first uploaded as quality data,
                        // then handed to the listener if one is still reachable, all on the
                        // handler thread.
                        case LOG_SDK_MESSAGE: {
                            MaidianData maidianData = new MaidianData();
                            maidianData.push = (String) msg.obj;
                            Maidian.uploadLog("videosdk", "quality", maidianData);
                            if (mLogListener != null) {
                                LogListener listener = mLogListener.get();
                                if (listener != null) {
                                    listener.onSDKLog((String) msg.obj);
                                }
                            }

                        }
                    }
                }
            };
        }
    }

    //初始化路径
    public static void init() {
        // Without a context no directory can be resolved, so the path and the native log directory
        // stay as they were.
        if (globalAplicationContext == null)
            return;
        boolean hasSDCard = false;
        // An exception while checking the storage state is treated as no external storage.
        try {
            // 是否存在 SD 卡
            hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {

        }

        if (hasSDCard) {//存在的情况
            // getExternalFilesDir can return null even when storage is mounted, so the internal
            // files directory is the fallback in both branches.
            File dir = globalAplicationContext.getExternalFilesDir(null);//文件存储路径
            if (dir != null) {
                PATH_LOGCAT = dir.getAbsolutePath() + File.separator + "inkesdk";
            } else {
                PATH_LOGCAT = globalAplicationContext.getFilesDir().getAbsolutePath() + File.separator + "inkesdk";
            }

        } else {//不存在存在的情况，去内存取
            PATH_LOGCAT = globalAplicationContext.getFilesDir().getAbsolutePath() + File.separator + "inkesdk";
        }

        // The folder is created if absent before its path is given to the native logger; the
        // mkdirs result is not checked.
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdirs();
        }
        setLogDir(PATH_LOGCAT);
        Log.e("logwrite", "cur file dir is:" + file.toString());
    }


    /**
     * The context must be stored before init runs, since init returns at once without it. File
     * logging is enabled with a cap of 3 * 1024 * 1024 = 3145728 bytes before the directory is
     * chosen.
     */
    public static synchronized void setApplicationContext(Context context) {
        globalAplicationContext = context.getApplicationContext();

        setLogFileEnable(true);
        setLogFileMaxSize(3 * 1024 * 1024);
        init();//初始化路径
        INKELOGE("ljc", "setApplicationContext globalAplicationContext:" + globalAplicationContext);
        if (globalAplicationContext != null) {
            mCache = globalAplicationContext.getSharedPreferences("InkeSdkInfo", Context.MODE_PRIVATE);
            // A missing key reads as -1, so the first run always counts as a version change.
            int vi = mCache.getInt("InkeSdkBeautyVserion", -1);
            // 美颜版本变化时删除 neptune 美颜资源
            try {
                // If getExternalFilesDir returns null, getAbsolutePath throws and the catch below
                // skips the cleanup.
                String neptunePathPrefix = globalAplicationContext.getExternalFilesDir(null)
                        .getAbsolutePath()
                        + File.separator;

                String path_neptune = neptunePathPrefix + "neptune";
                File neptuneFile = new File(path_neptune);
                INKELOGE("ljc", "InkeSdkBeautyVserion vi:" + vi);
                // The new version 5 is written before the delete, so a failed delete is not
                // retried on the next start; a stored 5 skips the whole step.
                if (vi != 5) {
                    mCache.edit().putInt("InkeSdkBeautyVserion", 5).apply();
                    if (neptuneFile.exists()) {
                        INKELOGE("ljc", "InkeSdkBeautyVserion delete beauty files:" + path_neptune);
                        delFile(neptuneFile);
                    }
                }
            } catch (Exception e) {
                INKELOGE("ljc", "InkeSdkBeautyVserion Exception");
            }
        }
    }

    /**
     * Logs at LOG_LEVEL_WARNING (4) through inkeLog.
     */
    public static void INKELOGE(String tag, String msg) {
        inkeLog(SDKToolkit.LOG_LEVEL_WARNING, tag, msg);
    }

    private static String mHardwareString = null;

    /**
     * Synchronized so only one caller builds the string at a time; the result is kept both in
     * memory and in the InkeSdkGPUInfo preferences, so the GPU is probed only when both caches are
     * empty. Returns null if neither cache nor context is available.
     */
    public static synchronized String getHardwareString() {
        if (mHardwareString == null) {
            if (globalAplicationContext != null) {
                mCache = globalAplicationContext.getSharedPreferences("InkeSdkGPUInfo", Context.MODE_PRIVATE);

                String cache = mCache.getString("InkeSdkGPUString", null);
                if (!TextUtils.isEmpty(cache)) {
                    mHardwareString = cache;
                    INKELOGE("ljc", "get gpu from cache:" + mHardwareString);

                } else {
                    String hardString;
                    if (Build.VERSION.SDK_INT >= 21) {
                        // 创建离屏 EGL 环境以读取 GPU 渲染器名称
                        EglEnvironment egl = EglEnvironment.create(2, null, false, 0, false);
                        // glGetString needs a current GL context, so a 1x1 pbuffer surface is made
                        // current first; the EGL environment is released right after the renderer
                        // name is read.
                        egl.createPbufferSurface(1, 1).makeCurrent();
                        hardString = GLES20.glGetString(GLES20.GL_RENDERER);
                        egl.release();
                    } else {
                        hardString = "API Level is lower than 21";
                    }


                    // The result looks like [renderer][cpu info]; below API 21 the first bracket
                    // holds the fixed message instead of a renderer name.
                    mHardwareString = "[" + hardString + "]"
                            + "[" + CpuInfo.getInstance().getInfomation() + "]";
                    mCache.edit().putString("InkeSdkGPUString", mHardwareString).apply();
                    INKELOGE("ljc", "get gpu from GPU:" + mHardwareString);

                }
            }
        }

        // Logged on every call, including when the cached value is returned.
        INKELOGE("ljc", "HWS:" + mHardwareString);
        return mHardwareString;
    }

    public static void inkeLog(int level, String tag, String content) {
        nLogWithLevel(level, tag, content);
    }

    /**
     * A rejected UID (see IsEmptyUID) leaves both the in-memory and the stored value unchanged; an
     * accepted UID is kept in memory even without a context, but is persisted only when one is
     * set.
     */
    public static void setUID(String uid) {
        Log.e("ljc", "setUID :" + uid);
        if (IsEmptyUID(uid)) {
            Log.e("ljc", "SDKToolKit setUID fail uid:" + uid);
            return;
        }
        mCurUid = uid;
        // 保存UID
        if (globalAplicationContext != null) {
            mCache = globalAplicationContext.getSharedPreferences("InkeSdkInfo", Context.MODE_PRIVATE);
            if (mCache != null) {
                mCache.edit().putString(INKE_SDK_UID, uid).apply();
            }
        }
    }

    public static String getUID() {

        // A missing stored UID yields INKE_DEFAULT_UID, which passes IsEmptyUID, so the default
        // becomes the in-memory value until setUID replaces it.
        if (IsEmptyUID(mCurUid)) {
            if (globalAplicationContext != null) {
                mCache = globalAplicationContext.getSharedPreferences("InkeSdkInfo", Context.MODE_PRIVATE);
                if (mCache != null) {
                    mCurUid = mCache.getString(INKE_SDK_UID, INKE_DEFAULT_UID);
                }
            }
        }

        Log.e("ljc", "SDKToolKit getUID: " + mCurUid);
        // A stored "0" still counts as empty here, so callers get the default instead. Example:
        // stored "0" returns "000000000".
        return IsEmptyUID(mCurUid) ? INKE_DEFAULT_UID : mCurUid;
    }

    /**
     * Also replaces the shared context with this context's application context; the value goes to
     * InkeSdkInfo, the same file that holds the UID.
     */
    public static void setLastStatus(Context context, String key, int value) {
        globalAplicationContext = context.getApplicationContext();
        if (globalAplicationContext != null) {
            mCache = globalAplicationContext.getSharedPreferences("InkeSdkInfo", Context.MODE_PRIVATE);
            mCache.edit().putInt(key, value).apply();
        }
    }

    /**
     * Returns -1 when the key has never been written.
     */
    public static int getLastStatus(Context context, String key) {
        globalAplicationContext = context.getApplicationContext();
        if (globalAplicationContext != null) {
            mCache = globalAplicationContext.getSharedPreferences("InkeSdkInfo", Context.MODE_PRIVATE);

            return mCache.getInt(key, -1);

        }
        return -1;
    }


    public static void setForceZegoAudio(boolean isForce) {
        isForceZegoAudio = isForce;
    }

    public static boolean getForceZegoAudio() {
        return isForceZegoAudio;
    }

    public static void setForcePushAudio(boolean isForce) {
        isForcePushAudio = isForce;
    }

    public static boolean getForcePushAudio() {
        return isForcePushAudio;
    }


    /**
     * Plain static flags with no locking; they hold only what the setters last stored.
     */
    private static boolean isForceZegoAudio = false;
    private static boolean isForcePushAudio = false;

    /**
     * Treats null, an empty string, a single space and "0" as no UID; "000000000" is not empty by
     * these rules.
     */
    private static boolean IsEmptyUID(String uid) {

        return TextUtils.isEmpty(uid) || uid.equals("") || uid.equals(" ") || uid.equals("0");
    }

    //追源流的时候解析URl
    public static synchronized StreamParser parseUrl(String url, StreamParser stream) {
        // Synchronized so two threads cannot interleave one URL hand-off with another call's
        // getter reads. The URL goes to the native side first, and the getters after it take no
        // argument. A null stream gets a fresh StreamParser; otherwise the passed one is filled in
        // place and returned.
        setParseUrl(url);

        if (stream == null)
            stream = new StreamParser();
        stream.setOptimize(getNeedOptimize());
        stream.setWidth(getTargetWidth());
        stream.setHeight(getTargetHeight());
        stream.setFps(getFps());
        stream.setProfile(getProfile());
        stream.setBitrate(getBitrate());
        stream.setDebug(getSdkDebugFlag());
        stream.setLinkPath(getLinkPath());
        stream.setForwardUrl(getForwardUrl());
        stream.setBackUrl(getBackUrl());
        stream.setAacBitrate(getAACBitrate());
        stream.setSoftAACLev(getAACType());
        stream.setAlScale(getAlScale());
        stream.setSlowChaseRate(getSlowChaseRate());
        stream.setFastChaseRate(getFastChaseRate());
        stream.setMinDelayForChase(getMinDelayForChase());
        stream.setMaxDelayForChase(getMaxDelayForChase());
        stream.setEnableSpeechEngine(getEnableSpeechEngine());
        stream.setEnableDRC(getEnableDRC());
        stream.setEnableCaptuneFaceSelf(getEnableCaptuneFaceSelf());
        stream.setEnableFullSelfBeauty(getEnableFullSelfBeauty());
        stream.setEnableSelfSticker(getEnableSelfSticker());
        stream.setFastPull(getNeedFastPull());
        stream.setEnableHardWareDecoder(getDecoderMode());
        stream.setMixBackgroundImgId(getMixBGImg());
        stream.setSlot(getKronosSlot());
        stream.setKrnsFecLevel(getFEC());
        stream.setIkVAD(getVAD());
        stream.setUseOpus(getOpus());
        stream.setUseH265(getHevcEnable());
        stream.setUseIQA(getIqaEnable());
        stream.setKrnsChorus(getChorus());
        stream.setDisableFaceSei(getDisableFaceSei());
        stream.setKrnsDebug(getKrnsDebug());
        stream.setPullHevc(getPullHevc());
        stream.setEnableClsSecondOpen(getClsSecondOpenEnable());
        stream.setIkFour(getFourVideo());
        stream.setPushHost(getPushHost());
        stream.setDomain(getDoMain());
        stream.setIkPlayerAOut(getPlayerAOut());
        stream.setIkNewProcess(getIkNewProcess());
        stream.setIkOldBWE(getOldBWE());
        stream.setikUploadImgDetect(getUploadImgDetect());


        // The four NQ values come through the generic getIntValue lookup, keyed by the constants
        // 1007 to 1010 below.
        stream.setNqMin(getIntValue(SDK_GET_INT_NQ_MIN));
        stream.setNqFre(getIntValue(SDK_GET_INT_NQ_FRE));
        stream.setNqTime(getIntValue(SDK_GET_INT_NQ_TIME));
        stream.setNqSpe(getIntValue(SDK_GET_INT_NQ_SPE));
        return stream;
    }


    /**
     * Keys for getIntValue, numbered 1000 to 1010.
     */
    public static final int SDK_GET_INT_IS_FM = 1000;
    public static final int SDK_GET_INT_CM_MODE = 1001;
    public static final int SDK_GET_INT_PUB_REPLAY = 1002;
    public static final int SDK_GET_INT_MIN_RD_VOL = 1003;
    public static final int SDK_GET_INT_NS_LEVEL = 1004;
    public static final int SDK_GET_INT_REC_PRE_AEC = 1005;
    public static final int SDK_GET_INT_AEC_LEVEL = 1006;
    public static final int SDK_GET_INT_NQ_MIN = 1007;
    public static final int SDK_GET_INT_NQ_FRE = 1008;
    public static final int SDK_GET_INT_NQ_TIME = 1009;
    public static final int SDK_GET_INT_NQ_SPE = 1010;


    // deleta dir and files
    public static boolean delFile(File dirDel) {
        // Returns false when the top path is absent; results of child deletes are ignored, so a
        // directory still holding a child that could not be removed makes the final delete return
        // false.
        if (!dirDel.exists()) {
            return false;
        }
        if (dirDel.isDirectory()) {
            File[] f = dirDel.listFiles();
            for (File file : f) {
                delFile(file);
            }
        }
        return dirDel.delete();
    }


    public static void initSDKLog(String path, int dataSize, int mode) {


        // A path of zero or one character selects the default folder, which is created with mkdir
        // if missing.
        if (path != null && path.length() > 1) {
            sdkLogPath = path;
        } else {
            sdkLogPath = "/sdcard/InkeSdkLog";
            File sdkLogFolder = new File(sdkLogPath);
            if (!sdkLogFolder.exists() && !sdkLogFolder.isDirectory()) {
                sdkLogFolder.mkdir();
            }
        }

        // A positive size enables file output to a file named InkeSDKLog-Android in the folder;
        // zero or a negative size passes a null file name to the native logger.
        if (dataSize > 0) {
            String FILE_SDK_LOG = sdkLogPath + "/InkeSDKLog-Android";
            File dir = new File(sdkLogPath);
            // A missing folder is created; if it still cannot be listed, no old files are counted.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            if (files == null) {
                files = new File[0];
            }

            int totalNum = 0;
            for (int i = 0; i < files.length; i++) {
                // Counts every file whose name contains the base name, rotated copies included.
                if (files[i].isFile() && files[i].getName().contains("InkeSDKLog-Android")) {
                    totalNum++;
                }

            }
            // Once more than 40 are found, only names with the trailing dash are deleted, so the
            // base file survives. Example: the base file plus 41 rotated files gives 42, every
            // rotated copy is removed and the count drops to 1.
            if (totalNum > 40) {
                for (int i = 0; i < files.length; i++) {
                    String fileName = files[i].getName();
                    if (files[i].isFile() && fileName.contains("InkeSDKLog-Android-")) {
                        files[i].delete();

                    }
                }
            }
            initSdkLog(FILE_SDK_LOG, dataSize, 0);
        } else {
            initSdkLog(null, dataSize, 0);
        }
    }

    /**
     * Tags app-side lines with [ANDROID_APP] before passing them to the native logger, so they
     * stand apart in the shared log.
     */
    public static void SDKLogString(int level, String logStrings) {
        String str = "[ANDROID_APP]" + logStrings;
        sdkLogString(level, str);
    }

    public static boolean netWorkState() {

        boolean isHasNetwork = false;


        // The do-while(false) is a block that break can leave early, keeping the result false; an
        // exception also yields false.
        try {
            do {
                if (globalAplicationContext == null)
                    break;
                ConnectivityManager connectivityManager = (ConnectivityManager) globalAplicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (globalAplicationContext == null)
                    break;
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Counts as connected only when an active network exists and is both available and
                // connected.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                        && activeNetworkInfo.isConnected()) {
                    isHasNetwork = true;
                } else {
                    isHasNetwork = false;
                }

            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHasNetwork;

    }

    /**
     * Sends the current connectivity, as found by netWorkState, to the native side.
     */
    public static void networkChanged() {
        boolean used = netWorkState();
        networkChangedByFlag(used);
    }

    public static String packetCurrentSdkLog(String outFileName) {
        String result = null;
        String resoultFileName = null;
        // An output name of zero or one character means dist.zip inside the log folder, and the
        // folder falls back to the default when initSDKLog never set it.
        if (outFileName == null || outFileName.length() <= 1) {
            if (sdkLogPath == null || sdkLogPath.length() < 1) {
                sdkLogPath = "/sdcard/InkeSdkLog";
            }
            resoultFileName = sdkLogPath + "/dist.zip";
        } else {
            resoultFileName = outFileName;
        }

        File outputFile = null;
        File sdkLogFolder = new File(sdkLogPath);
        // Without the log folder there is nothing to pack and null is returned; an old archive at
        // the target path is deleted so it is written from scratch.
        if (sdkLogFolder.exists() && sdkLogFolder.isDirectory()) {
            File outfile = new File(resoultFileName);
            if (outfile.exists() && outfile.isFile()) {
                outfile.delete();
            }
            result = resoultFileName;
            outputFile = new File(resoultFileName);

        } else {
            return null;
        }

        // If the stream cannot be opened, null is returned.
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(outputFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        int b;

        File dir = new File(sdkLogPath);
        File[] files = dir.listFiles();
        try {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                // The default dist.zip does not match this name, so that archive does not pack
                // itself. Bytes are copied one at a time.
                if (files[i].isFile() && fileName.contains("InkeSDKLog-Android")) {
                    InputStream is = new FileInputStream(files[i]);
                    zos.putNextEntry(new ZipEntry(files[i].getName()));
                    while ((b = is.read()) != -1) {
                        zos.write(b);
                    }
                    is.close();
                    // Rotated copies are removed once archived; the base file stays in place.
                    if (files[i].getName().contains("InkeSDKLog-Android-")) {
                        files[i].delete();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            zos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void postInfo(String postinfo) {
        HttpUtils.doPostForLiveInfo(postinfo);
    }

    /**
     * The thread is quit before the handler is dropped, and pending log messages are discarded,
     * not delivered. After this, logCallback drops messages until setLogListener runs again.
     */
    public static void releaseHandle() {
        if (myHandlerThread != null) {
            myHandlerThread.quit();
            myHandlerThread = null;
        }

        if (handler != null) {
            if (handler.hasMessages(LOG_SDK_MESSAGE)) {
                handler.removeMessages(LOG_SDK_MESSAGE);
            }
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //log日志的回调接口
    public static void logCallback(String result) {
        // No handler means no listener was ever set or releaseHandle ran, so the log line is
        // dropped. Otherwise it is queued and handled in order on the log thread.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            if (msg == null) {
                msg = new Message();
            }
            msg.what = LOG_SDK_MESSAGE;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    public static interface mediaSdkPushResultListener {
        void onMediaSdkPushResult(String result);
    }

    /**
     * Nothing is stored: a fresh QualityAssurancePoly is asked for the push info, and the listener
     * is called once, on the caller's thread, before this returns.
     */
    public static void setMediaSdkPushResultListener(mediaSdkPushResultListener listener) {
        QualityAssurancePoly mPoly = new QualityAssurancePoly();
        String result = mPoly.getMediaSdkPushInfo();
        listener.onMediaSdkPushResult(result);
    }

    /**
     * This setter and the two after it store values on static fields of Maidian.
     */
    public static void setAppName(String name) {
        Maidian.appName = name;
        INKELOGE("ljc", "setAppName:" + name + ", version:" + SDkVersion.sdk_cv);
    }

    public static void setLiveId(String liveId) {
        Maidian.liveId = liveId;
    }

    public static void setLiveType(String liveType) {
        Maidian.live_type = liveType;
    }

    public static synchronized Context getApplicationContext() {
        if (globalAplicationContext == null)
            return null;

        return globalAplicationContext;
    }

    /**
     * The argument is ignored; the environment cannot be changed from here.
     */
    public static void setKrnsEnv(int krnsEnv) {
        Log.e("ljc", "not allow client to set Env");
    }

    public static int getKrnsEnv() {
        return mKrnsEnv;
    }

    public static String getKrnsRoomID(String srcURL) {
        if (srcURL.length() < 1)
            return "";

        int krnsRoomIDPos = srcURL.indexOf("?");
        if (krnsRoomIDPos < 0)
            krnsRoomIDPos = srcURL.length();

        return srcURL.substring(srcURL.lastIndexOf("/") + 1, krnsRoomIDPos);
    }

    /**
     * Reads exactly one character after the 10-character marker ikKrnsPos=, so only 0 to 9 can be
     * returned. Example: "...?ikKrnsPos=3&a=b" gives 3; a URL without the marker gives 0.
     */
    public static int getKrnsPos(String srcURL) {
        if (srcURL.length() < 1)
            return 0;

        int krnsPosPos = srcURL.indexOf("ikKrnsPos=");
        if (krnsPosPos < 0)
            return 0;

        return Integer.valueOf(srcURL.substring(krnsPosPos + 10, krnsPosPos + 11));
    }

    /**
     * Same scheme as getKrnsPos with the 9-character marker ikKnSlot=. Example: "...&ikKnSlot=2"
     * gives 2.
     */
    public static int getKrnsSlot(String srcURL) {
        if (srcURL.length() < 1)
            return 0;

        int krnsSlotPos = srcURL.indexOf("ikKnSlot=");
        if (krnsSlotPos < 0)
            return 0;

        return Integer.valueOf(srcURL.substring(krnsSlotPos + 9, krnsSlotPos + 10));
    }

    /**
     * Stores the context and shares it with SdkNetwork, but unlike setApplicationContext it sets
     * up neither logging nor paths.
     */
    public static void setContext(Context mContext) {

        globalAplicationContext = mContext.getApplicationContext();
        SdkNetwork.context = globalAplicationContext;
        Log.e("ljc", "setContext globalAplicationContext:" + globalAplicationContext);
    }

    public static native String checkCacheURL(String inKeWcs, boolean isPub);

    private static native void nLogWithLevel(int level, String tag, String content);

    public static native String getFastServerInfo(String keString);

    public static native int getSdkDebugFlag();

    private static native boolean setParseUrl(String url);

    private static native int getLinkPath();

    private static native String getForwardUrl();

    private static native String getBackUrl();

    private static native boolean getNeedOptimize();

    private static native int getTargetWidth();

    private static native int getTargetHeight();

    private static native int getFps();

    private static native int getProfile();

    private static native int getBitrate();

    private static native int getAACType();

    private static native float getAlScale();

    private static native float getSlowChaseRate();

    private static native float getFastChaseRate();

    private static native int getMinDelayForChase();

    private static native int getMaxDelayForChase();

    private static native int getChorus();

    private static native boolean getEnableSpeechEngine();

    private static native boolean getEnableDRC();

    private static native int getEnableCaptuneFaceSelf();

    private static native int getEnableFullSelfBeauty();

    public static native boolean getEnableSelfSticker();

    private static native boolean getNeedFastPull();

    private static native String getMixBGImg();

    private static native int getKronosSlot();

    private static native int getFEC();

    private static native int getVAD();

    private static native int getOpus();

    private static native int getKrnsDebug();

    private static native int getIkNewProcess();

    public static native boolean getHevcEnable();

    /**
     * Generic integer lookup keyed by the SDK_GET_INT_ constants.
     */
    public static native int getIntValue(int nMsgType);

    private static native int getPlayerAOut();

    private static native boolean getIqaEnable();

    public static native int getAACBitrate();

    private static native boolean getFourVideo();

    private static native int getDisableFaceSei();

    private static native String getPushHost();

    private static native String getDoMain();

    private static native int getDecoderMode();

    private static native int getPullHevc();

    private static native int getOldBWE();

    private static native int getUploadImgDetect();

    public static native int getKronosPos();

    public static native String getKronosRoomID();

    private static native boolean getClsSecondOpenEnable();

    public static native String getUrlHost(String URL);

    public static native String[] getOptAddress(String key);

    public static native String getRoomId(String url);

    public static native String getStreamId(String url);


    public static native void audioGainControl(ByteBuffer een);

    private static native void native_init();

    /**
     * initSDKLog calls this with a null file name when file output is disabled.
     */
    private native static boolean initSdkLog(String filename, int filesize,
                                            int dir);

    public native static void sdkLogString(int level, String logstring);

    public native static void networkChangedByFlag(boolean used);

    public native static void setLogFileEnable(boolean enable);

    public native static void setLogFileMaxSize(long max);

    public native static void setLogDir(String dir);


    public static native void completePing(String domin, String ipList);

    public static native void updateAddress(String domin, String address);

    public static native String Version(int nDumy);

    public static String Version() {
        return "202109091943";
    }

    static {
        // The libraries must be loaded before native_init or any other native method runs; the
        // static block does both once, when the class is first initialized.
        VideoEngine.loadLibraries();
        native_init();
    }
}
