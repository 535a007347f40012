/*
 * Plays one preview video behind a cover image and shows or hides the cover around playback. bind
 * stores the cover and render views and sets the url; play and pause drive VideoPlayerUtils and
 * track playState. The player callbacks show the cover on error and schedule its hide once
 * buffering or rendering starts. release clears the views and stops the player.
 */
package com.galleza.moca

import android.view.View
import app.autotrack.log.Logger
import com.facebook.drawee.view.SimpleDraweeView
import com.galleza.moca.custom.TextureRenderView
import com.galleza.moca.player.VideoPlayerUtils

class PreviewPlayHolder {
    private var image: SimpleDraweeView? = null
    private var renderView: TextureRenderView? = null
    private val player = VideoPlayerUtils().apply {
        errorCallback = {
            setCoverVisible()
        }
        bufferingCallback = {
            setCoverVisible(false)
        }
        renderStartCallback = {
            setCoverVisible(false)
        }
    }

    enum class PlayState {
        PLAY,
        PAUSE,
        STOP;
        /**
         * Compares by declaration order, PLAY < PAUSE < STOP, so a state isAtLeast PLAY only when
         * it is PLAY.
         */
        infix fun isAtLeast(state: PlayState): Boolean {
            return this <= state
        }
    }

    /**
     * The image view is stored before the url is set, so the cover call inside setVideoUrl affects
     * the new image.
     */
    fun bind(image: SimpleDraweeView, renderView: TextureRenderView, videoUrl: String) {
        this.renderView = renderView
        this.image = image
        setVideoUrl(videoUrl)
    }

    private var videoUrl = ""
    var coverView: View? = null

    private var playState = PlayState.STOP

    val clickListener = {
        if (state isAtLeast PlayState.PLAY) {
            coverView?.visibility = View.VISIBLE
            pause()
        } else {
            play()
        }
    }

    val state get() = playState

    private var lastToggleTime = 0L
    fun pause() {
        // A pause within 500 ms of the previous pause is ignored; only pause sets lastToggleTime,
        // so a play in between does not reset the window.
        if (System.currentTimeMillis() - lastToggleTime < 500) return
        player.pause()
        playState = PlayState.PAUSE
        lastToggleTime = System.currentTimeMillis()
    }

    fun play() {
        Logger.d(formatLogMessage("播放视频 texture=$renderView"))
        if (playState == PlayState.PLAY) return
        player.play(
            videoUrl,
            renderView,
            true
        )
        coverView?.visibility = View.INVISIBLE
        playState = PlayState.PLAY
    }

    fun release() {
        // A blank url returns in setVideoUrl before the cover is touched, and resetting it lets a
        // later bind with the same url go through.
        setVideoUrl("")
        image = null
        renderView = null
        player.stop()
        playState = PlayState.STOP
    }

    private fun setVideoUrl(url: String) {
        // The same url again does nothing, so rebinding to the current video does not re-show the
        // cover.
        if (videoUrl == url) return
        videoUrl = url
        if (url.isBlank()) return
        setCoverVisible()
    }

    private val hideCover = Runnable {
        image?.visibility = View.INVISIBLE
    }

    fun setCoverVisible(visible: Boolean = true) {
        if (visible) {
            image?.removeCallbacks(hideCover)
            image?.post {
                image?.visibility = View.VISIBLE
            }
        } else {
            // Hiding is delayed 500 ms so the cover stays until the first frames show; a show
            // requested in the meantime cancels this pending hide.
            image?.postDelayed(hideCover, 500)
        }
    }
}
