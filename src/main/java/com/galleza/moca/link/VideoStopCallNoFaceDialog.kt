/*
 * Cancelable dialog, 280 dp wide, that shows a message about stopping the call with a count of
 * seconds in it. Launcher.show sets the count before the dialog is shown. onCreate then publishes
 * an empty label and the count through MeetLiveComponent.stateEvents, and onViewCreated formats
 * the count into the message. onDestroy clears MeetLiveComponent.noFaceDialogShowing, and the
 * confirm button only dismisses the dialog.
 */
package com.galleza.moca.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogVideoStopCallNoFaceBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import com.galleza.moca.voice.component.MeetLiveComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class VideoStopCallNoFaceDialog : BaseDialogFragment() {
    val binding by ViewBindingProperty(DialogVideoStopCallNoFaceBinding::class.java)
    override fun getWindowWidth(): Int = 280.dpToPx
    override fun getGravity(): Int = 1
    override fun canCancel(): Boolean = true

    /**
     * This field is not saved in arguments or state, so a dialog re-created by the fragment
     * manager falls back to 30.
     */
    private var countdownSeconds: Int = 30
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared no-face countdown is reset to an empty label and countdownSeconds on each
        // creation.
        MeetLiveComponent.stateEvents.value = "" to countdownSeconds
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onDestroy() {
        // The shared flag is reset before super.onDestroy, so it reads false once this instance is
        // gone.
        MeetLiveComponent.noFaceDialogShowing = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.also {
            // For example, show(activity, 15) fills the placeholder of
            // dialog_video_stop_call_content with 15.
            it.content.text =
                    String.format(resources.getString(R.string.dialog_video_stop_call_content), countdownSeconds)
            it.confirm.setOnClickListener { clicked ->
                // Ignore repeated fast clicks
                if (ClickGuard.isFastClick(clicked)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    // Dismissing runs on the main thread, and the job is handed to
                    // viewLifecycleJob with the clicked view.
                    dismiss()
                }.viewLifecycleJob(clicked)
            }
        }
    }

    companion object Launcher {

        /**
         * countdownSeconds is set before safeShow, so onCreate and onViewCreated, which run after
         * showing, both see the value that was passed in.
         */
        fun show(activity: FragmentActivity, countdownSeconds: Int) {
            VideoStopCallNoFaceDialog().also {
                it.countdownSeconds = countdownSeconds
            }.safeShow(activity)
        }
    }
}
