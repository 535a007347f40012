package com.quavatro.meelivevideo.VideoGift;

import java.io.File;

/**
 * Stand-in for the video-gift decoder (it decodes the gift video into GL textures through the
 * native media engine, which is not here). start answers -1 for a missing file and -2 for any
 * other, which the player reports as a format error; no frame is ever produced.
 */
public class VideoGiftReader {

    public interface FrameListener {
        /** event 1 is the end of the stream. */
        void onFrameAvailable(int event);
    }

    private FrameListener listener;

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    /** 0 when decoding started, -1 when the file is missing, -2 when it cannot be decoded. */
    public int start(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        return -2;
    }

    public int getDuration() {
        return 0;
    }

    public int getNextTextureId() {
        return -1;
    }

    public void stop() {
        listener = null;
    }
}
