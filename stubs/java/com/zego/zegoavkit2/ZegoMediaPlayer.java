package com.zego.zegoavkit2;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */
/** Plays nothing: start reports onPlayStart at once, stop reports onPlayStop. */
public class ZegoMediaPlayer {
    private IZegoMediaPlayerWithIndexCallback callback;
    private int index;

    public void init(int type) {
    }

    public void uninit() {
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public void start(String path, boolean repeat) {
        if (callback != null) callback.onPlayStart(index);
    }

    public void stop() {
        if (callback != null) callback.onPlayStop(index);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(long millisecond) {
    }

    public void setVolume(int volume) {
    }

    public long getCurrentDuration() {
        return 0L;
    }
}
