/*
 * Shows a full-width action sheet of options for one user, who is passed in through the fragment
 * arguments. newInstance stores the user under "extra_data", and onAttach reads it back before any
 * view exists. onViewCreated then uses it to decide whether the first option is shown. Each option
 * sends a fixed integer code to actionListener and dismisses the dialog. blockUser must be set
 * before the view is created to affect its label.
 */
package com.galleza.moca

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.ui.handler.DensityUtil
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.databinding.LayoutMessageMoreActionBinding
import com.galleza.moca.util.workOnUI
import com.galleza.moca.view.BaseDialogFragment
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.meelivevideo.R

class MessageMoreActionDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * Puts the user in the arguments Bundle rather than a field, so Android restores it when
         * it recreates the fragment.
         */
        fun newInstance(user: UserModel): MessageMoreActionDialog {
            val dialog = MessageMoreActionDialog()
            val bundle = Bundle()
            bundle.putParcelable("extra_data", user)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun canCancel(): Boolean {
            return false
        }

    override fun getGravity(): Int {
            return 80
        }

    var user: UserModel? = null

    /**
     * Read only once, in onViewCreated, to choose the label of textView1, so changing it later
     * does not relabel the option.
     */
    var blockUser = false

    /**
     * Gets codes 1 to 6 at click time, and may be set any time before a click; while it is null,
     * options only dismiss.
     */
    var actionListener: ((Int) -> Unit)? = null

    private val dialogBindingDelegate =
        ViewBindingProperty(LayoutMessageMoreActionBinding::class.java)

    val dialogBinding by dialogBindingDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If there are no arguments, user stays null, and the authentication check below
            // treats it as unauthenticated.
            user = it.getParcelable("extra_data")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131886319)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        ): View? {
        return dialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            val layoutParams = attributes.apply {
                // The width change is applied inside a try with an empty catch, so a failure here
                // does not stop the click setup below.
                width = DensityUtil.getScreenWidth(context)
            }
            try {
                attributes = layoutParams
            } catch (e: Exception) {
            }
        }
        dialogBinding.run {
            if (user?.isAuthentication() == true) {
                textView6.visibility = View.GONE
                // The qualifier selects the binding's field named view, not the fragment's root
                // view.
                this.view.visibility = View.GONE
            } else {
                textView6.safeSetOnClickListener {
                    actionListener?.invoke(1)
                    dismiss()
                }
            }
            textView7.safeSetOnClickListener {
                actionListener?.invoke(2)
                dismiss()
            }
            textView3.safeSetOnClickListener {
                actionListener?.invoke(3)
                dismiss()
            }
            textView4.safeSetOnClickListener {
                actionListener?.invoke(4)
                dismiss()
            }
            textView5.safeSetOnClickListener {
                // Codes do not follow the view numbering: textView5 sends 6 and textView1 sends 5.
                actionListener?.invoke(6)
                dismiss()
            }
            textView1.text = resources.getString(if (blockUser) 2131821651 else 2131821624)
            textView1.safeSetOnClickListener {
                actionListener?.invoke(5)
                dismiss()
            }

            textView2.text = GlobalContext.getString(R.string.global_cancel)
            // The cancel option only dismisses and never calls actionListener.
            textView2.safeSetOnClickListener {
                dismiss()
            }
        }
    }

    // Skips repeated fast clicks, runs the action on the UI thread and binds the started job to the view.
    private inline fun View.safeSetOnClickListener(crossinline action: (View) -> Unit) {
        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = workOnUI {
                action(view)
            }
            viewLifecycleJob(job, view)
        }
    }
}
