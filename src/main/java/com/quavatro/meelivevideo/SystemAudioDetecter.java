/*
 * Watches whether the device's mixed audio output carries sound and steers an attached
 * AudioSender's capture level from that. createVisualizer opens a Visualizer on the output mix and
 * registers a waveform callback; startVisualizer enables capture, and stopVisualizer or finalize
 * disables and releases it and drops the sender. In the callback, ten consecutive non-silent
 * captures set the capture level to reduceLevel, ten consecutive silent ones set it to 0, and
 * capLevelChangeState makes each switch call the sender once. The sender must be set again after
 * each stop, because stopping clears it.
 */
package com.quavatro.meelivevideo;

import android.media.audiofx.Visualizer;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.nio.ByteBuffer;

public class SystemAudioDetecter {
    // 只管检测输出是否有音，如果当前状态和加大状态不一致，获取音频输出状态是所有app的汇总，比如与直播无关的其他应该都在播放音频，就是无音频输出，实际反映的是声卡设置
    private static SystemAudioDetecter instance;
    private Visualizer audioOutput = null;
    public android.media.AudioTrack visualizedTrack = null;

    private AudioSender audioSender = null;
    private ByteBuffer mByteBuffer;

    private int hasAudioOutputCount = 0;
    private int noAudioOutputCount = 0;
    private int capLevelChangeState = 0; // 0为初始态，1为已设为reduceLevel，2为已设为0
    private int reduceLevel = 4;

    public SystemAudioDetecter() {
    }

    /**
     * Synchronized lazy singleton; the constructor is still public, so separate instances can also
     * be made.
     */
    public synchronized static SystemAudioDetecter getInstance() {
        if(instance == null) {
            SDKToolkit.INKELOGE("ljc","new SystemAudioDetecter");
            instance = new SystemAudioDetecter();
        }
        return instance;
    }

    public void createVisualizer() {
        if(audioOutput == null) {
            // Session 0 attaches to the global output mix, so the result reflects sound from any
            // app, not only this stream.
            audioOutput = new Visualizer(0);

            // Registers waveform capture only, at the maximum rate the platform allows; the two
            // trailing flags request waveform but not FFT data.
            audioOutput.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                                                   @Override
                                                   public void onWaveFormDataCapture(Visualizer visualizer, final byte[] bytes, int samplingRate) {
                                                       // Only the first sample of each capture is tested;
                                                       // -128 is byte 0x80, the midpoint of the
                                                       // Visualizer's unsigned 8-bit waveform. E.g. nine
                                                       // sound captures followed by one silent capture
                                                       // reset hasAudioOutputCount to 0.
                                                       if (bytes[0] != -128) {
                                                           noAudioOutputCount = 0;
                                                           hasAudioOutputCount++;
                                                           if (hasAudioOutputCount >= 10 && audioSender != null) {
                                                               // The state guard stops setCaptureAudioLevel from
                                                               // repeating while the count keeps climbing past 10.
                                                               if( capLevelChangeState != 1 ) {
                                                                   capLevelChangeState =1;
                                                                   audioSender.setCaptureAudioLevel(reduceLevel);
                                                               }
                                                           }

                                                       } else {
                                                           noAudioOutputCount++;
                                                           hasAudioOutputCount = 0;
                                                           if (noAudioOutputCount >= 10 && audioSender != null){
                                                               if( capLevelChangeState != 2) {
                                                                   capLevelChangeState =2;
                                                                   audioSender.setCaptureAudioLevel(0);
                                                               }
                                                           }

                                                       }
                                                   }

                                                   @Override
                                                   public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                                                   }
                                               },
                                               Visualizer.getMaxCaptureRate(), true, false);

            SDKToolkit.INKELOGE("ljc","createVisualizer over");
        }
    }

    @Override
    public void finalize() throws Throwable {
        SDKToolkit.INKELOGE("ljc","SystemAudioDetecter finalize ");

        if(audioOutput != null ) {
            audioOutput.setEnabled(false);
            audioOutput.release();
            audioOutput = null;
            audioSender = null;
        }
    }

    public void setAudioSender( AudioSender sender ) {
        audioSender = sender;
    }

    public void setReduceLevel(int level) {
        // Values outside 0 to 10 are ignored and the previous level (4 by default) is kept; a new
        // level reaches the sender only on the next switch into state 1.
        if( level >= 0 && level <= 10 ) {
            reduceLevel = level;
        }
    }

    public void startVisualizer() {
        // Does nothing unless createVisualizer has run since the last stop.
        if(audioOutput != null ) {
            audioOutput.setEnabled(true);
        }

    }

    public void stopVisualizer() {
        if(audioOutput != null ) {
            audioOutput.setEnabled(false);
            audioOutput.release();
            audioOutput = null;
            audioSender = null;
            SDKToolkit.INKELOGE("ljc","stopVisualizer");
        }
    }

    public static native int getPCMPower(byte[] buffer, int channel);
    public static native void initNative();
    public static native void releaseNative();

}
