/*
 * Wraps VideoPlayer so that start, pause, stop and cache playback run on one background handler
 * thread, while release runs at once on the caller's thread. The counter in state moves from 0
 * through 1 started, 2 paused, 3 stopped and 4 released, and it gates both sides. Nothing is
 * queued once state reaches 3, and every message handled after release is dropped. Handling and
 * release lock on the VideoPlayer class, so a release never interleaves with a running command.
 * The thread and handler are created on first use, and the thread quits at release.
 */
package com.galleza.moca.player

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.Surface
import app.autotrack.log.Logger
import app.media.util.UrlHelper
import app.tools.thread.instrument.NamedHandlerThread
import app.instrument.thread.naming.ThreadNaming
import com.quavatro.meelivevideo.VideoPlayer
import java.util.concurrent.atomic.AtomicInteger

class AsyncVideoPlayer(context: Context) : VideoPlayer(context), Handler.Callback {
  companion object {
    @JvmStatic
    fun newInstance(context: Context): AsyncVideoPlayer = AsyncVideoPlayer(context)
  }

  /**
   * Created and started on first access. Every later access reuses this same thread until
   * doRelease quits it.
   */
  private val thread: HandlerThread by lazy {
    val handlerThread = NamedHandlerThread("AsyncVideoPlayer-Thread", "\u200bcom.galleza.moca.player.AsyncVideoPlayer\$thread\$2")
    ThreadNaming.setThreadName(handlerThread, "\u200bcom.galleza.moca.player.AsyncVideoPlayer\$thread\$2")
    handlerThread.start()
    handlerThread
  }

  private val state by lazy { AtomicInteger(0) }

  /**
   * Building the handler reads thread.looper, so the first posted message also starts the thread.
   */
  private val handler by lazy { Handler(thread.looper, this) }

  /**
   * Message 6 calls ijkMediaPlayer.start directly, which skips super.start and leaves state
   * unchanged.
   */
  fun postIjkStart() {
    postWhat(6)
  }

  private fun doStart() {
    super.start()
    state.set(1)
  }

  private fun doPlayCache(vid: String?, path: String?) {
    if (vid.isNullOrBlank() || path.isNullOrBlank()) {
      return
    }
    super.playCache(vid, path)
  }

  private fun doPause() {
    ijkMediaPlayer?.pause()
    state.set(2)
  }

  private fun doStop() {
    // The stop is skipped if already stopped or no player exists. State still becomes 3, so later
    // sends are refused.
    if (state.get() < 3 && ijkMediaPlayer != null) {
      try {
        super.stop()
      } catch (e: Exception) {
        // ignore
      }
    }
    state.set(3)
  }

  private fun doRelease() {
    synchronized(VideoPlayer::class.java) {
      // A second release returns here.
      if (state.get() >= 4) return
      // Clears queued commands so none of them run against a player being torn down.
      handler.removeCallbacksAndMessages(null)
      if (state.get() < 3) {
        if (ijkMediaPlayer != null) {
          try {
            super.stop()
          } catch (e: Exception) {
            // ignore
          }
        }
        state.set(3)
      }
      super.setDisplay(null as Surface?)
      state.set(4)
      // The listeners are cleared on this saved reference after super.release, even if that call
      // threw.
      val ijk = ijkMediaPlayer
      try {
        super.release()
      } catch (e: Exception) {
        // ignore
      }
      ijk?.apply {
        setOnInkeMessageListener(null)
        setOnErrorListener(null)
        setOnCompletionListener(null)
        setOnNativeInvokeListener(null)
        setOnMediaCodecSelectListener(null)
      }
      thread.quitSafely()
    }
  }

  override fun handleMessage(msg: Message): Boolean {
    if (state.get() >= 4) {
      return true
    }
    synchronized(VideoPlayer::class.java) {
      when (msg.what) {
        1 -> doStart()
        2 -> {
          doPlayCache(msg.data.getString("key_vid"), msg.data.getString("key_path"))
        }
        3 -> doPause()
        4 -> doStop()
        6 -> ijkMediaPlayer?.start()
      }
    }
    return true
  }

  /**
   * start, pause and stop only enqueue, so they return before the player acts.
   */
  override fun start() {
    postWhat(1)
  }

  override fun pause() {
    postWhat(3)
  }

  override fun stop() {
    postWhat(4)
  }

  override fun release() {
    doRelease()
  }

  /**
   * A second playCache while one is still pending is dropped, even with a different vid. Blank
   * values are discarded later, on the handler thread.
   */
  override fun playCache(vid: String?, path: String?) {
    Message.obtain(handler, 2).apply {
      data = Bundle().apply {
        putString("key_vid", vid)
        putString("key_path", path)
      }
      sendIfNoMessage(this)
    }
  }

  private fun postWhat(what: Int, front: Boolean = false) {
    sendIfNoMessage(Message.obtain(handler, what), front)
  }

  /**
   * A threadId of 0 or less means the thread is not running. Duplicate codes are coalesced unless
   * front is true, in which case the pending copy is replaced and the message jumps the queue. For
   * example, pause, pause, start queues only 3 then 1.
   */
  private fun sendIfNoMessage(msg: Message, front: Boolean = false) {
    if (thread.threadId <= 0) {
      return
    }
    if (state.get() >= 3) return
    try {
      if (!handler.hasMessages(msg.what)) {
        if (front) {
          handler.sendMessageAtFrontOfQueue(msg)
        } else {
          handler.sendMessage(msg)
        }
      } else if (front) {
        handler.removeMessages(msg.what)
        handler.sendMessageAtFrontOfQueue(msg)
      }
    } catch (e: Exception) {
      Logger.d("AsyncVideoPlayer.sendIfNoMessage():${e.message}")
    }
  }

  override fun setStreamUrl(url: String?, flag: Boolean) {
    super.setStreamUrl(UrlHelper.encode(url), flag)
  }
}
