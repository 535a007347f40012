/*
 * Shows an outgoing voice message as a card with a frame-animated icon and a duration label, or a
 * delete marker when the message is flagged illegal, and plays it through the VoiceMessagePlayer
 * helpers. buildContent must run before bindMessage, because binding reads the views and the
 * animation it stores. Each bind resets the animation, and a tap toggles playback from a
 * main-thread coroutine, while onVideoEvent drives the icon from player events. On detach,
 * playback of the bound message is stopped and the player is released before the base class clears
 * the content.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import app.player.listener.VoicePlayerManager
import im.message.voice.VoiceMessagePlayer
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.togglePlay
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.stopIfPlaying
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.playOrPauseAsync as playOrPauseOnWorker
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.release as releasePlayer
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.min

class IMOutgoingVoiceMessageViewHolder(itemView: View) : IMOutgoingMessageViewHolder(itemView),
    VoiceMessagePlayer {
    override var worker: Handler? = null
    override var audioPlayer: VoicePlayerManager? = null
    lateinit var layout: View
    lateinit var delete: View
    lateinit var image: ImageView
    lateinit var animation: AnimationDrawable
    lateinit var duration: TextView

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.message_outgoing_audio_card, content)
        delete = content.findViewById(R.id.message_item_outgoing_voice_delete)
        layout = content.findViewById(R.id.message_item_outgoing_voice)
        image = content.findViewById(R.id.voice_animation)
        // The icon's drawable must be an AnimationDrawable or this cast throws; the same cast is
        // repeated whenever the animation is reset.
        animation = image.drawable as AnimationDrawable
        duration = content.findViewById(R.id.voice_duration)

    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)
        // Resets the icon on every bind, since a recycled holder may still show the running
        // animation of a previous message.
        onVideoEvent(18)

        when {
            message.isIllegal -> {
                delete.isVisible = true
                layout.isVisible = false
            }
            else -> {
                delete.isVisible = false
                layout.isVisible = true
                val d = message.getContent().audio_content.duration
                // The label is capped at 60, so a duration of 75 shows as 60''.
                duration.text = "${min(d, 60)}''"
                content.setOnClickListener { view ->
                    if (ClickGuard.isFastClick(view)) return@setOnClickListener
                    // A tap inside the fast-click window is ignored above; otherwise the toggle
                    // runs on the main dispatcher, and the job is handed to viewLifecycleJob
                    // together with the clicked view.
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        playOrPauseAsync(message)
                    }
                    viewLifecycleJob(job, view)
                }
            }
        }
        return this
    }

    // 603 starts the playing animation, 18 stops it and resets it to the first frame
    override fun onVideoEvent(event: Int) {

        // Events for a holder that is not attached are dropped, and the change is posted to the
        // view's message queue so it runs on the UI thread.
        if (!itemView.isAttachedToWindow)
            return

        itemView.post {
            when {
                (event == 603 && !animation.isRunning) -> animation.start()
                (event == 18 && animation.isRunning) -> {
                    animation.stop()
                    image.setImageDrawable(null)
                    // Reloading the resource and reading it back gives a fresh AnimationDrawable,
                    // and selecting frame 0 leaves the icon on its first frame.
                    image.setImageResource(com.galleza.moca.R.drawable.play_video_list3)
                    animation = image.drawable as AnimationDrawable
                    animation.selectDrawable(0)
                }
                else -> return@post
            }
        }
    }

    override fun unbindMessage(message: MessageBean) {
        stop(message)
    }

    override fun onViewDetached(message: MessageBean) {
        unbindMessage(message)
        unbindContent()
    }

    override fun playOrPause(message: MessageBean) {
        togglePlay(message)
    }

    fun playOrPauseAsync(message: MessageBean) {
        playOrPauseOnWorker(message)
    }

    fun release() {
        releasePlayer()
    }

    override fun unbindContent() {
        // The player is released before the base class clears the content.
        release()
        super.unbindContent()
    }

    fun stop(message: MessageBean) {
        stopIfPlaying(message)
    }
}
