/*
 * Contract for objects that play voice messages through a shared VoicePlayerManager and a Handler.
 * The implementer also receives player events as a VideoEvent.EventListener. The helper extensions
 * toggle playback for a message, post playOrPause onto the handler thread, release the player, and
 * stop playback for one message. Before changing player state, they call onVideoEvent on the
 * implementer itself, so its UI can update.
 */
package im.message.voice

import android.os.Handler
import app.player.listener.VoicePlayerManager
import com.galleza.moca.bean.MessageBean
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.meelivevideo.VideoEvent
import java.util.concurrent.Executor
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

interface VoiceMessagePlayer: VideoEvent.EventListener {

    var audioPlayer: VoicePlayerManager?

    var worker: Handler?

    fun playOrPause(message: MessageBean)

    object VoicePlayerHelper {

        @JvmStatic
        fun VoiceMessagePlayer.togglePlay(message: MessageBean) {
            if (audioPlayer != null) {
                val url = message.getContent().audio_content.url
                if (url.isNullOrBlank()) {
                    onVideoEvent(18)
                    audioPlayer?.stop()
                    return
                }
                audioPlayer?.setEventListener(this)
                if (audioPlayer?.url == url) {
                    if (audioPlayer?.isPlaying == true) {
                        onVideoEvent(18)
                        audioPlayer?.pause()
                    } else {
                        onVideoEvent(VideoEvent.PLAY_PREPARED)
                        audioPlayer?.startPlayback(false)
                    }
                } else {
                    if (audioPlayer?.isPlaying == true) {
                        onVideoEvent(18)
                        audioPlayer?.stop()
                    }
                    audioPlayer?.url = url
                    onVideoEvent(VideoEvent.PLAY_PREPARED)
                    audioPlayer?.startPlayback(false)
                }
            }
        }

        @JvmStatic
        fun VoiceMessagePlayer.playOrPauseAsync(message: MessageBean) {
            if (worker != null) {
                Observable.just(message).observeOn(Schedulers.from(Executor { runnable -> worker?.post(runnable) }))
                        .doOnNext(object : Action1<MessageBean> {
                            override fun call(m: MessageBean) {
                                playOrPause(m)
                            }

                        }).subscribe(DefaultSubscriber<MessageBean>("IMIncomingVoiceMessageViewHolder.playOrPauseAsync() error."))
            }
        }

        @JvmStatic
        fun VoiceMessagePlayer.release() {
            if (audioPlayer?.isPlaying == true) {
                onVideoEvent(18)
            }
            audioPlayer?.release()
            audioPlayer = null
            worker?.removeCallbacksAndMessages(null)
            worker = null
        }

        @JvmStatic
        fun VoiceMessagePlayer.stopIfPlaying(message: MessageBean) {
            val url = message.getContent().audio_content.url
            if (audioPlayer?.url == url) {
                if (audioPlayer?.isPlaying == true) {
                    onVideoEvent(18)
                    audioPlayer?.stop()
                }
                audioPlayer?.setEventListener(null)
            }
        }
    }
}
