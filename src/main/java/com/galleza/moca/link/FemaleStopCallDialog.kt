/*
 * Shows a centered, cancelable, fixed-width dialog with a message and cancel and confirm buttons.
 * The companion show builds the dialog, sets the remaining time, limit and callback, and then
 * shows it. onViewCreated picks one of two message texts by comparing the two numbers. Each button
 * ignores rapid repeat clicks and launches a main-thread coroutine, linked to the clicked view,
 * that dismisses the dialog; confirm runs the callback first. onDestroy drops the callback.
 */
package com.galleza.moca.link

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogFemaleStopCallBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.getStringFromResources
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FemaleStopCallDialog : BaseDialogFragment() {

    val binding by ViewBindingProperty(DialogFemaleStopCallBinding::class.java)

    companion object {
        // The values are set inside apply before safeShow, so they are already in place when
        // onViewCreated reads them.
        fun show(
            activity: FragmentActivity,
            remainingTime: Int,
            timeLimit: Int,
            confirmListener: (() -> Unit)?
        ) {
            FemaleStopCallDialog().apply {
                this.remainingTime = remainingTime
                this.timeLimit = timeLimit
                this.confirmListener = confirmListener
            }.safeShow(activity)
        }
    }

    /**
     * Both default to 30, so without show the two values are equal and the shorter message is
     * chosen.
     */
    private var remainingTime = 30
    private var timeLimit = 30
    private var confirmListener: (() -> Unit)? = null

    override fun getGravity() = Gravity.CENTER
    override fun canCancel() = true
    override fun getWindowWidth() = dpToPx(280)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onDestroy() {
        // Clearing the callback here means the dialog stops holding whatever the caller's lambda
        // captured once it is destroyed.
        confirmListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a strictly greater remaining time picks the first text: 45 against 30 selects it,
        // while 30 against 30 or 20 against 30 selects the second.
        binding.content.text = if (remainingTime > timeLimit)
            R.string.Text_Video_chat_unsilent_not_reached_2min.getStringFromResources(resources)
        else
            R.string.Text_Video_chat_unsilent_not_reached.getStringFromResources(resources)

        binding.cancel.setOnClickListener { view ->
            // ignore repeated clicks in quick succession
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                dismiss()
            }
            // tie the job to the clicked view
            viewLifecycleJob(job, view)
        }
        binding.confirm.setOnClickListener { view ->
            // ignore repeated clicks in quick succession
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // The callback runs before dismiss in the same main-thread coroutine, and a null
                // listener just skips to dismissing.
                confirmListener?.invoke()
                dismiss()
            }
            // tie the job to the clicked view
            viewLifecycleJob(job, view)
        }
    }

}
