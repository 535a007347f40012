/*
 * A confirmation dialog that shows a recorded greeting's name and duration, lets the user replay
 * its audio, and then either runs the caller's confirm action or just closes. A replay tap hands
 * the bean to an Rx chain that runs playOrPause on a private HandlerThread. playOrPause drives the
 * shared VoicePlayer and reports each state change through onVideoEvent, which redraws the
 * play/pause visuals on the main thread. When the view is destroyed, any playback of the shown
 * bean is stopped; onDestroy then clears the player, drops queued work and quits the thread.
 */
package com.galleza.moca.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.jobs.view.binding.bindToView as attachToView
import app.voice2.VoicePlayer
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.bean.RecorderSayHelloBean
import com.galleza.moca.databinding.DialogSendrecorderVoiceDialogBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.safeShow
import com.galleza.moca.util.workOnUI
import com.galleza.moca.view.BaseDialogFragment
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.meelivevideo.VideoEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * It implements the event listener so that playOrPause can register this dialog on the player and
 * receive its events through onVideoEvent.
 */
class SendVoiceRecorderDialog : BaseDialogFragment(), VideoEvent.EventListener {
    var bean: RecorderSayHelloBean? = null
    var confirmAction: (() -> Unit)? = null
    /**
     * This is set from bean in onViewCreated, so that onDestroyView knows which url to stop.
     */
    private var playingBean: RecorderSayHelloBean? = null
    private val binding by ViewBindingProperty(DialogSendrecorderVoiceDialogBinding::class.java)
    /**
     * The player is nullable so release can drop it; after that every player?. call does nothing.
     */
    private var player: VoicePlayer? = VoicePlayer()

    companion object {
        // bean and confirmAction are assigned before safeShow, so they are already set when
        // onViewCreated binds the views.
        fun show(activity: BaseActivity, bean: RecorderSayHelloBean, confirmAction: (() -> Unit)?): SendVoiceRecorderDialog {
            return SendVoiceRecorderDialog().apply {
                this.bean = bean
                this.confirmAction = confirmAction
                safeShow(activity)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindInfo() {
        val info = bean
        if (info == null || info !is RecorderSayHelloBean) {
            return
        }
        // The duration is truncated to whole units and followed by an apostrophe, so 12.7 is shown
        // as 12'.
        binding.tvTime.text = "${bean?.duration?.toInt()}\'"
        binding.tvName.text = bean?.name ?: ""
    }

    override fun getGravity() = Gravity.CENTER
    override fun getWindowWidth() = 280.dpToPx()

    override fun canCancel() = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bean?.let { playingBean = bean }
        with(binding) {
            // ClickGuard drops a tap that follows the previous one too quickly, so repeated taps
            // cannot dismiss twice.
            binding.btnCancel.setOnClickListener { view ->
                // 防止重复点击
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                workOnUI { dismiss() }.attachToView(view)
            }

            binding.btnConfirm.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                workOnUI {
                    // The confirm action runs only when a bean is present, but the dialog is
                    // dismissed in either case.
                    bean?.let { confirmAction?.invoke() }
                    dismiss()
                }.attachToView(view)
            }
            bindInfo()
            binding.rePlay.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                workOnUI {
                    val playBean = bean
                    if (playBean !is RecorderSayHelloBean) {
                        return@workOnUI
                    }
                    // Playback is handed to the worker thread, so the player is never driven from
                    // the click handler itself.
                    playAsync(playBean)
                }.attachToView(view)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    //播放或暂停
    internal fun playOrPause(message: RecorderSayHelloBean) {
        player?.let {
            val url = message.mediaUrl
            if (url.isBlank()) {
                onVideoEvent(18)
                it.stop()
                return
            }
            it.setEventListener(this)
            if (it.url == url) {
                if (it.isPlaying) {
                    onVideoEvent(18)
                    it.pause()
                } else {
                    onVideoEvent(603)
                    it.startPlayback(false)
                }
            } else {
                if (it.isPlaying) {
                    onVideoEvent(18)
                    it.stop()
                }
                it.url = url
                onVideoEvent(603)
                it.startPlayback(false)
            }
        }
    }

    private fun playAsync(message: RecorderSayHelloBean?) {
        message ?: return
        // The executor posts each runnable to workerOut, so doOnNext runs on the handler thread,
        // and the first replay starts that thread. Errors go to DefaultSubscriber with the label
        // given.
        Observable.just(message)
            .observeOn(Schedulers.from(Executor { runnable -> workerOut.post(runnable) }))
            .doOnNext {
                playOrPause(it)
            }
            .subscribe(
                DefaultSubscriber("SayHelloRecorderIViewHolder.playOrPauseAsync() error.")
            )
    }

    private fun release() {
        player?.clear()
        // Queued playback runnables are removed before the player is nulled and the thread is
        // quit, so none of them runs against the torn-down state.
        workerOut.removeCallbacksAndMessages(null)
        player = null
        thread.quitSafely()
        confirmAction = null
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("zyx", "SendVoiceRecorderDialog===关闭当前正在播放的语音==${playingBean}")
        // Only the url of the bean captured at view creation is stopped; any other url in the
        // player is left alone.
        playingBean?.let { playingBean -> stopIfPlaying(playingBean) }
    }


    fun stopIfPlaying(message: RecorderSayHelloBean) {
        val url = message.mediaUrl
        // The player is touched only if it still holds this url. Removing the listener keeps later
        // player events from reaching a dialog whose view is gone.
        player?.takeIf {
            it.url == url
        }?.let {
            if (it.isPlaying) {
                onVideoEvent(18)
                it.stop()
            }
            it.setEventListener(null)
        }
    }


    private val thread: HandlerThread by lazy {
        // The thread is created and started on first access, which happens on the first replay or
        // in release.
        HandlerThread("AudioPlayerRecorderSendVoice-Thread").apply {
            start()
        }
    }

    private val workerOut by lazy { Handler(thread.looper) }


    override fun onVideoEvent(event: Int) {
        // Events that arrive after the fragment is detached are ignored.
        if (isDetached) {
            return
        }
        // Player events can arrive on the worker thread, so view updates are switched to the main
        // dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            // 603：开始播放；18：暂停或停止
            if (event == 603) {
                binding.imageView.setImageResource(R.drawable.icon_recorder_playing)
                binding.firstRelativeLayout.setBackgroundResource(R.drawable.shape_sendrecorder_voice_bg1_with_black)
                binding.tvTime.setTextColor(GlobalContext.get().getColor(R.color.colorWhite))
                binding.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_left_single_wave, 0, 0, 0)
            } else if (event == 18) {
                binding.imageView.setImageResource(R.drawable.icon_recorder_pause)
                binding.firstRelativeLayout.setBackgroundResource(R.drawable.shape_sendrecorder_voice_bg1)
                binding.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.send_voice_play, 0, 0, 0)
                binding.tvTime.setTextColor(GlobalContext.get().getColor(R.color.colorSendRecorderVoiceTxt1))
            }
        }
    }
}
