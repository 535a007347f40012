/*
 * A bottom-anchored, full-width dialog fragment that records a voice greeting when its record view
 * is tapped. A tap first checks the microphone permission, then either starts a take through
 * SayHelloVoiceRecord or ends the current one. The recorder reports back through the inner
 * RecorderCallback, which updates the timer text and record view and forwards status codes to the
 * RecordResultListener. The recording flag is shared by the click handler, the callback and
 * onDismiss, and it is cleared on stop, finish and dismissal. setResultListener should be called
 * before recording starts, since several UI changes and the closing of the dialog happen only when
 * a listener is set.
 */
package com.galleza.moca.dialog

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galleza.moca.R
import com.galleza.moca.SayHelloVoiceRecord
import com.galleza.moca.databinding.LayoutSayhelloDialogBinding
import com.galleza.moca.util.workOnUI
import com.galleza.moca.view.BaseDialogFragment
import com.galleza.moca.withLogPrefix
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import lib.app.main.util.bindLifecycle
import java.text.DecimalFormat

class SayHelloRecorderDialog : BaseDialogFragment() {
    private val binding by ViewBindingProperty(LayoutSayhelloDialogBinding::class.java)
    private var recorder: SayHelloVoiceRecord? = null
    private var readyCallback: (() -> Unit)? = null
    private var recording: Boolean = false
    private var resultListener: RecordResultListener? = null
    /**
     * The pattern gives at least one integer digit and exactly one decimal, so 12.34 shows as
     * "12.3" and 0.5 as "0.5".
     */
    private var timeFormat = DecimalFormat("##0.0")
    override fun canCancel(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getThemeResId(): Int {
        return R.style.RecorderDialog
    }

    companion object {
        /**
         * The callback is stored only as an instance field, not in fragment arguments, so a
         * fragment recreated by the system starts without it.
         */
        fun newInstance(readyCallback: (() -> Unit)? = null): SayHelloRecorderDialog {
            val dialog = SayHelloRecorderDialog()
            dialog.readyCallback = readyCallback
            return dialog
        }
    }

    interface RecordResultListener {
        /**
         * Status 1 is sent when recording starts and 2 when it stops or finishes; only a finished
         * take fills message with the file path and progress with the duration.
         */
        fun clickRecorder(status: Int, message: String = "", progress: Float = 0f)
    }

    fun setResultListener(r: RecordResultListener) {
        this.resultListener = r
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordView.setOnClickListener { clickedView ->
            if (ClickGuard.isFastClick(clickedView)) return@setOnClickListener
            val job = workOnUI {
                if (hasRecordPermission()) {
                    // The same view toggles the recorder: with no take running it starts one,
                    // otherwise actionUp(false) ends the current take.
                    if (!recording) {
                        initRecord()
                    } else {
                        recorder?.actionUp(false)
                    }
                }
            }
            job.bindLifecycle(clickedView)
        }
    }

    // Without a rationale to show and without the permission, a toast is shown as well;
    // in either case the permission is requested when asked to.
    private fun hasRecordPermission(request: Boolean = true): Boolean {
        // With no rationale pending, the permission is granted, never asked for, or permanently denied; a
        // denied state gets a toast here and the request below.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity as FragmentActivity, Manifest.permission.RECORD_AUDIO)) {
            if (ContextCompat.checkSelfPermission(activity?.applicationContext!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToastShort(resources.getString(R.string.mic_record_permission))
            }
        }

        // Without the permission the system request is made, and the caller still gets false
        // until a later click.
        if (ContextCompat.checkSelfPermission(activity?.applicationContext!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The recorder receives this method as its action and calls it with the default
            // argument, so a missing permission also triggers the system request from there.
            if (request)
                ActivityCompat.requestPermissions(activity as FragmentActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return false
        }

        return true
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the dialog ends any take through actionUp(true), and the flag is reset so a
        // later tap starts a new recording.
        recorder?.actionUp(true)
        recording = false
    }

    private fun initRecord() {
        SayHelloVoiceRecord.playLocalAnimation = false
        // The flag is set before the recorder exists, so a fast second tap is treated as a stop.
        // An existing recorder is reused through startIfAllowed; only when recorder is null is one
        // built, with the current user's uid and this dialog as its lifecycle owner.
        recording = true
        recorder?.startIfAllowed() ?: let {
            recorder = SayHelloVoiceRecord(uid = UserManager.ins().uid,
                recordStateListener = RecorderCallback(),
                lifecycleOwner = this,
                action = ::hasRecordPermission)
        }
    }

    private inner class RecorderCallback : SayHelloVoiceRecord.RecordStateListener {
        private val fnum = DecimalFormat("##0.0")
        override fun onRecordProgress(duration: Float) {
            try {
                // Formatting and view updates are wrapped so that any exception is dropped instead
                // of reaching the recorder.
                val formatValue = fnum.format(duration.toDouble())
                binding.tvTimes.text = formatValue
                binding.llTime.visibility = View.VISIBLE
            } catch (ignore: Exception) { }
        }

        override fun onRecordStart() {
            binding.recordView.setStatus(true)
            Logger.debug("onStartRecord()".withLogPrefix())
            // The tip is hidden and the timer row shown only when a listener is present; the
            // record view status changes in every case.
            if (resultListener != null) {
                resultListener!!.clickRecorder(1)
                binding.tvTip.visibility = View.GONE
                binding.llTime.visibility = View.VISIBLE
            }
        }

        override fun onRecordStop() {
            // Stop and finish callbacks may arrive after the view is gone, so they return early
            // instead of touching the binding.
            if (isViewDestroyed()) return
            binding.recordView.setStatus(false)
            Logger.debug("onCancelRecord()".withLogPrefix())
            binding.tvTimes.text = "0.0"
            binding.llTime.visibility = View.GONE
            recording = false
            if (resultListener != null) {
                resultListener!!.clickRecorder(2)
                binding.tvTip.visibility = View.VISIBLE
            }
        }

        override fun onRecordFinish(path: String, duration: Float) {
            if (isViewDestroyed()) {
                return
            }
            binding.recordView.setStatus(false)
            Logger.debug("onFinishRecord(): $duration, $path".withLogPrefix())
            recording = false
            binding.tvTimes.text = "0.0"
            binding.llTime.visibility = View.GONE
            // Recordings shorter than this are not passed on.
            if(duration < 6) {
                return
            }
            // A duration of 7.2 reaches this point and is forwarded with its path, and then the
            // dialog is dismissed; a duration of 5.9 returns above, leaving only the reset timer.
            if (resultListener != null) {
                resultListener!!.clickRecorder(2, path, duration)
                dismiss()
                binding.tvTip.visibility = View.VISIBLE
            }
        }
    }

    fun updateProgress(value: Float) {
        // The method returns only when both conditions hold. A dialog that is still attached but
        // idle, with recording false and isAdded true, still updates.
        if (!recording && !isAdded) return
        Logger.logWithTag("dev", "value==$value")
        try {
            binding.recordView.setProgress(value)
            val formatValue = timeFormat.format(value.toDouble())
            binding.tvTimes.text = formatValue
        } catch (ignore: Exception) { }
    }

    fun resetTimeDisplay() {
        if (isViewDestroyed()) return
        // The reset to "0.0" is posted to run 300 ms later rather than immediately, on the Handler
        // of the calling thread's Looper.
        Handler().postDelayed({
            binding.tvTimes.text = "0.0"
        }, 300)
    }
}
