/*
 * Wraps an Android MediaCodec hardware video encoder that produces H.264, or HEVC when both the
 * static flag and the device config allow it, and hands each encoded frame to native code through
 * outputDataDone. The constructor configures and starts the codec from either a direct YUV buffer
 * or an input Surface. After that, inputDataDone drives everything: it applies any pending codec
 * rebuild, feeds one raw frame when not in Surface mode, then drains all ready output through
 * sendOutputData. Every rebuild path recreates the codec from the saved MediaFormat, clears the
 * cached SPS/PPS and, in Surface mode, creates a new input Surface and notifies the listener
 * before start. Static state such as use265 and mColorFormat is shared by all instances and by the
 * static codec lookup helpers.
 */
package com.quavatro.meelivevideo;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr;
import com.quavatro.meelivevideo.device_adapt.AdaptFeature;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class H264Encoder {

    /**
     * Hardware platform id used by isSpecialModel; only Unknown is ever produced by getSocId in
     * this class.
     */
    public enum SocId {
        Unknown, HuaweiK3, Intel
    }

    /**
     * Called after a codec rebuild has created a new input Surface and before the new codec
     * starts, so the producer can redirect frames to curEncoderSurface.
     */
    public interface SurfaceChnageListener {
        void onEncodeSurfaceChanged();
    }

    private static final String TAG = "H264/H265Encoder-java";

    /**
     * Length of the sliding window used by checkDataRate, in milliseconds (10 seconds).
     */
    private static final int CHECK_OUT_DATARATE_PERIOD_MSECOND = 10 * 1000;
    /**
     * Requests HEVC; it only takes effect when the adapt config also reports hardware HEVC
     * support, and it is read once per constructor call.
     */
    public static boolean isHevcEnable =false;

    /**
     * Static, so the codec type chosen by the most recently constructed encoder also decides which
     * MIME type selectCodec, getName and supportColorFormat query.
     */
    private static boolean use265 = false;
    public static final int DEFAULT_LINK = -300;
    public static final int PW_LINK = -200;
    public static final int ZEGO_LINK = -100;
    public static final int KRNS_LINK = -400;

    /**
     * Codes returned by getColorFormat to describe the raw layout; 0 means the color format
     * matched none of them.
     */
    private static final int YUV_I420 = 1, YUV_YV12 = 2, YUV_NV21 = 3, YUV_NV12 = 4;

    /**
     * Color format used only for byte-buffer input; Surface input always uses COLOR_FormatSurface.
     * It can be changed through setColorFormat before an encoder is constructed.
     */
    @SuppressLint("NewApi")
    private static int mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

    private long mNativeContext;

    /**
     * Direct buffer holding one raw frame of mInputSize bytes; inputDataDone rewinds it and copies
     * all of it into the codec's input buffer.
     */
    private ByteBuffer mInputBuffer;

    /**
     * Direct buffer rebuilt for each output: optional SPS/PPS prefix followed by the encoded
     * frame, with its position giving the byte count handed to outputDataDone.
     */
    private ByteBuffer mOutputBuffer;

    /**
     * Size in bytes of one YUV 4:2:0 frame, width*height*3/2.
     */
    private int mInputSize;

    /**
     * Codec config data (SPS/PPS) from the current codec instance; null means the next dequeued
     * output is taken as config, which is why every rebuild path sets it back to null.
     */
    private byte[] mSpsPps = null;

    private MediaCodec mediaCodec;

    /**
     * False when configure failed; inputDataDone then does nothing and close skips stop.
     */
    private boolean mIsValid;

    /**
     * Input Surface of the current codec in Surface mode; replaced on every rebuild, so holders
     * must refresh it when the listener fires.
     */
    public Surface curEncoderSurface;

    /**
     * True when srcType is positive: frames arrive through curEncoderSurface instead of
     * mInputBuffer.
     */
    private boolean useSurfaceSource = false;

    /**
     * Sum of the output sizes still held in sizeQueue, i.e. the bytes inside the current
     * measurement window.
     */
    private long checkDataSize = 0;
    private long startCheckTime = 0;
    /**
     * Output sizes and their arrival times for the sliding window; timeQueue skips the first
     * sample's time, which goes to startCheckTime instead, so removing one entry from each moves
     * the window start to the next sample.
     */
    private ConcurrentLinkedQueue<Integer> sizeQueue = new ConcurrentLinkedQueue<Integer>();
    private ConcurrentLinkedQueue<Long> timeQueue = new ConcurrentLinkedQueue<Long>();

    private SurfaceChnageListener scListener = null;

    /**
     * Low-output monitoring runs only when srcType is 2, which also implies Surface input, so the
     * reset it requests is always handled by the Surface branch of updateBitrate.
     */
    private boolean checkDataRate = false;
    /**
     * Number of low-rate window readings since the last reading at or above the threshold.
     */
    private int lowDataCount = 0;
    private boolean needResetEncoder = false;
    /**
     * Wall-clock time of the last requested reset, used to keep resets at least five minutes
     * apart.
     */
    private long lastRestEncoderTime = 0;

    private long lastEstBitRate = 0;
    /**
     * Set by nothing in this class; when true, updateBitrate rebuilds the codec with mNewBitrate
     * on the next inputDataDone.
     */
    private boolean needUpdateEncodeBitRate = false;

    private int mNewBitrate;

    /**
     * Millisecond offset taken from the first positive initPtsMsecond; -1 means not yet captured.
     */
    private int initPtsDiff = -1;

    /**
     * Presentation time in microseconds of the first output dequeued after initPtsDiff is known; 0
     * means not yet captured.
     */
    private long getInitPts =0 ;

    /**
     * The format the codec was configured with, reused and updated by every rebuild so all
     * settings survive except the fields overwritten there.
     */
    private MediaFormat mMediaFormat;

    private long lastUpdateEncodeBitrateTime = 0;
    private int recordMp4State = 0;    //0:not set 1:not recording 2:record
    private long inputCounts = 0;
    private long outputCounts = 0;

    /**
     * Computed once when the class loads, before any isSpecialModel call.
     */
    private static SocId mSocId;
    static {
        mSocId = getSocId();
    }

    private static SocId getSocId(){
        return SocId.Unknown;
    }

    /**
     * Checks run in a fixed order and the first match wins: two manufacturers and one model return
     * false, then the SoC id decides, and otherwise only API level 16 returns true. getColorFormat
     * uses the answer to pick NV21 over NV12.
     */
    public static boolean isSpecialModel() {
        if (Build.MANUFACTURER.compareToIgnoreCase("HTC") == 0) {
            return false;
        }
        if (Build.MANUFACTURER.compareToIgnoreCase("Xiaomi") == 0) {
            return false;
        }
        if (Build.MODEL.compareToIgnoreCase("GT-I9100") == 0) {
            return false;
        }

        if (mSocId == SocId.Intel) {
            return false;
        }

        if (mSocId == SocId.HuaweiK3) {
            Log.e(TAG, "LYN-----SocId :" + mSocId);
            return true;
        }

        if (Build.VERSION.SDK_INT == 16) {
            return true;
        }

        return false;
    }

    /**
     * srcType 0 selects byte-buffer input, any positive value Surface input, and 2 also turns on
     * low-output monitoring. A configure failure leaves the object with mIsValid false instead of
     * throwing.
     */
    @SuppressLint("NewApi") public H264Encoder(int videoWidth, int videoHeight, int fps, int bps,
            int iFrameInterval, int srcType, boolean fixedGop, int link) {
        SDKToolkit.INKELOGE("ljc", "new H264Encoder isScreenCap:" + srcType);
        useSurfaceSource = srcType > 0;
        checkDataRate = srcType == 2;

        // For example 1280x720 gives 1280*720*3/2 = 1,382,400 bytes; the output buffer uses the
        // same size as a bound on one encoded frame plus SPS/PPS.
        mInputSize = videoWidth * videoHeight * 3 / 2;

        mInputBuffer = ByteBuffer.allocateDirect(mInputSize);
        mOutputBuffer = ByteBuffer.allocateDirect(mInputSize);

        SDKToolkit.INKELOGE("H264/H265Encoder-java", "H264Encoder: getHevcEnable:" + isHevcEnable);
        SDKToolkit.INKELOGE("H264/H265Encoder-java", "H264Encoder: supportHW265Enc:" + AdaptConfigMgr.getInstance().getHwHevcEnc());

        // HEVC needs both the static request flag and a device config value of 1; the result is
        // written to the static use265 shared with other instances.
        if (isHevcEnable && (AdaptConfigMgr.getInstance().getHwHevcEnc() == 1 )) {
            use265 = true;
        }
        else {
            use265 = false;
        }
        SDKToolkit.INKELOGE("H264/H265Encoder-java", "H264Encoder: use265:" + use265);

        try {
            if(use265) {
                mediaCodec = MediaCodec.createEncoderByType("video/hevc");
            }else {
                mediaCodec = MediaCodec.createEncoderByType("video/avc");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        MediaFormat mediaFormat = null;
        if(use265) {
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, videoWidth, videoHeight);
        }else {
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight);
        }
        // A fixed GOP forces a 3-second key-frame interval (KEY_I_FRAME_INTERVAL is in seconds)
        // and leaves the bitrate mode at the codec default; otherwise the caller's interval is
        // used and, from API 21, the mode from getBitRateMode.
        if (fixedGop) {
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bps);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
        }
        else {
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bps);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SDKToolkit.INKELOGE("ljc", "set BITRATE_MODE");
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                        getBitRateMode());
            }
        }

        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        // A Surface-fed encoder must be configured with COLOR_FormatSurface for createInputSurface
        // to work.
        if (useSurfaceSource) {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        }else {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,mColorFormat);
        }

        int sdkVersion = 0;
        sdkVersion = Build.VERSION.SDK_INT;
        SDKToolkit.INKELOGE("lmm", "Build.VERSION.SDK_INT: " + sdkVersion + "getProfileMode : " + AdaptConfigMgr.getInstance().getProfileMode() + "linkType: " + link);

        if (use265) {
            // Use the first profile/level the HEVC encoder reports.
            MediaCodecInfo codecInfo = selectCodec("video/hevc");
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/hevc");

            for (int i = 0; i < capabilities.profileLevels.length; i++) {
                SDKToolkit.INKELOGE("qjf", "capabilities.profileLevels:" + capabilities.profileLevels[i]);
            }

            mediaFormat.setInteger(MediaFormat.KEY_PROFILE, capabilities.profileLevels[0].profile);
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, capabilities.profileLevels[0].level);

            mediaFormat.setInteger(MediaFormat.KEY_MAX_B_FRAMES, 0);
        }else {
            // High profile needs API 24 or later, profile mode 1 in the adapt config and the
            // DEFAULT_LINK link type; B-frames are then turned off. Every other case falls back to
            // Baseline.
            if (sdkVersion >= Build.VERSION_CODES.N && AdaptConfigMgr.getInstance().getProfileMode() == 1 && link == DEFAULT_LINK) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, 8);//MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                mediaFormat.setInteger(MediaFormat.KEY_MAX_B_FRAMES, 0);
            } else {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, 1);//MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
            }

            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);//512
        }
        // Kept so rebuilds can reconfigure the same settings; the bitrate is stored both as the
        // last estimate and as the value rebuilds apply.
        mMediaFormat = mediaFormat;
        lastEstBitRate = bps;
        mNewBitrate = bps;
        try {
            Log.i(TAG, "set color format to " + formatColorFormat(mColorFormat));
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mIsValid = true;
        } catch (Exception e) {
            e.printStackTrace();
            mIsValid = false;
        }

        // The input Surface has to be created after configure and before start; a failure only
        // leaves curEncoderSurface null.
        if (useSurfaceSource) {
            try {
                curEncoderSurface = mediaCodec.createInputSurface();
            } catch (Exception e) {
                 SDKToolkit.INKELOGE(TAG, "Create InputSurface failed");
            }
            SDKToolkit.INKELOGE("ljc", "mediaCodec createInputSurface:" + curEncoderSurface);
        }

        // start runs only after a successful configure; if start itself throws, mIsValid still
        // stays true.
        if (mIsValid) {
            try {
                mediaCodec.start();
            } catch (Exception e) {
                SDKToolkit.INKELOGE(TAG, "mediaCodec.start() failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a sliding window of about 10 seconds of output sizes and, once the window spans more
     * than that, returns its average in bytes per second and drops the oldest sample; otherwise
     * returns 0. For example 1,200,000 bytes over 10,050 ms gives 1,200,000*1000/10,050 = 119,402.
     */
    private long checkDataRate(int bps) {
        long curTime = System.currentTimeMillis();
        sizeQueue.add(bps);
        if (0 == startCheckTime) {
            startCheckTime = curTime;
        } else {
            timeQueue.add(curTime);
        }
        checkDataSize += bps;
        long curPeriod = curTime - startCheckTime;
        if (curPeriod > CHECK_OUT_DATARATE_PERIOD_MSECOND) {
            long curBps = (checkDataSize * 1000 / curPeriod);
            int removeV = sizeQueue.remove();
            checkDataSize -= removeV;
            startCheckTime = timeQueue.remove();
            return curBps;
        }
        return 0;
    }

    /**
     * Logs every codec on the device with its supported MIME types, skipping decoders when
     * encoderOnly is true.
     */
    @SuppressLint("NewApi") public static void dumpCodecInfo(boolean encoderOnly) {
        int cnt = MediaCodecList.getCodecCount();
        for (int i = 0; i < cnt; ++i) {
            MediaCodecInfo infos = MediaCodecList.getCodecInfoAt(i);
            Log.i(TAG, "codec name: " + infos.getName());
            if (infos.isEncoder()) {
                Log.i(TAG, "encoder");
            } else {
                if (encoderOnly) {
                    continue;
                }
                Log.i(TAG, "decoder");
            }
            String[] types = infos.getSupportedTypes();
            Log.i(TAG, "\tsupported types:");
            for (int j = 0; j < types.length; ++j) {
                Log.i(TAG, "\t\t" + types[j]);
            }
        }
    }

    /**
     * Logs the color formats and profile/level pairs of the first encoder found for video/avc.
     */
    @SuppressLint("NewApi") public static void dumpH264EncoderInfo() {
        MediaCodecInfo ci = selectCodec(MediaFormat.MIMETYPE_VIDEO_AVC);
        Log.i(TAG, "encoder name: " + ci.getName());
        MediaCodecInfo.CodecCapabilities ccs = ci.getCapabilitiesForType("video/avc");
        int colorFormatsCnt = ccs.colorFormats.length;
        Log.i(TAG, "supported color format by H.264 encoder:");
        for (int i = 0; i < colorFormatsCnt; ++i) {
            Log.i(TAG, formatColorFormat(ccs.colorFormats[i]));
        }
        int profileLevelCnt = ccs.profileLevels.length;
        Log.i(TAG, "supported profile level by H.264 encoder:");
        for (int i = 0; i < profileLevelCnt; ++i) {
            Log.i(TAG, formatProfileLevel(ccs.profileLevels[i]));
        }
    }

    /**
     * Unlisted formats are reported with their value in hex after the "Unknown color format: "
     * prefix.
     */
    private static String formatColorFormat(int color) {
        String ret = "Unknown color format: ";
        switch (color) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                ret = "COLOR_FormatYUV420Planar";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                ret = "COLOR_FormatYUV420SemiPlanar(NV12)";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                ret = "COLOR_TI_FormatYUV420PackedSemiPlanar";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                ret = "COLOR_QCOM_FormatYUV420SemiPlanar";
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface:
                ret = "COLOR_FormatSurface";
                break;
            default:
                ret += Integer.toHexString(color);
                break;
        }
        return ret;
    }

    /**
     * Only AVC profile and level names are known here, so HEVC entries print as unknown profile
     * and a hex level.
     */
    @SuppressLint("NewApi") private static String formatProfileLevel(
            MediaCodecInfo.CodecProfileLevel pl) {
        String profile = "Unknown profile";
        switch (pl.profile) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                profile = "AVCProfileBaseline";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                profile = "AVCProfileMain";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                profile = "AVCProfileExtended";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                profile = "AVCProfileHigh";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                profile = "AVCProfileHigh10";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422:
                profile = "AVCProfileHigh422";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444:
                profile = "AVCProfileHigh444";
                break;
            default:
        }

        String level = "Unknown level";
        switch (pl.level) {
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                level = "Level 1";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                level = "Level 1b";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                level = "Level 1.1";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                level = "Level 1.2";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                level = "Level 1.3";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                level = "Level 2";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                level = "Level 2.1";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                level = "Level 2.2";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                level = "Level 3";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                level = "Level 3.1";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                level = "Level 3.2";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                level = "Level 4";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                level = "Level 4.1";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                level = "Level 4.2";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                level = "Level 5";
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                level = "Level 5.1";
                break;
            default:
                level = "Unknown level: " + Integer.toHexString(pl.level);
                break;
        }

        return profile + ", " + level;
    }

    /**
     * Defaults to VBR; the adapt config can force another MediaCodec bitrate mode constant.
     */
    private int getBitRateMode() {
        int bitRateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
        if (AdaptConfigMgr.getInstance().isOmxBitrateModeEnable()) {
            bitRateMode = AdaptConfigMgr.getInstance().getOmxBitrateMode();
            SDKToolkit.INKELOGE("ljc", "mediaCodec use force bitrate mode:" + bitRateMode);
        }
        SDKToolkit.INKELOGE("ljc", "mediaCodec use bitrate mode:" + bitRateMode);
        return bitRateMode;
    }

    /**
     * Returns the first encoder whose supported types match mimeType case-insensitively, or null.
     * From API 21 it scans MediaCodecList(ALL_CODECS); if building that list throws, the empty
     * array makes it return null. Older versions use the static index-based list.
     */
    @SuppressLint("NewApi") private static MediaCodecInfo selectCodec(String mimeType) {
        if (Build.VERSION.SDK_INT >= 21) {
            MediaCodecInfo[] codecInfos = {};
            try {
                MediaCodecList codecList = new MediaCodecList(
                        MediaCodecList.ALL_CODECS);
                codecInfos = codecList.getCodecInfos();
            } catch (Exception e) {
                SDKToolkit.INKELOGE("ljc", "Catch Exception:" + e.toString());
            }
            int numCodecs = codecInfos.length;
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = codecInfos[i];
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        SDKToolkit.INKELOGE("ljc", "new get " + mimeType + " codec in:" + i);
                        return codecInfo;
                    }
                }
            }
            return null;
        } else {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; ++i) {
                MediaCodecInfo ci = MediaCodecList.getCodecInfoAt(i);
                if (!ci.isEncoder()) {
                    continue;
                }
                String[] types = ci.getSupportedTypes();
                for (int j = 0; j < types.length; ++j) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return ci;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Maps the static mColorFormat to one of the YUV_ codes: planar becomes I420, semi-planar
     * becomes NV21 on special models and NV12 otherwise, and any other format yields 0.
     */
    private static int getColorFormat() {
        int flag = 0;
        switch (mColorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                flag = YUV_I420;
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                if (isSpecialModel()) {
                    Log.e(TAG, "LYN------is SpecialModel");
                    flag = YUV_NV21;
                } else {
                    Log.e(TAG, "LYN------is not SpecialModel");
                    flag = YUV_NV12;
                }
                break;
        }
        return flag;
    }

    /**
     * Name of the first encoder matching the current use265 choice; null below API 16.
     */
    @SuppressLint("NewApi") private static String getName() {
        String ret = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            MediaCodecInfo info;

            if(use265) {
                info = selectCodec("video/hevc");
            }else {
                info = selectCodec("video/avc");
            }

            ret = info.getName();
        }

        return ret;
    }

    /**
     * Looks the format up in the capabilities of the first encoder for the MIME type chosen by
     * use265; false when no such encoder exists.
     */
    @SuppressLint("NewApi") public static boolean supportColorFormat(int format) {

        MediaCodecInfo ci;

        if(use265) {
            ci= selectCodec("video/hevc");
        }else {
            ci= selectCodec("video/avc");
        }

        if (null == ci) {
            return false;
        }

        MediaCodecInfo.CodecCapabilities ccs;
        if(use265) {
            ccs = ci.getCapabilitiesForType("video/hevc");
        }else {
            ccs = ci.getCapabilitiesForType("video/avc");
        }

        int colorFormatsCnt = ccs.colorFormats.length;

        for (int i = 0; i < colorFormatsCnt; ++i) {
            if (ccs.colorFormats[i] == format) {
                return true;
            }
        }
        return false;
    }

    public static boolean get_hardware_encoder_enable() {
        return AdaptFeature.getInstance().mHardware_encoder_enable;
    }

    public static boolean support_hardware_white_list() {
        return AdaptConfigMgr.getInstance().SupportHardcode();
    }

    /**
     * True only when the adapt config reports the value 1 for hardware HEVC encoding.
     */
    public static boolean support_hw265enc_white_list() {
         return (AdaptConfigMgr.getInstance().getHwHevcEnc() == 1);
    }

    /**
     * Release the underlying codec.
     */
    @SuppressLint("NewApi") public void close() {
        // stop is skipped when configure failed, since the codec was never started; release still
        // frees it. Any exception is printed and swallowed.
        try {
            if (null != mediaCodec) {
                if (mIsValid) {
                    mediaCodec.stop();
                }
                mediaCodec.release();
                mediaCodec = null;
            }

            if(curEncoderSurface != null){
                curEncoderSurface.release();
                curEncoderSurface = null;
            }
            SDKToolkit.INKELOGE("ljc", "mediaCodec closed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on close tolerating an already-closed encoder, which the null checks there provide.
     */
    public void finalize() {
        Log.i(TAG, "finalize");
        close();
    }

    /**
     * Affects only encoders constructed afterwards, and getColorFormat, because mColorFormat is
     * read at construction time.
     */
    @SuppressLint("NewApi") public static void setColorFormat(int format) {
        Log.i(TAG, "preferred color format: " + formatColorFormat(format));
        mColorFormat = format;
    }

    /**
     * Rebuilds the codec with the saved format and mNewBitrate, unconditionally creating a new
     * input Surface. The listener is called before start so the producer can switch to the new
     * Surface before frames are expected.
     */
    @SuppressLint("NewApi") private void resetVideoCodec() {

        try {
            SDKToolkit.INKELOGE(TAG, "resetVideoCodec");
            mediaCodec.stop();
            mediaCodec.release();
            // Clearing the cached config makes the new codec's first output be stored as SPS/PPS
            // instead of being sent as a frame.
            mSpsPps = null;
            if(curEncoderSurface != null){
                curEncoderSurface.release();
                curEncoderSurface = null;
            }
            if(use265) {
                mediaCodec = MediaCodec.createEncoderByType("video/hevc");
            }else {
                mediaCodec = MediaCodec.createEncoderByType("video/avc");
            }
            mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mNewBitrate);
            mediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            try {
                curEncoderSurface = mediaCodec.createInputSurface();
            } catch (Exception e) {
                SDKToolkit.INKELOGE(TAG, "Create InputSurface failed");
            }
            SDKToolkit.INKELOGE("ljc", "mediaCodec re createInputSurface:" + curEncoderSurface);
            if (null != scListener) {
                scListener.onEncodeSurfaceChanged();
            }
            mediaCodec.start();
            SDKToolkit.INKELOGE("ljc", "resetVideoCodec reset encoder OK!");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "set new bitrate failed!");
        }
    }

    /**
     * Same rebuild as resetVideoCodec, but it also writes the new width and height into the saved
     * format, so later rebuilds keep the new size.
     */
    @SuppressLint("NewApi") public void ResetMedaiCodec(int newVideoWidth, int newVideoHeight) {
        // Recreate the encoder with the new resolution.
        SDKToolkit.INKELOGE("lzq", "ResetMedaiCodec width:" + newVideoWidth + "height:" + newVideoHeight);
        try {
            mediaCodec.stop();
            mediaCodec.release();
            mSpsPps = null;
            if(null != curEncoderSurface){
                curEncoderSurface.release();
                curEncoderSurface = null;
            }
            if(use265) {
                mediaCodec = MediaCodec.createEncoderByType("video/hevc");
            }else {
                mediaCodec = MediaCodec.createEncoderByType("video/avc");
            }
            mMediaFormat.setInteger(MediaFormat.KEY_HEIGHT,newVideoHeight);
            mMediaFormat.setInteger(MediaFormat.KEY_WIDTH,newVideoWidth);

            mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mNewBitrate);
            mediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            try {
                curEncoderSurface = mediaCodec.createInputSurface();
            } catch (Exception e) {
                SDKToolkit.INKELOGE(TAG, "Create InputSurface failed");
            }
            SDKToolkit.INKELOGE("ljc", "mediaCodec re createInputSurface:" + curEncoderSurface);
            if (null != scListener) {
                scListener.onEncodeSurfaceChanged();
            }
            mediaCodec.start();
            SDKToolkit.INKELOGE("ljc", "ResetMedaiCodec reset encoder OK!");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "set new bitrate failed!");
        }
    }

    /**
     * Applies pending rebuild requests. In Surface mode either a low-output reset or a bitrate
     * change triggers a rebuild with a new Surface and a listener call, and both flags are cleared
     * even if the rebuild failed. In buffer mode only a bitrate change triggers a rebuild, without
     * a Surface.
     */
    @SuppressLint("NewApi") private void updateBitrate() {
        if (useSurfaceSource && (needResetEncoder || needUpdateEncodeBitRate)) {
            try {
                mediaCodec.stop();
                mediaCodec.release();
                mSpsPps = null;
                if(null != curEncoderSurface){
                    curEncoderSurface.release();
                    curEncoderSurface = null;

                }
                if(use265) {
                    mediaCodec = MediaCodec.createEncoderByType("video/hevc");
                }else {
                    mediaCodec = MediaCodec.createEncoderByType("video/avc");
                }
                mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mNewBitrate);
                mediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                try {
                    curEncoderSurface = mediaCodec.createInputSurface();
                } catch (Exception e) {
                    SDKToolkit.INKELOGE(TAG, "Create InputSurface failed");
                }
                SDKToolkit.INKELOGE("ljc", "mediaCodec re createInputSurface:" + curEncoderSurface);
                if (null != scListener) {
                    scListener.onEncodeSurfaceChanged();
                }
                mediaCodec.start();
                SDKToolkit.INKELOGE("ljc", "updateBitrate reset encoder OK!");
            } catch (Throwable e) {
                e.printStackTrace();
                Log.i(TAG, "set new bitrate failed!");
            }
            needResetEncoder = false;
            needUpdateEncodeBitRate = false;
        } else if (needUpdateEncodeBitRate) {
            Log.i(TAG, "new bitrate: " + mNewBitrate);
            try {
                mediaCodec.stop();
                mediaCodec.release();
                mSpsPps = null;
                if(use265) {
                    mediaCodec = MediaCodec.createEncoderByType("video/hevc");
                }else {
                    mediaCodec = MediaCodec.createEncoderByType("video/avc");
                }
                mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mNewBitrate);
                mediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mediaCodec.start();
                Log.i(TAG, "set new bitrate OK!");
            } catch (Throwable e) {
                e.printStackTrace();
                Log.i(TAG, "set new bitrate failed!");
            }
            needUpdateEncodeBitRate = false;
        }
    }

    /**
     * Runs one encode step: apply pending rebuilds, queue the frame in mInputBuffer when not in
     * Surface mode, then drain every output that is ready without waiting. Nothing happens until
     * setRecordMP4 has been called, because recordMp4State 0 returns early.
     */
    @SuppressLint("NewApi") private void inputDataDone(int initPtsMsecond, long encInPtsMsecond) {
        if (!mIsValid) {
            Log.i(TAG, "invalid state, return");
            return;
        }

        try {
            if (0 == recordMp4State) {
                return;
            }
            // Must run before the buffer arrays are fetched, because it may replace mediaCodec and
            // the old arrays would belong to the released codec.
            updateBitrate();

            if (initPtsDiff == -1 && initPtsMsecond > 0) {
                initPtsDiff = initPtsMsecond;
            }

            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
            if (!useSurfaceSource) {
                ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                // First tries without waiting, then waits up to 200 ms once. If no input buffer is
                // free by then, the frame is skipped so that output can still be drained.
                int inputBufferIndex = mediaCodec.dequeueInputBuffer(0);
                if (inputBufferIndex < 0) {
                    inputBufferIndex = mediaCodec.dequeueInputBuffer(200000);
                }
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    mInputBuffer.rewind();
                    inputBuffer.put(mInputBuffer);
                    // The whole mInputSize frame is queued with the timestamp converted from
                    // milliseconds to microseconds, e.g. 40 ms becomes 40,000.
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, mInputSize,
                            initPtsMsecond * 1000L, 0);
                    ++inputCounts;
                }
            }

            MediaCodec.BufferInfo outInfo = new MediaCodec.BufferInfo();
            // A zero timeout polls without blocking; the loop stops at the first negative result,
            // which includes the try-again, format-changed and buffers-changed codes.
            int outIndex = mediaCodec.dequeueOutputBuffer(outInfo, 0);
            while (outIndex >= 0) {
                // Captured once, at the first output after initPtsDiff became positive, and used
                // as the base for the timestamps computed below.
                if (getInitPts == 0 && initPtsDiff > 0) {
                    getInitPts = outInfo.presentationTimeUs;
                }
                ByteBuffer outBuffer = outputBuffers[outIndex];
                if (null == mSpsPps) {
                    // should be sps and pps
                    mSpsPps = new byte[outInfo.size];
                    outBuffer.get(mSpsPps);
                    SDKToolkit.INKELOGE("ljc", "SPS and PPS is saved, size: " + mSpsPps.length);
                    // In record mode the config is forwarded once on its own, as a non-key frame
                    // with timestamp 0; in non-record mode it is only prepended to key frames in
                    // sendOutputData.
                    if (2 == recordMp4State) {
                        mOutputBuffer.rewind();
                        mOutputBuffer.put(mSpsPps);
                        outputDataDone(mOutputBuffer.position(), false, 0, encInPtsMsecond);
                    }
                } else {
                    byte[] out = new byte[outInfo.size];
                    outBuffer.get(out);
                    // Rebases codec time onto initPtsDiff in milliseconds; e.g. initPtsDiff 500,
                    // base 1,000,000 us and current 1,066,000 us give 500 + 66 = 566. Without a
                    // positive initPtsDiff the timestamp is 0.
                    int diffs = initPtsDiff > 0 ? (int) (initPtsDiff + ((outInfo.presentationTimeUs - getInitPts) / 1000)) : 0;
                    sendOutputData(out, diffs, encInPtsMsecond);
                    Log.i(TAG, "dequeueOutputBuffer===========================outputCounts=======" + outputCounts +
                            "=========================ptsMs=======" + initPtsMsecond);
                    ++outputCounts;
                }

                // Each dequeued buffer is returned to the codec without rendering so it can be
                // refilled.
                mediaCodec.releaseOutputBuffer(outIndex, false);
                outIndex = mediaCodec.dequeueOutputBuffer(outInfo, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the outgoing payload in mOutputBuffer from position 0, so the size passed on is
     * config length plus frame length, e.g. 30 + 5000 = 5030 for a key frame when not recording.
     */
    private void sendOutputData(byte[] out , int initPtsMsecond, long encInPtsMsecond){
        mOutputBuffer.rewind();

        boolean iFrame = isKeyFrame(out);
        if(iFrame ) {
            if (1 == recordMp4State) {
                mOutputBuffer.put(mSpsPps);
            }
        }
        // A reading below 20*1024 bytes per second counts as low; 60 or more such readings request
        // a reset, but only if more than 300,000 ms (five minutes) passed since the last one. A
        // reading at or above the threshold clears the count, while a zero reading from an
        // unfilled window changes nothing.
        if(checkDataRate){
            long curBps = checkDataRate(out.length);
            if(curBps > 0 && curBps < 20*1024) {
                SDKToolkit.INKELOGE("ljc","Bps is low cur:" + curBps);
                lowDataCount++;
                if (lowDataCount >= 60) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - lastRestEncoderTime > 5000 * 60) {
                        lastRestEncoderTime = curTime;
                        SDKToolkit.sdkLogString(5, "continuous low data need reset encoder");
                        SDKToolkit.INKELOGE("ljc", "continuous low data need reset encoder");
                        needResetEncoder = true;
                    } else {
                        SDKToolkit.INKELOGE("ljc", "do not reset encoder too frequently");
                    }
                }
            }else if(curBps >= 20*1024){
                lowDataCount = 0;
            }
        }

        mOutputBuffer.put(out);
        outputDataDone(mOutputBuffer.position(), iFrame, initPtsMsecond, encInPtsMsecond);
    }

    /**
     * Reads the NAL header byte after a four-byte start code. For H.264 the type is the low five
     * bits, e.g. 0x65 gives 5; for HEVC it is bits 1 to 6, e.g. 0x26 gives (0x26 & 0x7E) >> 1 =
     * 19. Types 5 and 6 or 19 and 20 count as key frames.
     */
    private boolean isKeyFrame(byte[] data) {
        if(use265) {
            int type = (data[4] & 0x7E) >> 1;
            return type == 19 || type == 20;
        }else {
            int iNaluType = data[4] & 0x1f;
            return iNaluType == 5 || iNaluType == 6;
        }
    }

    /**
     * Receives the number of valid bytes at the start of mOutputBuffer plus key-frame flag and
     * both timestamps.
     */
    private native void outputDataDone(int size, boolean iFrame, int initPtsMsecond, long encInPtsMsecond);

    public void setSurfaceChnageListener(SurfaceChnageListener scl) {
        scListener = scl;
    }

    /**
     * Any call enables encoding in inputDataDone; true also makes the SPS/PPS be sent once on its
     * own instead of before every key frame.
     */
    @SuppressLint("NewApi") public void setRecordMP4(boolean isRecord) {
        recordMp4State = isRecord? 2 : 1;
        SDKToolkit.INKELOGE("ljc","setRecordMP4 isRecord:" + isRecord + " recordMp4State:" + recordMp4State);
    }
}
