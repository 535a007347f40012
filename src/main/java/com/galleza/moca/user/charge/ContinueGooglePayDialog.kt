/*
 * Shows a cancelable dialog whose message starts with a coloured span and offers two buttons. It
 * sends a show event when its view is created. Callers go through show, which puts the bill id in
 * the arguments and keeps the click listener in a field. The negative button clears the
 * activity-scoped UserChargeModel's isFromGuide flag, sends an event carrying the bill id and
 * dismisses. The positive button hands the click to that listener and dismisses, and any dismissal
 * also clears isFromGuide once the model has been fetched.
 */
package com.galleza.moca.user.charge

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.LeakDialogFragment
import lib.core.app.coroutine.JobViewBinder
import sdk.common.business.viewmodel.ViewModelHelper
import app.core.common.ArgumentProperty as ExtraProperty
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogContinueGooglePayBinding
import com.galleza.moca.track.GuideContinuePayNegativeClick
import com.galleza.moca.track.GuideContinuePayTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContinueGooglePayDialog: LeakDialogFragment(R.layout.dialog_continue_google_pay) {

    companion object {
        /**
         * The listener is kept only in a field, not in the arguments, so a dialog that the
         * FragmentManager recreates after a configuration change has no listener and its positive
         * button only dismisses.
         */
        fun show(fm: FragmentManager, billId: String?, listener: View.OnClickListener) {
            val dialog = ContinueGooglePayDialog()
            dialog.arguments = bundleOf("extra_bill_id" to billId)
            dialog.positiveListener = listener
            dialog.show(fm, "continue_google_pay")
        }
    }

    private val binding by ViewBindingProperty(DialogContinueGooglePayBinding::class.java)
    private val billId by ExtraProperty("extra_bill_id", "")
    private var positiveListener: View.OnClickListener? = null
    private lateinit var model: UserChargeModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_money_center_animator)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        positiveListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The check covers the case where onViewCreated found no activity, so model was never
        // assigned.
        if (::model.isInitialized) model.isFromGuide = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            model = ViewModelHelper.of(it).get(UserChargeModel::class.java)
        }

        dialog?.let { dlg ->
            dlg.setCanceledOnTouchOutside(true)
            dlg.setCancelable(true)
        }

        binding.message.run {
            val builder = SpannableStringBuilder(getString(R.string.dialog_continue_gp_message))
            // The span starts at index 0 and ends at the length of the separate
            // dialog_red_envelope_message_foregroundcolor string, not at the length of the message
            // itself.
            builder.setSpan(ForegroundColorSpan(0xFFFFB300.toInt()), 0, getString(R.string.dialog_red_envelope_message_foregroundcolor).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = builder
        }
        binding.negativeButton.setOnClickListener {
            // Returns early when ClickGuard reports a repeated fast click on this view; otherwise
            // the launched job is handed to JobViewBinder together with the clicked view.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                model.isFromGuide = false
                GuideContinuePayNegativeClick(billId).send()
                dismiss()
            }
            JobViewBinder.bind(job, it)
        }
        binding.positiveButton.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                positiveListener?.onClick(it)
                dismiss()
            }
            JobViewBinder.bind(job, it)
        }
        GuideContinuePayTrack().send()
    }
}
