/*
 * Declares the Java face of a native quality-logging object, and all of its behaviour sits in
 * native code. Loading the class loads the native libraries and runs a one-time native init. Each
 * constructed instance then registers itself with native code through a weak reference. After
 * that, callers feed stream, device and playback values through the setters and trigger reports
 * through the submit methods. The Java side keeps no state of its own beyond the handle field that
 * native code manages.
 */
package com.quavatro.meelivevideo.quality;

import com.quavatro.meelivevideo.VideoEngine;

import java.lang.ref.WeakReference;

public class QualityAssurancePoly {

    static {
        // Native libraries have to be loaded before any native method can link, so this call has
        // to stay ahead of native_init in the static block.
        VideoEngine.loadLibraries();

        // Runs once per class load, before any instance exists, so whatever class-level native
        // setup it does is in place by the time a constructor calls native_setup.
        native_init();
    }
    /**
     * Java code never reads or writes this field. JNI code reaches a field by its name and type,
     * so renaming it, changing it from long, or removing it breaks the native side.
     */
    private long mNativeContext; // accessed by native methods
    public QualityAssurancePoly(){
        // Passing a WeakReference instead of this means any reference the native side keeps does
        // not, by itself, keep this Java object reachable.
        native_setup(new WeakReference<QualityAssurancePoly>(this));
    }

    private static native void native_init();

    /**
     * Typed as Object rather than WeakReference, so the native side decides how it unwraps the
     * argument. The constructor is the only caller shown.
     */
    private native void native_setup(Object this_weak);
    /*释放对象*/
    public native void _release();
    /*切换日志类型*/
    public native void changeLogType(int log_type);

    public native void changeLiveInfoLogType(int mPushPull,String sessionId);

    public native void setKronosPubInfo(String json_bitrate);
    public native void setKronosPlayInfo(String json_bitrate);
    //对象复原
    public native void resetData();

    public native void setStartTimeNode();

    public native void setSlot(String slot);

    public native void setCustomStreamId(String stream_id, String user_id);

    public native void setCustomJsonString(String custom_json_string);

    public native void setLiveStreamType(int live_stream_type);

    public native void setP2PTimeInterval(int p2p_time_interval);

    public native void setPowerInfoBuffTime(int powerinfo_buff_time);

    public native void setPowerInfoDiffTime(int powerinfo_diff_time);

    public native void setStreamURL(boolean push_or_pull, String url, String url_origin, String state_code, boolean is_local_url);// push_or_pull:true(push) false(pull)

    public native void setFinishTimeNode(boolean re);

    public native void setRemoteUserID(String userid);

    public native void submitExceptionInfo();	//异常日志接口

    public native void submitPlayerOpenInfo();	//启动日志接口

    public native void submitShortVideoInfo();

    public native void submitNormalInfo();

    public native void submitInitStreamLog();

    public native void setMusicGain(int music_gain);

    public native void setVoiceGain(int voice_gain);

    public native void setServerIP(String ip);

    public native void setNetworkBitrate(int network_bitrate);

    public native void setPushResolution(int resolution_width,int resolution_height);

    public native void setPushDelayTime(int delayTime);

    public native void setCameraPermission(boolean permission);

    public native void setSendBytesPerSecond(int send_bytes_per_sec);

    public native void setCaptureFrameRate(int capture_framerate);

    public native void setVideoBitrate(int  video_bitrate);

    public native void setVideoFrameRate(int frame_rate);

    public native void setPlayerDecodeType(int state);

    public native void setPlayerVolume(float player_volume);

    public native void setPlayerAudioMute(boolean mute);

    public native void setPushResolutionLevel(int resolution_level);

    public native void setCaptureVideoResolution(int width,int height);

    public native void setVideoSize(int width,int height);

    public native void setAudioLive(boolean audio_live);

    public native void setStreamBitrate(int live_stream_index,int audio_live);

    public native void setAudioEncodeBitrate(int aenc_bitrate);

    public native void setVideoEncodeBitrate(int video_encode_bitrate);

    /**
     * The returned string is produced entirely by native code; nothing on the Java side builds or
     * caches it.
     */
    public native String getMediaSdkPushInfo();

    public native void setVideoFrameInterval(int video_frame_interval);

    /**
     * The answer comes from the native side; Java does no comparison of live_type itself.
     */
    public native boolean isMediaLiveType(String live_type);

    public native void setVideoInteruption();	//video buffering

    public native void setVideoContinue();

    public native void setInteruption();	//audio buffering

    public native void setContinue();

    public native void setConnectionStart();

    public native void setConnectionFinish();

    public native void setShortVideoPlayInfo(String flv_url,String state_code);

    public native void setShortVideoPlayCacheDuration(String cache_duration);

    public native void setShortVideoDownloadInfo(String flv_url,String file_size,String download_speed, String state_code, String live_type);

    /**
     * Passes six long counters straight through to native code with no checking or conversion in
     * Java.
     */
    public native void setCdnCacheInfo(long http_hit_count_diff,long http_access_count_diff,
                                       long http_hit_size_diff,long http_access_size_diff,
                                       long http_time_min_diff, long http_time_max_diff);

    public native void setLiveInfoPostStop();

    public native void setPlayerOpenDetailTimeInfo(String player_open_detail_timeinfos);
}
