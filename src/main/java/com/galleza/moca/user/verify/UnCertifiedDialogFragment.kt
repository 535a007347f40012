/*
 * Shows a centred dialog, 285 dp wide, whose content depends on the status argument given to show.
 * Status 2 shows an under-review message with a single confirm button that only closes the dialog.
 * Any other status asks the user to verify and shows two buttons. The first only closes the
 * dialog; the second, labelled with the cancel_verification string, opens the verification screen
 * and then closes. Every button passes through ClickGuard before acting.
 */
package com.galleza.moca.user.verify

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.core.common.ArgumentProperty
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.display.unit.convert.dpToPx
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogFragmentUncertifiedBinding
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import com.quavatro.meelivevideo.R as VideoR

class UnCertifiedDialogFragment : BaseDialogFragment() {

    private val binding by ViewBindingProperty(DialogFragmentUncertifiedBinding::class.java)

    /**
     * Read from the arguments bundle under ARGUMENT_STATUS; a missing value becomes 0, which takes
     * the verify branch.
     */
    private val mStatus: Int by ArgumentProperty(ARGUMENT_STATUS, 0)

    override fun getWindowWidth(): Int {
        return dpToPx(285f)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * The view comes from the binding property, so the inflater and container go unused.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Status 2: the verification is under review
        if (mStatus == 2) {
            binding.underReviewTips.visibility = View.VISIBLE
            binding.imageView.setImageResource(R.drawable.alert_icon_verification_0)
            binding.textView.setText(R.string.info_verifying)
            binding.button1.visibility = View.GONE
            binding.button2.setText(VideoR.string.confirm)
            binding.button2.setOnClickListener(View.OnClickListener {
                if (ClickGuard.passes(it)) {
                    dismiss()
                }
            })
        } else {
            binding.underReviewTips.visibility = View.GONE
            binding.imageView.setImageResource(R.drawable.alert_icon_verification)
            binding.textView.setText(R.string.info_do_verify)
            binding.button1.visibility = View.VISIBLE
            binding.button1.setOnClickListener(View.OnClickListener {
                if (ClickGuard.passes(it)) {
                    dismiss()
                }
            })
            binding.button2.setText(R.string.cancel_verification)
            binding.button2.setOnClickListener(View.OnClickListener {
                if (ClickGuard.passes(it)) {
                    // Opens the verification screen (after the builder's own checks) without
                    // finishing the current activity, then closes the dialog.
                    UserVerifyActivity.Builder(requireActivity())
                        .build()
                    dismiss()
                }
            })
        }
    }

    companion object {

        /**
         * The status travels in the arguments bundle, which Android keeps when it recreates the
         * fragment, so mStatus can still read it afterwards.
         */
        fun show(context: Context, status: Int) {
            UnCertifiedDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_STATUS to status
                )
            }.safeShow(context)
        }

        /**
         * Key written by show and read by the mStatus property.
         */
        private const val ARGUMENT_STATUS = "certify_status"

    }
}
