package com.quavatro.meelivevideo;

/**
 * Stand-in for the media engine's low-latency audio engine (native, not part of this build): it
 * keeps the settings it is given and sends and plays nothing; the music position stays 0 and no
 * event is raised.
 */
public class LowLatencyAudioEngine {

    public interface AudioEngineEventListener {
        boolean onEvent(int type);
    }

    private AudioEngineEventListener listener;
    private boolean muted;
    private int voiceGain;
    private int musicGain;

    public void setLLsender(Object sender) {
    }

    public void setEventListener(AudioEngineEventListener listener) {
        this.listener = listener;
    }

    public void setAudioParams(int bitsPerSample, int channels, int sampleRate, int frameSize, int mtsOffset) {
    }

    public void setAudioMute(boolean mute) {
        muted = mute;
    }

    public void setVoiceGain(int gain) {
        voiceGain = gain;
    }

    public void setMusicGain(int gain) {
        musicGain = gain;
    }

    public void startSend(int type, int captureType, int bitrate) {
    }

    public void stopSend() {
    }

    public void playMusicRightNow(boolean now) {
    }

    public void playMusic(String path, long position) {
    }

    public void stopMusic() {
    }

    public int getMusicTime() {
        return 0;
    }

    public void setMusicTone(int tone) {
    }

    public void setMusicScaleTempo(float tempo) {
    }

    public void setAudioEffectParams(String config) {
    }

    public void enableVoiceEchoType(int type) {
    }
}
