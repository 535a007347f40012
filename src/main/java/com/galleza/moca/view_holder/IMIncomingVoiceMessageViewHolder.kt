/*
 * Shows an incoming voice message in a chat row and controls its playback and its frame animation.
 * bindMessage shows either the delete view for an illegal message or the duration, the unread dot
 * and a click handler that plays on the main thread. onVideoEvent posts animation changes to the
 * row. When the row is detached, playback is stopped through unbindMessage before the player is
 * released through unbindContent.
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
import app.date.viewLifecycleJob
import app.player.listener.VoicePlayerManager
import im.message.voice.VoiceMessagePlayer
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.togglePlay
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.playOrPauseAsync
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.release
import im.message.voice.VoiceMessagePlayer.VoicePlayerHelper.stopIfPlaying as stop
import app.ui.click.ClickGuard
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.min

class IMIncomingVoiceMessageViewHolder(itemView: View) :
    IMIncomingMessageViewHolder(itemView), VoiceMessagePlayer {
    override var worker: Handler? = null

    lateinit var layout: View
    lateinit var delete: View
    lateinit var image: ImageView
    lateinit var duration: TextView
    /**
     * Set in buildContent and replaced on every reset, so buildContent must run before bindMessage
     * or onVideoEvent touch these lateinit fields.
     */
    lateinit var animation: AnimationDrawable
    override var audioPlayer: VoicePlayerManager? = null

    @SuppressLint("SetTextI18n")
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {
        super.bindMessage(message, actions)

        // Resets any animation a recycled row still shows from its previous message.
        onVideoEvent(18)
        unread.visibility = View.GONE

        if (message.isIllegal) { // hide the message content and show the delete view
            delete.visibility = View.VISIBLE
            layout.visibility = View.GONE

        } else {
            delete.visibility = View.GONE
            layout.visibility = View.VISIBLE

            val audioDuration = message.getContent().audio_content.duration
            // The shown length is capped, so an audio duration of 75 displays as 60''.
            duration.text = "${min(audioDuration, 60)}''"

            // show unread if this message has not been played before
            if (!message.hasRead()) {
                unread.visibility = View.VISIBLE
            }

            content.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }

                // On the main dispatcher the dot is hidden and the action runs only after
                // playOrPauseAsync resumes.
                val job = GlobalScope.launch(Dispatchers.Main) {
                    playOrPauseAsync(message)
                    unread.visibility = View.GONE
                    // the action stored under key 8 handles a click on the voice message
                    actions[8].invoke(message)
                }
                viewLifecycleJob(job, view)
            }
        }
        return this
    }

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.view_message_incoming_voice, content)
        delete = content.findViewById(R.id.message_item_incoming_voice_delete)
        layout = content.findViewById(R.id.message_item_incoming_voice)
        image = content.findViewById(R.id.voice_animation)
        duration = content.findViewById(R.id.voice_duration)
        // Assumes the layout's image drawable is an AnimationDrawable, otherwise this cast throws;
        // frame 0 is shown until playback starts.
        animation = image.drawable as AnimationDrawable
        animation.selectDrawable(0)
    }

    override fun onVideoEvent(type: Int) {
        // Events for a row that is not on screen are dropped; post runs the change on the view's
        // thread.
        if (!itemView.isAttachedToWindow) return
        itemView.post {
            // 603 starts the voice animation, 18 stops it and resets it to the first frame
            when {
                type == 603 && !animation.isRunning -> animation.start()
                type == 18 && animation.isRunning -> {
                    animation.stop()
                    // Clearing the drawable first makes setImageResource load a fresh drawable,
                    // and the field is re-pointed to it so later isRunning checks see the new one.
                    image.setImageDrawable(null)
                    image.setImageResource(R.drawable.voice_from_icon)
                    animation = image.drawable as AnimationDrawable
                    animation.selectDrawable(0)
                }
                else -> Unit
            }
        }
    }

    override fun onViewDetached(message: MessageBean) {
        // Playback is stopped before the player is released.
        unbindMessage(message)
        unbindContent()
    }

    /**
     * play/pause the audio of a message
     * @param message the voice message
     */
    override fun playOrPause(message: MessageBean) {
        togglePlay(message)
    }

    override fun unbindContent() {
        release()
        super.unbindContent()
    }

    override fun unbindMessage(message: MessageBean) {
        stop(message)
        super.unbindMessage(message)
    }
}
