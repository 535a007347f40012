/*
 * Binds one recorded greeting entry into a list row: the title, optional text, up to three photos,
 * a voice button with an SVGA animation, a delete button and a review badge. A tap on the voice
 * button sends the URL through an rx chain that runs togglePlayback via the handler field.
 * togglePlayback then pauses, resumes or switches the shared voicePlayer. The holder registers
 * itself as the player's event listener, so codes 18 and 603 reset or start the row's animation.
 * Both handler and voicePlayer are assigned from outside, and release stops and clears them.
 */
package com.galleza.moca.holder

import android.annotation.SuppressLint
import android.os.Handler
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.databinding.ItemHelloRecordsBinding
import app.date.viewLifecycleJob
import com.galleza.moca.net.UploadLoadRecorderService
import app.player.listener.VoicePlayerManager
import com.galleza.moca.repository.utils.runOnMain
import app.svga.pipeline.SvgaLoaderProvider
import app.core.media.asset.SvgaPaths
import com.galleza.svgaplayer.request.SVGARequest
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.meelivevideo.VideoEvent
import app.ui.click.ClickGuard
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.schedulers.Schedulers

/**
 * onRecordSelected receives the bound entry when delete is tapped; if it is null, delete does
 * nothing.
 */
class HelloRecordsHolder(
        val binding: ItemHelloRecordsBinding,
        val onRecordSelected: ((UploadLoadRecorderService.RecorderListBean) -> Unit)?
) : RecyclerView.ViewHolder(binding.root), VideoEvent.EventListener {
    /**
     * 执行播放切换的 Handler
     */
    var handler: Handler? = null

    /**
     * 录音播放器
     */
    var voicePlayer: VoicePlayerManager? = null

    /**
     * 当前Records
     */
    private var currentRecord: UploadLoadRecorderService.RecorderListBean? = null

    @SuppressLint("SetTextI18n")
    fun bindData(@Suppress("UNUSED_PARAMETER") position: Int, data: UploadLoadRecorderService.RecorderListBean) {
        // Kept so stopCurrentVoice can later check whether the shared player still holds this
        // row's voice URL.
        this.currentRecord = data

        binding.run {
            title.text = data.title
            contentText.text = data.words
            contentText.isVisible = !data.words.isNullOrBlank()

            photoContainer.isVisible = !data.photos.isNullOrEmpty()
            // All three are hidden first because a recycled holder may still show an earlier
            // entry's photos. Photos past index 2 are ignored, so five photos show only the first
            // three.
            photoView0.isInvisible = true
            photoView1.isInvisible = true
            photoView2.isInvisible = true
            data.photos?.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        photoView0.setImageURI(item)
                        photoView0.isVisible = true
                    }
                    1 -> {
                        photoView1.setImageURI(item)
                        photoView1.isVisible = true
                    }
                    2 -> {
                        photoView2.setImageURI(item)
                        photoView2.isVisible = true
                    }
                }
            }

            voiceContainer.isVisible = !data.voice_url.isNullOrBlank()
            if (!data.voice_url.isNullOrBlank()) {
                // Loads the voice animation into voicePlaySvga, then rewinds it to 0% so it stays
                // still until playback starts.
                val loader = SvgaLoaderProvider.getLoader(voicePlaySvga.context)
                val uri = SvgaPaths.assetUri("svga/hello_greet_voice.svga")
                val builder = SVGARequest.Builder(voicePlaySvga.context)
                builder.data(uri)
                builder.target(voicePlaySvga)
                loader.enqueue(builder.build())
                updateVoiceSvga(true)
            }
            voiceDuration.text = "${data.duration}’"

            // Listeners are set again on each bind, so each one captures the current entry;
            // ClickGuard drops rapid repeated taps.
            voiceContainer.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                val job = GlobalScope.launch(Dispatchers.Main) {
                    playOrPauseAsync(data.voice_url)
                }
                viewLifecycleJob(job, view)
            }

            del.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                val job = GlobalScope.launch(Dispatchers.Main) {
                    onRecordSelected?.invoke(data)
                }
                viewLifecycleJob(job, view)
            }

            // The badge shows for any audit_status except 1, including 0.
            reviewState.isVisible = data.audit_status != 1
        }
    }

    /**
     * If the player already holds this URL, a tap pauses it when playing and resumes it otherwise.
     * Otherwise any current playback stops, the URL switches and playback starts; for example,
     * with row A playing, tapping row B stops A and plays B. With no voicePlayer the player calls
     * do nothing, but event 603 still starts the animation.
     */
    private fun togglePlayback(url: String?) {
        if (url.isNullOrBlank()) {
            onVideoEvent(18)
            voicePlayer?.stop()
            return
        }
        // From here on, the player's events drive this row's animation.
        voicePlayer?.setEventListener(this)
        when {
            voicePlayer?.url == url -> when (voicePlayer?.isPlaying == true) {
                true -> {
                    onVideoEvent(18)
                    voicePlayer?.pause()
                }

                else -> {
                    onVideoEvent(603)
                    voicePlayer?.startPlayback(false)
                }
            }

            else -> {
                if (voicePlayer?.isPlaying == true) {
                    onVideoEvent(18)
                    voicePlayer?.stop()
                }
                voicePlayer?.url = url
                onVideoEvent(603)
                voicePlayer?.startPlayback(false)
            }
        }
    }

    /**
     * The toggle only runs once it is posted to handler; while handler is null the command is
     * dropped and nothing plays.
     */
    private fun playOrPauseAsync(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        // The toggle runs on whatever thread the handler belongs to
        Observable.just(url)
            .observeOn(Schedulers.from(Executor { command ->
                this@HelloRecordsHolder.handler?.post(command)
            }))
            .doOnNext {
                togglePlayback(it)
            }
            .subscribe(DefaultSubscriber("HelloRecorderIViewHolder.playOrPauseAsync() error."))
    }

    /**
     * Acts only when the player holds this row's URL, so another row's audio keeps playing.
     * Detaching the listener stops player events from reaching this row.
     */
    fun stopCurrentVoice() {
        val url = this.currentRecord?.voice_url
        if (voicePlayer?.url == url) {
            if (voicePlayer?.isPlaying == true) {
                voicePlayer?.stop()
            }
            voicePlayer?.setEventListener(null)
        }
    }

    /**
     * true rewinds the animation to its first frame without playing it; false plays it.
     */
    private fun updateVoiceSvga(stop: Boolean) {
        runOnMain {
            if (stop) {
                binding.voicePlaySvga.stepToPercentage(0.0, false)
            } else {
                binding.voicePlaySvga.startAnimation()
            }
        }
    }

    // 18 resets the voice animation, 603 starts it
    override fun onVideoEvent(eventCode: Int) {
        when (eventCode) {
            18 -> {
                updateVoiceSvga(true)
            }
            603 -> {
                updateVoiceSvga(false)
            }
        }
    }

    /**
     * The animation is reset only if audio is still playing. The player is then released and
     * dropped. Clearing the handler's queue discards toggles already posted, so they can't run
     * against the released player.
     */
    fun release() {
        if (voicePlayer?.isPlaying == true) {
            onVideoEvent(18)
        }
        voicePlayer?.release()
        voicePlayer = null

        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
