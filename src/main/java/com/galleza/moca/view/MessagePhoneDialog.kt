/*
 * Shows a dialog with the current intimacy with one user and a message naming the limit needed for
 * a contact type. show() creates it with the user id and type as arguments. onViewCreated wires
 * the close and send buttons, both of which only dismiss, and observes that user's intimacy
 * through the current repository glue, rewriting both texts each time a non-null value arrives.
 */
package com.galleza.moca.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galleza.moca.repository.user.UserIntimacyWrapper
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.core.common.ArgumentProperty
import app.date.NumberFormatter
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogMessagePhoneBinding
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.safeShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MessagePhoneDialog : BaseDialogFragment() {
    private val binding by ViewBindingProperty(DialogMessagePhoneBinding::class.java)

    private val userId by ArgumentProperty(USER_ID, 0)
    private val contentType by ArgumentProperty(CONTENT_TYPE, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks for which ClickGuard.isFastClick returns true are dropped; otherwise dismiss is
        // launched on the main dispatcher and the job is passed to viewLifecycleJob with the
        // clicked view.
        binding.close.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                dismiss()
            }.viewLifecycleJob(view)
        }

        // The send button does the same as close here: it only dismisses.
        binding.txSend.let { view ->
            view.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    dismiss()
                }.viewLifecycleJob(view)
            }
        }

        // userId and contentType are only set through show(), as arguments that a recreated dialog
        // keeps; a dialog created any other way observes user 0 with the default text.
        UserModelRepositoryGlue.getCurrentGlue()
            .observerUserIntimacy(userId, this, Observer<UserIntimacyWrapper?> {
                // A null wrapper or intimacy leaves both texts unchanged; values of zero or below
                // show 0℃, larger ones go through formatCompactCount.
                it?.intimacy?.let { intimacy ->
                    binding.curIntimacy.text =
                        if (intimacy.value <= 0) "0℃"
                        else NumberFormatter.formatCompactCount(intimacy.value)

                    // contentType picks the message: -1 and 1 have their own strings, and any
                    // other value, including the default 0, uses the phone string; each one is
                    // filled with intimacy.limit.
                    binding.textContent.text = when(contentType) {
                        -1 -> getString(R.string.message_snapchat_none, intimacy.limit)
                        1 -> getString(R.string.message_wechat_none, intimacy.limit)
                        else -> getString(R.string.message_phone_none, intimacy.limit)
                    }

                }
            })
    }

    override fun getGravity() = 1
    /**
     * With canCancel false, the close and send buttons are the ways out that this dialog wires
     * itself.
     */
    override fun canCancel() = false

    companion object {
        private const val USER_ID = "USER_ID"
        private const val CONTENT_TYPE = "CONTENT_TYPE"
        /**
         * The arguments are set on the fresh instance before safeShow, so onViewCreated sees them,
         * also after the framework recreates the dialog.
         */
        fun show(activity: FragmentActivity, type: Int, userId: Int) {
            MessagePhoneDialog().also { dialog ->
                dialog.arguments = bundleOf(CONTENT_TYPE to type, USER_ID to userId)
                dialog.safeShow(activity)
            }
        }
    }
}
