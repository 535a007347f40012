/*
 * Drives a RecordAudioManager through the RecorderState machine and reports progress to a
 * RecordProgressListener on the Android main thread. Each public action first advances the state;
 * if that transition throws, the bookkeeping after it is skipped. start stores the path and start
 * time, and stop turns them into a duration and posts the final callbacks. The manager's spectrum
 * callbacks are forwarded only while the state is RecordingState.
 */
package app.client.feature.voice.record

import app.autotrack.log.Logger
import com.quavatro.meelivevideo.RecordAudioManager
import com.quavatro.meelivevideo.VideoEffect
import rx.android.schedulers.AndroidSchedulers
import java.io.File

open class VoiceRecordManager(private val listener: RecordProgressListener) : RecordAudioManager.SpectrumListenr {

    /**
     * The manager is created and wired to this object as its spectrum listener during
     * construction.
     */
    private val audioManager = RecordAudioManager().apply {
        setSpectrumLister(this@VoiceRecordManager)
    }

    private var state: RecorderState = RecorderState.create(audioManager)

    private var recordPath = ""

    private var startTime = 0L

    /**
     * The value passed as volume is the time in seconds since start: for example, 2500 ms after
     * start it is 2.5. The state check runs when the posted task executes, so callbacks that are
     * still queued after stop are dropped.
     */
    override fun AudioPower(power: Int, time: Long) {
        val volume = (System.currentTimeMillis() - startTime) / 1000f
        AndroidSchedulers.mainThread().createWorker().schedule {
            if (state is RecorderState.RecordingState) {
                listener.onVolumeChanged(recordPath, volume)
            }
        }
    }

    open fun open(): RecorderState {
        state = state.open()
        resetTimers()
        return state
    }

    open fun close(): RecorderState {
        state = state.close()
        releaseResources()
        return state
    }

    /**
     * prepareRecord runs even when the state returns itself, for example while already recording,
     * so recordPath and startTime are overwritten.
     */
    open fun start(path: String): RecorderState {
        state = state.start(path)
        prepareRecord(path)
        return state
    }

    /**
     * In Initial, Stopped or Closed, stop does not change the state, but finishRecording still
     * runs and the listener is still notified.
     */
    open fun stop(): RecorderState {
        state = state.stop()
        finishRecording()
        return state
    }

    /**
     * True for Open, Recording and Stopped.
     */
    @Synchronized
    fun isOpened(): Boolean {
        Logger.d("Recorder.isOpened():${state}")
        val disallowed = state is RecorderState.InitialState || state is RecorderState.ClosedState
        return !disallowed
    }

    fun releaseResources() {
    }

    fun resetTimers() {
    }

    private fun prepareRecord(path: String) {
        recordPath = path
        startTime = System.currentTimeMillis()
    }

    /**
     * Measures the elapsed time only if the file exists and is not empty; otherwise it uses 0.
     * This value is compared with the media's own duration in seconds. Example: 3.4 s on the clock
     * against 3200 ms in the file reports 3.2.
     */
    private fun finishRecording() {
        val dir = File(recordPath)
        val duration = if (dir.exists() && dir.length() > 0) {
            (System.currentTimeMillis() - startTime) / 1000f
        } else {
            0f
        }
        val recordDurationTime = VideoEffect.getVideoDuration(recordPath) / 1000f
        Logger.d("Recorder.duration():${duration}, ${recordDurationTime}")
        // Both callbacks run in one main-thread task, duration first and then stop.
        AndroidSchedulers.mainThread().createWorker().schedule {
            listener.onDurationChanged(recordPath, Math.min(duration, recordDurationTime))
            listener.onRecordStopped(recordPath)
        }
    }

}
