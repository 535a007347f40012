package com.quavatro.meelivevideo.VideoGift;

import android.view.Surface;

/**
 * Stand-in for the video-gift renderer (it draws the decoded gift textures onto the surface with
 * GL, which the native media engine backs and which is not here): it keeps the surface and draws
 * nothing.
 */
public class VideoGiftRender {

    private Surface surface;

    public void start(Surface surface, int width, int height) {
        this.surface = surface;
    }

    public void renderTexture(int textureId) {
    }

    public void stop() {
        surface = null;
    }
}
