/*
 * Drives one VideoPlayer through a set of PlayState objects. The public play, pause and stop calls
 * go to the current state, whose handler does the work and assigns the next state. Playback needs
 * a non-blank url and an attached TextureRenderView. If the view's surface is not ready yet, the
 * state becomes waitPlayState, and the surface listener restarts playback once the texture
 * appears. Starting builds a fresh player and releases the previous one, while stopping detaches
 * the view, releases the player on a background coroutine and clears the caller's callbacks.
 */
package com.galleza.moca.player

import android.graphics.SurfaceTexture
import android.view.TextureView
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.player.listener.CacheManager
import app.player.listener.StorageUtils
import com.galleza.moca.custom.TextureRenderView
import com.galleza.moca.logText
import com.galleza.moca.util.createVideoPlayer
import com.galleza.moca.util.resume
import com.quavatro.meelivevideo.VideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class VideoPlayerUtils {

    /**
     * Handles calls while a player is running. play does nothing for a blank url or for the same
     * url and view already in use. Otherwise it switches view and url and rebuilds the player:
     * play("b", sameView) while playing "a" restarts with "b". It is open so that WaitPlayState
     * can reuse pause and stop.
     */
    private open inner class PlayingState : PlayState() {
        override fun play(url: String?, view: TextureRenderView?) {
            if (url.isNullOrBlank()) return
            if (url == this@VideoPlayerUtils.url
                && view == this@VideoPlayerUtils.renderView
            ) return
            // A null view keeps the current renderView, so only the url changes.
            if (view != null) {
                attachRenderView(view)
            }
            this@VideoPlayerUtils.url = url
            Logger.log(logText("action: playFromStart, state: play"))
            state = this.playFromStart()
        }

        override fun pause() {
            Logger.log(logText("action: pause, state: play"))
            this.pauseVideo()
            state = pausedState
        }

        override fun stop() {
            Logger.log(logText("action: stop, state: play"))
            this.stopVideo()
            state = stoppedState
        }
    }

    /**
     * Used while waiting for a surface. play ignores both arguments and retries with the stored
     * url and view, which is how onSurfaceTextureAvailable resumes. pause and stop are inherited
     * and act on whatever videoPlayer is stored.
     */
    private inner class WaitPlayState : PlayingState() {
        override fun play(url: String?, view: TextureRenderView?) {
            state = this.playFromStart()
        }
    }

    private inner class PausedState : PlayState() {
        override fun play(url: String?, view: TextureRenderView?) {
            playOrResume(url, view, false)
        }

        /**
         * Called by the public play with its forceReload flag. Only an unforced call with the same
         * url and view resumes the existing player, and anything else restarts. A null url never
         * equals the stored String, so play(null, sameView, false) reloads the stored url instead
         * of resuming.
         */
        fun playOrResume(url: String?, view: TextureRenderView?, forceReload: Boolean) {
            state = if (url == this@VideoPlayerUtils.url && view == this@VideoPlayerUtils.renderView && !forceReload) {
                Logger.log(logText("action: resumePlay, state: pause"))
                this.resumePlay()
            } else {
                if (view != null) {
                    attachRenderView(view)
                }
                if (!url.isNullOrBlank()) {
                    this@VideoPlayerUtils.url = url
                }
                Logger.log(logText("action: playFromStart, state: pause"))
                this.playFromStart()
            }
        }

        override fun pause() {
            Logger.log(logText("action: pause, state: pause"))
        }

        override fun stop() {
            Logger.log(logText("action: stop, state: pause"))
            this.stopVideo()
            state = stoppedState
        }
    }

    /**
     * After stop, renderView is null, so play must pass a view again. Otherwise isReadyToPlay
     * fails and the state stays stopped.
     */
    private inner class StoppedState : PlayState() {
        override fun play(url: String?, view: TextureRenderView?) {
            if (!url.isNullOrBlank()) {
                this@VideoPlayerUtils.url = url
            }
            if (view != null) {
                attachRenderView(view)
            }
            state = this.playFromStart()
        }

        override fun pause() {
            Logger.log(logText("action: pause, state: stop"))
        }

        override fun stop() {
            Logger.log(logText("action: stop, state: stop"))
        }
    }

    private inner class DestroyedState : PlayState() {
        override fun play(url: String?, view: TextureRenderView?) {
            Logger.log(logText("action: play, state: destroy"))
        }

        override fun pause() {
            Logger.log(logText("action: pause, state: destroy"))
        }

        override fun stop() {
            Logger.log(logText("action: stop, state: destroy"))
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in source order, so this registration
     * happens before the state fields below exist.
     */
    init {
        VideoPlayer.setCacheDownloadInfoListener(this::onCacheDownload)
    }

    private val playingState: PlayState = PlayingState()
    private val waitPlayState: PlayState = WaitPlayState()
    private val pausedState: PausedState = PausedState()
    private val stoppedState: PlayState = StoppedState()
    private val destroyedState: PlayState = DestroyedState()
    private var videoPlayer: VideoPlayer? = null
    private var renderView: TextureRenderView? = null

    /**
     * Starts stopped, so the first play goes through StoppedState.
     */
    private var state: PlayState = stoppedState

    private var url: String = ""


    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {

        // Restarts playback only if an earlier playFromStart found the view unavailable and left
        // the state at waitPlayState.
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            Logger.log(logText("textureViewAvailable playStateWaitPlay: ${state == waitPlayState} urlIsBlank: ${!url.isBlank()}"))
            renderView?.releaseSurface()
            if (state == waitPlayState && !url.isBlank()) {
                waitPlayState.play()
            }
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Logger.log("textureViewDestroy")
            surfaceDestroyedCallback?.invoke()
            // From PlayingState this moves to pausedState, so a later play with the same url and
            // view resumes instead of rebuilding. Returning true tells TextureView it may release
            // the SurfaceTexture itself.
            state.pause()
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

        }
    }


    /**
     * stopVideo sets these callbacks to null, so callers must assign them again after every stop.
     */
    var bufferingCallback: (() -> Unit)? = null
    var renderStartCallback: (() -> Unit)? = null
    var errorCallback: (() -> Unit)? = null
    var surfaceDestroyedCallback: (() -> Unit)? = null

    private fun onCacheDownload(arg: String, arg1: String) {
        Logger.log(logText("缓存下载完成 arg: $arg, arg1: $arg1"))
    }

    private abstract inner class PlayState {

        /**
         * Both start paths check this first and fall back to stoppedState when it fails.
         */
        fun isReadyToPlay(): Boolean {
            return !url.isBlank() && renderView != null
        }

        abstract fun play(url: String? = null, view: TextureRenderView? = null)

        abstract fun pause()

        abstract fun stop()

        fun pauseVideo() {
            videoPlayer.also {
                if (it == null) {
                    Logger.log(logText("pauseVideo videoPlayer is null"))
                }
            }?.pause()
        }

        /**
         * Returns stoppedState when the url or view is missing, waitPlayState when the view has no
         * surface yet, and playingState once start() has been called. The old player's listeners
         * are removed before release so that its late events cannot reach this instance's
         * handlers.
         */
        fun playFromStart(): PlayState {
            if (!isReadyToPlay()) return stoppedState
            val videoView = renderView
            return if (videoView != null && videoView.isAvailable) {
                val oldPlayer = videoPlayer
                if (oldPlayer != null) {
                    oldPlayer.apply {
                        setVideoRotationChangedEventListener(null)
                        setVideoSizeChangedListener(null)
                        setEventListener(null)
                        ijkMediaPlayer?.setOnErrorListener(null)
                    }.release()
                }
                createVideoPlayer(GlobalContext.getApplication()).apply {
                    setVideoRotationChangedEventListener(this@VideoPlayerUtils::onVideoRotationChange)
                    setVideoSizeChangedListener(this@VideoPlayerUtils::onVideoSizeChange)
                    setEventListener(this@VideoPlayerUtils::onVideoEvent)
                    setLoopPlay(true)
                    ijkMediaPlayer.setOnErrorListener(this@VideoPlayerUtils::onError)
                    setPlayerCachePreload(
                        StorageUtils.getBgCacheDir(),
                        52428800L)
                    setStreamType(VideoPlayer.PlayerStreamType.PLAYER_STREAM_TYPE_VOD)
                    setStreamUrl(url, false)
                    // The assertion holds because videoView, the same renderView, was checked
                    // non-null just above.
                    setDisplay(renderView!!.surface)
                    start()
                    // playCache is called with the url's hash key only while CacheManager reports
                    // not ready.
                    if (!CacheManager.getInstance().isReady) {
                        playCache(StorageUtils.hashKey(url), url)
                    }
                    this@VideoPlayerUtils.videoPlayer = this
                }
                playingState
            } else {
                Logger.log(logText("textureView is not available change to waitPlay"))
                waitPlayState
            }
        }

        /**
         * Unlike playFromStart, this keeps the existing player and resumes it. If videoPlayer is
         * null it only logs and still returns playingState.
         */
        fun resumePlay(): PlayState {
            if (!isReadyToPlay()) return stoppedState

            val videoView = renderView
            return if (videoView != null && videoView.isAvailable) {
                videoPlayer.also {
                    if (it == null) {
                        Logger.log(logText("resumePlay videoPlayer is null"))
                    }
                }?.resume()
                playingState
            } else {
                Logger.log(logText("textureView is not available change to waitPlay"))
                waitPlayState
            }
        }

        fun stopVideo() {
            videoPlayer.also {
                if (it == null) {
                    Logger.log(logText("stopVideo videoPlayer is null"))
                }
            }
            // Setting renderView to null means the next play must supply a view.
            renderView?.apply {
                setSurfaceTextureListener(null)
                releaseSurface()
                renderView = null
            }
            // The release runs on Dispatchers.Default, so it can finish after stop has returned.
            videoPlayer?.let {
                GlobalScope.launch(Dispatchers.Default) {
                    it.apply {
                        setVideoRotationChangedEventListener(null)
                        setVideoRotationChangedEventListener(null)
                        setEventListener(null)
                    }.release()
                }
            }
            bufferingCallback = null
            errorCallback = null
            renderStartCallback = null
            // This runs from both PlayingState and PausedState, so stop always ends in
            // destroyedState; PausedState.stop and PlayingState.stop then overwrite it with
            // stoppedState.
            state = destroyedState
        }
    }

    /**
     * Pauses through the current state before telling the caller, so a later play follows the
     * paused-state rules.
     */
    private fun onError(player: IMediaPlayer, arg: Int, arg1: Int): Boolean {
        state.pause()
        errorCallback?.invoke()
        return true
    }

    /**
     * Maps the player's numeric event codes to callbacks. 602 and 603 both fire bufferingCallback,
     * so the callback cannot tell them apart, and any other code is only logged.
     */
    private fun onVideoEvent(event: Int) {
        Logger.log(logText("onVideoEvent event: $event"))
        when (event) {
            6, 16 -> {
                renderStartCallback?.invoke()
            }
            602 -> {
                bufferingCallback?.invoke()
            }
            603 -> {
                bufferingCallback?.invoke()
            }
        }
    }


    /**
     * Detaches the listeners and releases the given player on a Default-dispatcher coroutine, so
     * the caller returns before the release finishes.
     */
    private fun resetArg(player: VideoPlayer) {
        GlobalScope.launch(Dispatchers.Default) {
            player.apply {
                setVideoRotationChangedEventListener(null)
                setVideoRotationChangedEventListener(null)
                setEventListener(null)
            }.release()
        }
    }

    /**
     * forceReload matters only in pausedState. In any other state it is ignored and that state's
     * own play rules apply.
     */
    fun play(url: String?, render: TextureRenderView?, forceReload: Boolean) {
        if (state == pausedState) {
            pausedState.playOrResume(url, render, forceReload)
        } else {
            state.play(url, render)
        }
    }

    /**
     * The old view loses the listener and its surface before the new one gets the listener, so
     * surface callbacks come only from the current view.
     */
    private fun attachRenderView(newView: TextureRenderView) {
        renderView?.apply {
            setSurfaceTextureListener(null)
            releaseSurface()
        }
        newView.setSurfaceTextureListener(surfaceTextureListener)
        renderView = newView
    }

    fun stop() {
        state.stop()
    }

    /**
     * Forwards the player's size, and below its rotation, to the view attached right now. After
     * stop, renderView is null and these updates are dropped.
     */
    private fun onVideoSizeChange(width: Int, height: Int) {
        renderView?.setVideoSize(width, height)
    }

    private fun onVideoRotationChange(degree: Int) {
        renderView?.setVideoRotation(degree)
    }

    fun pause() {
        state.pause()
    }
}
