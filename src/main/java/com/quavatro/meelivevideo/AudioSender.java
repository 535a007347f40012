/*
 * Java handle for a native audio send pipeline. Class initialization loads the engine libraries
 * and calls native_init, and the constructor registers the engine with native_setup through a weak
 * reference. Capture settings, music playback, chorus, effects, encoding and file output are all
 * handled by native methods. postEventFromNative forwards events to the registered spectrum
 * listener. Native resources are freed by release, and native_finalize also runs at finalization.
 */
package com.quavatro.meelivevideo;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.lang.ref.WeakReference;

public class AudioSender {
    static public final String TAG = "AudioSender-java";
    private long mNativeContext;
    private RecordAudioManager.SpectrumListenr mLister;

    /**
     * Modes for setEnvironment; values 1 to 4 are not defined here.
     */
    public static final int env_none = 0;
    public static final int env_low = 5;
    public static final int env_round = 6;
    public static final int env_high = 7;
    public static final int env_pop = 8;
    public static final int env_holl = 9;
    public static final int env_vacant = 10;

    /**
     * Nine steps from 0 to 8, symmetric around tone_no = 4, with the lower_* names below it and
     * the higher_* names above.
     */
    public static final int tone_lower_four = 0;
    public static final int tone_lower_three = 1;
    public static final int tone_lower_two = 2;
    public static final int tone_lower_one = 3;
    public static final int tone_no = 4;
    public static final int tone_higher_one = 5;
    public static final int tone_higher_two = 6;
    public static final int tone_higer_three = 7;
    public static final int tone_higer_four = 8;

    public native void setEnvironment(int mode);

    public AudioSender(VideoEngine engine) {
        // A WeakReference does not by itself keep the engine reachable, so the engine can be
        // collected while this sender lives.
        native_setup(new WeakReference<VideoEngine>(engine));
    }

    @Override
    public void finalize() throws Throwable {
        SDKToolkit.INKELOGE("ljc", "as finalize call!!!!!!");
        super.finalize();
        native_finalize();
    }

    public void release() {
        SDKToolkit.INKELOGE("ljc", "as release call!!!!!!");
        _release();
    }

    public void setSpectrumLister(RecordAudioManager.SpectrumListenr ln) {
        mLister = ln;
    }

    /**
     * Passes event and msecs to AudioPower and drops arg; with no listener set, the event is
     * discarded.
     */
    private void postEventFromNative(int event, long msecs, long arg) {
        if (mLister != null) {
            mLister.AudioPower(event, msecs);
        }
    }

    static {
        // Runs on class initialization, so the libraries are loaded and native_init is done before
        // any constructor or native method call; the load must come before native_init.
        VideoEngine.loadLibraries();
        native_init();
    }

    /**
     * Java code in this class never assigns mNativeContext; it only returns it here.
     */
    public long getmNativeContext() {
        return mNativeContext;
    }

    private native static void native_init();

    private native void native_setup(Object avsender_this);

    private native void native_finalize();

    private native void _release();

    public native void setAudioParams(int sampleRate, int channel,
                                      int ms_bit, int buffsize);

    public void setAudioParams(int sampleRate, int channel, int ms_bit) {
        // Uses 1024 as the buffer size argument.
        setAudioParams(sampleRate, channel, ms_bit, 1024);
    }

    public native void setCaptureAudioLevel(int fakeSoftLevel);

    public native void setHeadphone(boolean value);

    public native void setAudioSpeed(float value);

    public native Object getRecorderObj();

    public native void setAudioMute(boolean bMute);

    public native void setSendLink(int link);

    public native void resetPublishParams();

    public native void startSend(int sampleRate, int chan, int encype);

    public native void stopSend();

    public native long getMusicPos();

    public native void startChorus(boolean isInEar);

    public native void stopChorus();

    public native String getMusicPath();

    public native void setBackgroundLoop(boolean isInEar);

    public native void playMusic(String musicpath, long startPostion);

    public native void stopMusic();

    public native void setMusicGain(float value);

    public native void setMusicTone(int tone);

    public native int getPlayTime();

    public native int getMusicTime();

    public native void setRecAudioBeforeAec(int isBefore);

    public native void enableVAD(boolean enable);

    public native float getEleMaskvalue();

    public native void setEleMaskvalue(float value, float step);

    public native void setAECEnable(boolean enable);

    public native void setSendMP4();

    public native  int getVoicePower();

    public native void playGameMusic(String musicpath,long startPostion);

    public native void setEnableSpeechEngine (boolean value);

    public native int getVoicePower1();

    public native  int getVoicePower2();

    public native void  collectPublishInfo();

    public native void setM4aFilePath(String path, int is_aac);

    public native void setAudioEffectParams(String jsonstring);

    public native void setAgcMode(int econ);

    public native void enableVoiceEchoType(int level);

    public native void setKrnsKnFmMode(int flag);

    public native void setCacertPath(String cacartpath);

    public native void setEnableDrc(boolean enable);

    public native void setVoiceGain(float vgain);

    public native void setVoiceProsessorEffectTone(float toneval);

    public native void setEncodeType(int bencode);

    public native void setWaveFilePath(String path, int type);

    public native void pauseRecordWaveFile(boolean type);
}
