package com.zego.zegoavkit2;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */
import android.graphics.Bitmap;

public interface IZegoMediaPlayerWithIndexCallback {
    void onPlayStart(int index);

    void onPlayPause(int index);

    void onPlayResume(int index);

    void onPlayStop(int index);

    void onPlayError(int code, int index);

    void onVideoBegin(int index);

    void onAudioBegin(int index);

    void onPlayEnd(int index);

    void onBufferBegin(int index);

    void onBufferEnd(int index);

    void onProcessInterval(long timestamp, int index);

    void onSnapshot(Bitmap image, int index);

    void onLoadComplete(int index);

    void onSeekComplete(int code, long millisecond, int index);

    void onReadEOF(int index);
}
