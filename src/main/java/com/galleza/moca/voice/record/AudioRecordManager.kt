package com.galleza.moca.voice.record

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.auth.AuthChecker
import app.date.FileCacheUtil
import app.client.feature.voice.record.TouchListenerAdapter
import app.client.feature.voice.record.VoiceRecorder
import app.home.feature.voice.record.noCheckPermission
import app.prefs.PrefsHelper
import app.ui.handler.DensityUtil
import app.ui.toast.ToastUtil
import app.autotrack.context.GlobalContext
import com.galleza.moca.R
import com.galleza.moca.util.getStringFromContext
import com.galleza.moca.view.VoiceRecordAnimView
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.max

/**
 * Manages voice recording driven by press-and-hold on a button.
 * This class handles the recording process, user interaction with the recording button,
 * and provides feedback on the recording state.
 */
class AudioRecordManager(
    context: Context,
    private val recordType: Int,
    btn: TextView,
    view: VoiceRecordAnimView,
    private val checkPermission: (Boolean) -> Boolean = ::noCheckPermission
) {
    // Handler for processing messages and handling UI updates during recording
    private var handler: Handler? = null

    // Reference to the voice recorder instance
    private var recorder: VoiceRecorder? = null

    // Timer to track the recording duration
    private var countTimer: RecordCountTimer? = null

    // A flag to indicate if the recording is in progress
    private var recording = false

    // A flag to indicate if the user has canceled the recording
    private var cancelled = false

    // Listener to be invoked when the recording is finished
    private var listener: RecordListener? = null

    // Weak references to the context to prevent memory leaks
    private val contextRef = WeakReference(context)
    private val textViewRef = WeakReference(btn) // Reference to the recording button
    private val animViewRef = WeakReference(view) // Reference to the recording animation view

    // Initialize the button's touch listener
    init {
        textViewRef.get()?.setOnTouchListener(TouchListenerAdapter(this::touchAction))
    }

    // Vibrator service for haptic feedback
    private var vibrator: Vibrator? = null
    /**
     * The start position is truncated to whole pixels in handlePress.
     */
    private var startY = 0 // The Y coordinate where the touch started

    // Message identifier for the handler
    private val messageWhat = 1

    // The maximum recording duration in milliseconds (60 seconds)
    private val maxDuration = 60000L

    // The distance from the start Y position to cancel the recording
    private val cancelDistance =
        DensityUtil.dpToPx(GlobalContext.getAppContext(), 60F)

    // Callback that refreshes the volume display every 150 ms while recording
    private val callbackLazy = lazy {
        // The callback reschedules itself, so the volume loop runs until
        // removeMessages(messageWhat) is called. startRecording, stopRecording and release all
        // rely on that call to stop it.
        Handler.Callback {
            animViewRef.get()?.setVolume(recorder?.maxAmplitude)
            handler?.sendEmptyMessageDelayed(messageWhat, 150)
            true
        }
    }

    // A flag to indicate that a recording result is pending
    private var pendingResult = false

    private var triggerViewRef: WeakReference<View>? = null

    // Initialize the handler after the `callbackLazy` has been initialized
    init {
        // This must stay below the callbackLazy declaration, because property initializers and
        // init blocks run in source order. Moved above it, callbackLazy would still be null here.
        handler = Handler(Looper.getMainLooper(), callbackLazy.value)
    }

    /**
     * Sets an external view as the trigger for the voice recording.
     */
    fun setTriggerView(btn: View) {
        triggerViewRef = WeakReference(btn)
        triggerViewRef?.get()?.setOnTouchListener(TouchListenerAdapter(::touchAction))
    }

    /**
     * Updates the hint text of the recording button based on the recording state.
     */
    private fun updateHintText(recording: Boolean) {
        val textView = textViewRef.get()
        if (recording) {
            textView?.text = R.string.record_audio_hint_2.getStringFromContext(
                GlobalContext.getAppContext()
            )
        } else {
            textView?.text =
                R.string.record_audio_hint_1.getStringFromContext(GlobalContext.getAppContext())
        }
    }

    /**
     * Updates the visual status indicating if the recording should be sent or canceled.
     */
    private fun updateCancelStatus(cancel: Boolean) {
        animViewRef.get()?.setCancelStatus(cancel)
    }

    /**
     * Sets a listener to receive callbacks when the recording is finished.
     */
    fun setListener(listener: RecordListener?) {
        this.listener = listener
    }

    /**
     * Starts the recording process.
     * This method initializes the recording state, updates the UI, starts the timer,
     * and begins the audio recording.
     */
    private fun startRecording() {
        // Drops any volume update still queued from a previous recording before a new loop starts.
        cancelTimeoutMessage()

        recording = true
        pendingResult = false

        // Update UI to reflect the new recording state
        updateHintText(true)
        updateCancelStatus(false)
        setViewVisible(true)

        // Create the timer on first use and start it
        if (countTimer == null) {
            // One timer is reused across recordings. start() restarts it from the full
            // maxDuration.
            countTimer = RecordCountTimer(maxDuration, 500)
        }
        countTimer?.start()

        // Start the voice recorder
        createRecorder()
        recorder?.startRecording()
        sendUpdateMessage() // Begin updating the UI with the recording volume
    }

    /**
     * Stops the recording process.
     * This method stops the recording, updates the UI, deletes the audio file if the recording
     * was shorter than 1 second, and cancels the timer.
     */
    private fun stopRecording() {
        // Stops the volume loop before the recorder is stopped or its file is deleted.
        cancelTimeoutMessage()

        recording = false
        setViewVisible(false) // Hide the recording animation view

        // A local copy lets the null check smart-cast, because the property is a mutable var.
        val recorder = recorder
        if (!cancelled && recorder != null) {
            recorder.stopAfterDelay()

            // Recordings under 1000 ms are discarded and their file is deleted. pendingResult
            // stays false, so the listener is never called for them.
            if (recorder.duration < 1000) {
                // If the recording is less than 1 second, consider it a mistake
                pendingResult = false
                recorder.deleteFileLater()
                ToastUtil.showToastShort(
                    contextRef.get()?.getString(R.string.too_short_voice_msg)
                )
            } else {
                // Otherwise, the recording is valid
                pendingResult = true
            }
        } else {
            // If the recording was canceled, discard the result
            recorder?.let {
                pendingResult = false
                it.stopAfterDelay()
                it.deleteFileLater()
            }
        }
        updateHintText(false) // Reset the hint text
        countTimer?.cancel() // Stop the timer
        // Reset so the next gesture does not inherit a cancel from an earlier upward drag.
        cancelled = false // Reset the cancellation flag
    }

    /**
     * Dispatches touch events to handle the recording process.
     */
    private fun touchAction(view: View, event: MotionEvent): Boolean {
        val action = event.action
        Log.d("MessageVoiceButton", "onTouchEvent: action=$action")

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                // handlePress runs only when the auth check passes. MOVE and UP events still
                // arrive, but handleMove and handleRelease ignore them while recording is false.
                AuthChecker.checkAuth {
                    handlePress(event)
                }
            }

            MotionEvent.ACTION_MOVE -> handleMove(event)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                handleRelease()
                view.isPressed = false
            }
        }
        // Every event is consumed, including ones skipped by the auth check, so the view keeps
        // receiving the MOVE and UP events of the same gesture.
        return true
    }

    private fun handlePress(event: MotionEvent) {
        // Provide a vibration feedback
        if (vibrator == null) {
            vibrator = contextRef.get()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        vibrator?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.vibrate(100, AudioAttributes.Builder().build())
            } else {
                it.vibrate(longArrayOf(100, 100), -1)
            }
        }

        // Store the initial Y position of the touch
        startY = event.y.toInt()

        // On Marshmallow and above the permission checker runs first
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isRecordAudioDenied()) return

        } else if (!checkPermission(true)) {
            // Clearing the flag when permission is refused means a later press skips the
            // recordThenStop pass in isRecordAudioDenied.
            PrefsHelper.getInstance().putBoolean("record_audio", false)
            PrefsHelper.getInstance().commit()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isRecordAudioDenied()) return

        startRecording()
    }

    /**
     * Handles the move event during recording.
     */
    private fun handleMove(event: MotionEvent) {
        if (recording) {
            // Only an upward drag counts. For example, a start at y=500 with a 60dp threshold of
            // 180px cancels once y < 320. Dragging back down clears the cancel again.
            cancelled = (startY - event.y) > cancelDistance
            updateCancelStatus(cancelled)
        }
    }

    /**
     * Handles the release event during recording.
     */
    private fun handleRelease() {
        if (!recording) return
        stopRecording()
    }

    /**
     * While the "record_audio" preference is still set, runs a short record-then-stop
     * pass, clears the preference and returns `true`; otherwise returns `false`.
     */
    private fun isRecordAudioDenied(): Boolean {
        // With the default of true, the first press only runs recordThenStop, clears the flag and
        // returns true, so that press never starts a real recording. Later presses record
        // normally.
        if (PrefsHelper.getInstance().getBoolean2("record_audio", true)) {
            createRecorder()
            recorder?.recordThenStop()
            PrefsHelper.getInstance().putBoolean("record_audio", false)
            PrefsHelper.getInstance().commit()
            return true
        }
        return false
    }

    fun getListener() = listener

    fun getRecorder() = recorder

    private fun createRecorder() {
        recorder = VoiceRecorder(recordType).apply {
            callback = object : VoiceRecorder.RecordFinishListener {
                override fun onRecordFinished(file: String, duration: Long) {
                    if (file.isNullOrBlank() || !FileCacheUtil.isFileNonEmpty(file)) {
                        Log.e(TAG, "文件不存在：$file")
                    } else {
                        // pendingResult lets at most one listener call through per recording. It
                        // is set only by a valid stop and cleared both here and in startRecording.
                        if (pendingResult) {
                            // The duration is rounded up to whole seconds. For example, 1001 ms
                            // gives 2 and 1000 ms gives 1.
                            listener?.onRecordFinished(file, ceil(duration / 1000.0).toInt())
                        }
                        pendingResult = false
                        Log.i(TAG, "文件路径：$file")
                    }
                }
            }
        }
    }

    fun release() {
        // The queued message is removed before the handler is dropped. Otherwise the
        // self-rescheduling callback would keep firing after release.
        handler?.removeMessages(messageWhat)
        handler = null
        vibrator?.cancel()
        vibrator = null
        triggerViewRef?.get()?.setOnTouchListener(null)
        textViewRef.get()?.setOnTouchListener(null)
        recorder?.stopAfterDelay()
        recorder = null
    }

    /**
     * A CountDownTimer to manage the recording duration.
     */
    inner class RecordCountTimer(totalTime: Long, interval: Long) :
        CountDownTimer(totalTime, interval) {

        override fun onTick(millisUntilFinished: Long) {
            // This is a fallback for a timer that is still ticking after recording stopped.
            // onFinish then does nothing, because recording is false.
            if (!recording) {
                cancel()
                onFinish()
            }
            // This gives elapsed whole seconds. For example, 59500 ms left becomes time=59, so the
            // display shows 1. Near the start of the countdown it shows 0.
            val time = (millisUntilFinished / 1000f).toInt()
            val count = (maxDuration / 1000 - time).toInt()
            animViewRef.get()?.setSecond(
                "${max(0, count)}\u201d"
            )
        }

        override fun onFinish() {
            Log.i("CountTimer : ", "onFinish")
            if (recording) {
                // Reaching the 60 s limit sends the recording rather than cancelling it.
                cancelled = false
                stopRecording()
            }
        }
    }

    private fun sendUpdateMessage() {
        handler?.sendEmptyMessage(messageWhat)
    }

    private fun cancelTimeoutMessage() {
        handler?.removeMessages(messageWhat)
    }

    /**
     * A listener interface to handle the completion of a recording.
     */
    interface RecordListener {

        /**
         * Called when the recording is finished and the audio file is ready.
         *
         * @param file The path to the recorded audio file.
         * @param duration The duration of the recording in seconds.
         */
        fun onRecordFinished(file: String?, duration: Int)
    }

    private fun setViewVisible(isVisible: Boolean) {
        animViewRef.get()?.apply {
            if (isVisible) visibility = View.VISIBLE else visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "AudioRecordManager"
    }
}
