package com.galleza.moca.adapter

import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.player.listener.VoicePlayerManager
import com.galleza.moca.databinding.ItemHelloRecordsBinding
import com.galleza.moca.holder.HelloRecordsHolder
import com.galleza.moca.net.UploadLoadRecorderService

/**
 * Lists recorded greetings, matching items by bid for identity and by equality for content. All
 * holders share one VoicePlayerManager and one Handler on a background HandlerThread, which each
 * holder receives when its view attaches. Detaching a view stops that holder's current voice, and
 * recycling releases the holder. onRecorderState lets the owner stop playback or tear down the
 * player and the worker thread.
 */
class HelloRecordsAdapter(
    val itemSelectCallback: ((UploadLoadRecorderService.RecorderListBean) -> Unit)? = null
) : ListAdapter<UploadLoadRecorderService.RecorderListBean, HelloRecordsHolder>(object :
    DiffUtil.ItemCallback<UploadLoadRecorderService.RecorderListBean>() {

    override fun areContentsTheSame(
        oldItem: UploadLoadRecorderService.RecorderListBean,
        newItem: UploadLoadRecorderService.RecorderListBean
    ): Boolean {
        return newItem == oldItem
    }

    override fun areItemsTheSame(
        oldItem: UploadLoadRecorderService.RecorderListBean,
        newItem: UploadLoadRecorderService.RecorderListBean
    ): Boolean {
        return oldItem.bid == newItem.bid
    }
}) {

    private val recorder = VoicePlayerManager()//录音播放者

    // The thread is lazy, so it starts only when workerHandler is first read, which happens when a
    // holder first attaches.
    private val workerThread by lazy {//相当于招聘工作者线程
        HandlerThread("AudioPlayerRecorder-Thread").apply {
            start()
        }
    }

    private val workerHandler by lazy {//招聘工作者句柄
        Handler(workerThread.looper)
    }


    override fun onBindViewHolder(holder: HelloRecordsHolder, position: Int) {
        holder.bindData(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelloRecordsHolder {//创建HelloRecordsHolder

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemHelloRecordsBinding.inflate(layoutInflater, parent, false)

        return HelloRecordsHolder(binding, itemSelectCallback)
    }

    fun onRecorderState(state: Int) {
        when (state) {
            // State 4 drops pending work, lets the thread finish its current message and quit,
            // then releases the player. State 3 only stops playback, and any other value is
            // ignored. If no holder has attached yet, the lazy properties create and start the
            // thread only to quit it.
            4 -> {
                workerHandler.removeCallbacksAndMessages(null)
                workerThread.quitSafely()
                recorder.release()
            }
            3 -> {
                recorder.stop()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: HelloRecordsHolder) {
        super.onViewAttachedToWindow(holder)

        // The player and handler are set on every attach, so a recycled holder always gets the
        // adapter's shared player and handler again.
        holder.voicePlayer = recorder
        holder.handler = workerHandler
    }

    override fun onViewDetachedFromWindow(holder: HelloRecordsHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopCurrentVoice()
    }

    override fun onViewRecycled(holder: HelloRecordsHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

}
