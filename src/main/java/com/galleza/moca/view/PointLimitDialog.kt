/*
 * Dialog that shows the intimacy points toward one target user and a text built from that target's
 * limit points. show() puts the target uid into the arguments, targetUid reads it back with 0 as
 * the default, and onViewCreated observes that target's intimacy with this fragment as owner,
 * rewriting both texts on each update.
 */
package com.galleza.moca.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.common.ArgumentProperty
import app.autotrack.ViewBindingProperty
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogPointLimitBinding
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.onClick
import com.galleza.moca.util.safeShow

class PointLimitDialog : BaseDialogFragment() {

    private val binding by ViewBindingProperty(DialogPointLimitBinding::class.java)

    private val targetUid by ArgumentProperty(TARGET_UID, 0)

    override fun canCancel(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view comes from the binding delegate, not from the inflater passed in.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null wrapper or intimacy makes the points text read "null", because toString is called
        // on the nullable value.
        UserModelRepositoryGlue.getCurrentGlue().observerUserIntimacy(targetUid, this, Observer { wrapper ->
            binding.curIntimacy.text = wrapper?.intimacy?.points.toString()
            binding.textContent.text = getString(R.string.friend_point_above, wrapper?.intimacy?.limitPoints)
        })
        // Both buttons do nothing but dismiss the dialog.
        with(binding) {
            close.onClick {
                dismiss()
            }
            txSend.onClick {
                dismiss()
            }
        }
    }

    companion object {
        private const val TARGET_UID = "TARGET_UID"
        fun show(activity: FragmentActivity, targetUid: Int) {
            val fragment = PointLimitDialog()
            fragment.arguments = bundleOf(
                TARGET_UID to targetUid
            )
            fragment.safeShow(activity)
        }
    }
}
