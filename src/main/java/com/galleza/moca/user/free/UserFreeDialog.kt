/*
 * Shows a centered, cancelable dialog, 315dp wide, that tells the user how many free times they
 * have and for how many days. The count comes from FreeManager.freeTimes, so it shows the value
 * from the last successful updateFreeTrial. The days come from the EXTRA_DAYS argument.
 */
package com.galleza.moca.user.free

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import com.blankj.utilcode.util.SpanUtils
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogUserFreeBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.onClick
import com.galleza.moca.view.BaseDialogFragment

class UserFreeDialog : BaseDialogFragment() {

    val binding: DialogUserFreeBinding by ViewBindingProperty(DialogUserFreeBinding::class.java)

    override fun getWindowWidth(): Int {
        return dpToPx(315)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the days default to 24, but Bundle.getInt returns 0 when arguments
        // exist and lack the key.
        val days = arguments?.getInt(EXTRA_DAYS) ?: 24
        binding.root.onClick { }
        binding.btnConfirm.onClick { dismiss() }

        binding.tvFreeContent.text = GlobalContext.formatString(R.string.user_free_dialog_first_text, FreeManager.freeTimes)
        with(SpanUtils.with(binding.secondTextView)) {
            append(GlobalContext.getString(R.string.user_free_dialog_second_text_part1))
            append("%d".format(days))
            // SpanUtils styles the just-appended days number in purple with no underline; the
            // no-op listener makes taps on it do nothing.
            setClickSpan(Color.parseColor("#935BFF"), false, NoOpClickListener)
            append(GlobalContext.getString(R.string.user_free_dialog_second_text_part3))
            // create() builds the appended parts and applies them to secondTextView.
            create()
        }

    }

    object NoOpClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    companion object {
        val EXTRA_DAYS = "EXTRA_DAYS"
    }
}
