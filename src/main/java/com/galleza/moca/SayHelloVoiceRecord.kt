package com.galleza.moca

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.client.feature.voice.record.VoiceRecorder

/**
 * Records a voice greeting: starts at once when [action] (the permission check, asked not to
 * prompt) allows it, reports the seconds as they pass, and ends at [MAX_MILLIS], on [actionUp] or
 * when [lifecycleOwner] is destroyed. One recording runs at a time across the app.
 */
class SayHelloVoiceRecord(
    private val uid: Int,
    private val recordStateListener: RecordStateListener,
    lifecycleOwner: LifecycleOwner,
    private val action: (Boolean) -> Boolean
) {

    interface RecordStateListener {
        fun onRecordProgress(duration: Float)
        fun onRecordStart()
        fun onRecordStop()
        fun onRecordFinish(path: String, duration: Float)
    }

    companion object {
        private const val MAX_MILLIS = 60_000L
        private const val TICK_MILLIS = 100L

        var playLocalAnimation = false

        /**
         * Shared by every instance, so a new recorder never starts while another instance is
         * recording.
         */
        var isRecording = false
            private set
    }

    private val handler = Handler(Looper.getMainLooper())
    private var recorder: VoiceRecorder? = null

    private val tick = object : Runnable {
        override fun run() {
            val current = recorder ?: return
            // Measured from the recorder's own start, so late ticks don't drift. E.g. elapsed
            // 60,050 ms reports 60.05 and stops the recording.
            val elapsed = System.currentTimeMillis() - current.startTime
            recordStateListener.onRecordProgress(elapsed / 1000f)
            if (elapsed >= MAX_MILLIS) {
                actionUp(false)
            } else {
                handler.postDelayed(this, TICK_MILLIS)
            }
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                actionUp(true)
            }
        })
        startIfAllowed()
    }

    fun startIfAllowed() {
        // Called with false, so a refusal starts nothing and reports nothing.
        if (isRecording || !action(false)) return
        // The recording goes in the user's own folder of the voice cache.
        val next = VoiceRecorder(uid)
        next.callback = object : VoiceRecorder.RecordFinishListener {
            override fun onRecordFinished(path: String, duration: Long) {
                recordStateListener.onRecordFinish(path, duration / 1000f)
            }
        }
        next.startRecording()
        // A failed start leaves recorder and isRecording unset, so a later call may try again.
        if (next.hasError) {
            recordStateListener.onRecordStop()
            return
        }
        recorder = next
        isRecording = true
        recordStateListener.onRecordStart()
        handler.postDelayed(tick, TICK_MILLIS)
    }

    /**
     * Ends the recording: kept and reported through onRecordFinish, or with [cancel] dropped and
     * reported through onRecordStop.
     */
    fun actionUp(cancel: Boolean) {
        val current = recorder ?: return
        // Cleared first, so a second actionUp, from the tick, onDestroy or the caller, returns at
        // once.
        recorder = null
        isRecording = false
        handler.removeCallbacks(tick)
        if (cancel) {
            // Detached before stopping, so a cancelled recording never reaches onRecordFinish.
            current.callback = null
            current.stopAfterDelay()
            current.deleteFileLater()
            recordStateListener.onRecordStop()
        } else {
            // onRecordFinish arrives later through the recorder's callback, not from here.
            current.stopAfterDelay()
        }
    }
}
