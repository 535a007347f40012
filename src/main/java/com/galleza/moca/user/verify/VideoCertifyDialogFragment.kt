/*
 * Shows a cancelable notice dialog, 280 dp wide, with a positive and a negative button. Callers
 * use DialogLauncher.show, which creates the fragment, stores the listener and shows the dialog
 * through safeShow. Each button passes its DialogInterface constant to that listener and then
 * dismisses the dialog. The listener is kept only in a field, so it is not restored if the system
 * recreates the fragment, and it is cleared when the view is destroyed.
 */
package com.galleza.moca.user.verify

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galleza.moca.databinding.DialogVideoCertifyNoticeBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.onClick
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import app.autotrack.ViewBindingProperty

class VideoCertifyDialogFragment : BaseDialogFragment() {
    companion object DialogLauncher {
        fun show(
            fragmentActivity: FragmentActivity,
            clickListener: DialogInterface.OnClickListener
        ) {
            VideoCertifyDialogFragment()
                .also { dialog -> dialog.clickListener = clickListener }
                .safeShow(fragmentActivity)
        }
    }

    private val binding by ViewBindingProperty(DialogVideoCertifyNoticeBinding::class.java)

    private var clickListener: DialogInterface.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            negativeButton.onClick {
                // The listener is called before dismiss, so it gets the fragment's dialog while
                // that dialog is still showing.
                clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
            positiveButton.onClick {
                clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
        }
    }

    override fun getWindowWidth(): Int {
        return 280.dpToPx()
    }

    override fun getGravity(): Int {
        return 1
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        clickListener = null
        super.onDestroyView()
    }
}
