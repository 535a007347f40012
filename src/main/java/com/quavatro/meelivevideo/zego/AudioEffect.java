package com.quavatro.meelivevideo.zego;

import java.nio.ByteBuffer;

public class AudioEffect {
    public static final int SAMPLE_FMT_DBL = 4;   // double
    public static final int SAMPLE_FMT_DBLP = 9;  // double, planar
    public static final int SAMPLE_FMT_FLT = 3;   // float
    public static final int SAMPLE_FMT_FLTP = 8;  // float, planar
    public static final int SAMPLE_FMT_S16 = 1;   // signed 16 bits
    public static final int SAMPLE_FMT_S16P = 6;  // signed 16 bits, planar
    public static final int SAMPLE_FMT_S32 = 2;   // signed 32 bits
    public static final int SAMPLE_FMT_S32P = 7;  // signed 32 bits, planar
    public static final int SAMPLE_FMT_U8 = 0;    // unsigned 8 bits
    public static final int SAMPLE_FMT_U8P = 5;   //unsigned 8 bits, planar
    public static final String TAG = "AudioEffect";

    //获取多少字节
    public static int sampleFmtToBytes(int inSampleFormat) {
        // Unknown format codes fall through to the default of 2 bytes, the same as S16.
        int outbytesPerSample = 2;
        switch (inSampleFormat) {
            case SAMPLE_FMT_U8://8bit packed
                outbytesPerSample = 1;
                break;
            case SAMPLE_FMT_S16://16 bit packed
                outbytesPerSample = 2;
                break;
            case SAMPLE_FMT_S32://32 bit packed
                outbytesPerSample = 4;
                break;
            case SAMPLE_FMT_FLT://single
                outbytesPerSample = 4;
                break;
            case SAMPLE_FMT_DBL://double
                outbytesPerSample = 8;
                break;

            // The planar formats use the same byte width per sample as the packed ones. Only the
            // channel layout is different.
            case SAMPLE_FMT_U8P: //8 bits planar data
                outbytesPerSample = 1;
                break;
            case SAMPLE_FMT_S16P://16 bits planar data
                outbytesPerSample = 2;
                break;
            case SAMPLE_FMT_S32P://32 bits planar data
                outbytesPerSample = 4;
                break;
            case SAMPLE_FMT_FLTP://32 bits planar data
                outbytesPerSample = 4;
                break;
            case SAMPLE_FMT_DBLP://64 bits planar data
                outbytesPerSample = 8;
                break;

            default:
                break;
        }
        return outbytesPerSample;
    }

    /**
     * Passes the config string unchanged to the native setAudioEffectParams.
     */
    public void setAudioEffectConfigParams(String config) {
        setAudioEffectParams(config);
    }

    /**
     * 直接填入硬件能播放出来的数据，不能只包含对齐data数据
     *
     * @param in
     */
    public void process(ByteBuffer in) {
        // The buffer is handed to native code. Any effect output is written there, and this method
        // returns nothing.
        processEffect(in);
    }


    //清理java层音频数据，清除影响后 VAD检测
    public native void clearNativeBuffer(ByteBuffer in, int length);

    //设置音频参数，如声道数、采样率
    public native void setAudioParam(int channel, int sampleRate);

    /**
     * enableVAD：
     *
     * @param flag true：开启检测，false:不检测
     */
    public native void enableVAD(boolean flag);

    /**
     * getVADResult：
     *
     * @return 1：检测有人声落地，0：未检测到人声落地
     */
    public native int getVADResult();

    /**
     * processEffect:对输入的音频数据做特效处理
     *
     * @param in 输入的音频数据
     */
    private native void processEffect(ByteBuffer in);

    //处理关闭以及释放变量
    public native void releaseEffect();
    private native void SetAudioVolume(int volume);
    /**
     * Public wrapper around the private native SetAudioVolume.
     */
    public void SetAudioEffectVolume(int AudioEffectVolume){
        SetAudioVolume(AudioEffectVolume);
    }

    private native void setAudioEffectParams(String config);
}
