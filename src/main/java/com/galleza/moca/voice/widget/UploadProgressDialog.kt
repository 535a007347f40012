/*
 * Shows a non-cancellable, undimmed loading dialog with a circular progress bar, a state label and
 * a percentage label. The views exist only after onCreate, so state text set earlier is kept in
 * pendingState and applied there. Progress updates made before showing are dropped, and dismiss
 * resets both labels for the next show.
 */
package com.galleza.moca.voice.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.autotrack.context.GlobalContext
import com.galleza.moca.R
import com.quavatro.ingkee.common.widget.dialog.InkeLoadingDialog

class UploadProgressDialog(activity: FragmentActivity) : InkeLoadingDialog(activity, false) {

    private lateinit var progressBar: CircleProgressBarWithProgress
    lateinit var state: TextView
    lateinit var percentage: TextView

    /**
     * Keeps the last requested state text even while hidden, so onCreate can apply it.
     */
    private var pendingState: String? = null

    fun setStateText(state: String) {
        pendingState = state
        // While hidden, the views may not be inflated yet, so only the pending value is stored.
        if (!isShowing) // not show
            return
        this.state.text = state
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        // Progress given while hidden is neither stored nor replayed later.
        if (!isShowing) // not show
            return
        percentage.text = "$progress%"
        progressBar.progress = progress
    }

    override fun dismiss() {
        super.dismiss()
        // The isInitialized checks avoid touching views that onCreate has not set, since dismiss
        // can run before onCreate.
        if (this::state.isInitialized) {
            state.text = GlobalContext.getString(2131821835)
        }
        if (this::percentage.isInitialized) {
            percentage.text = "0%"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setDimAmount(0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(2131493021)
        // swallow the back key so the upload dialog cannot be cancelled
        setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        progressBar = findViewById(R.id.upload_progress)
        // With max set to 100, the value passed to updateProgress is both the bar position and the
        // percentage text.
        progressBar.max = 100
        progressBar.progress = 0
        state = findViewById(R.id.upload_state)
        // Absent or blank pending text falls back to the default string resource.
        if (pendingState.isNullOrBlank()) {
            state.text = GlobalContext.getString(2131821835)
        } else {
            state.text = pendingState
        }
        percentage = findViewById(R.id.upload_percentage)
        percentage.text = "0%"
    }
}
