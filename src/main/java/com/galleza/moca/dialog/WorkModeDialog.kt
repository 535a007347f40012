/*
 * Shows a dialog whose mode text, when tapped, runs an optional caller-supplied callback and then
 * dismisses itself. The callback is held only in this instance's field, set by show, and not in
 * fragment arguments.
 */
package com.galleza.moca.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import com.galleza.moca.databinding.DialogWorkModeBinding
import com.galleza.moca.view.BaseDialogFragment

class WorkModeDialog : BaseDialogFragment() {

    private val bindingDelegate = ViewBindingProperty(DialogWorkModeBinding::class.java)
    val binding: DialogWorkModeBinding by bindingDelegate
    private var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.modeText.setOnClickListener {
            // A null callback is skipped, and the dialog still dismisses.
            callback?.invoke()
            dismiss()
        }
    }

    companion object {
        fun show(activity: FragmentActivity, callback: (() -> Unit)?) {
            val dlg = WorkModeDialog()
            // The callback is assigned before show, so it is in place by the time the click
            // listener can run.
            dlg.callback = callback
            dlg.show(activity)
        }
    }
}
