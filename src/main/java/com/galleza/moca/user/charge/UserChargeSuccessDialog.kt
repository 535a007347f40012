/*
 * Shows a short coin reward popup. show sets the amount and displays the popup through safeShow.
 * Once its view is built, the popup prints the amount and schedules its own dismissal after two
 * seconds.
 */
package com.galleza.moca.user.charge

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galleza.moca.databinding.DialogChargeSuccessBinding
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import app.autotrack.ViewBindingProperty

class UserChargeSuccessDialog : BaseDialogFragment() {
    companion object {
        /**
         * The amount is set before showing because onViewCreated reads it only once.
         */
        fun show(activity: Activity, amount: Int): UserChargeSuccessDialog {
            return UserChargeSuccessDialog().apply {
                this.amount = amount
                safeShow(activity)
            }
        }
    }

    override fun isCancelable(): Boolean = true

    private val bindingDelegate = ViewBindingProperty(DialogChargeSuccessBinding::class.java)
    private var amount: Int = 0
    private val binding: DialogChargeSuccessBinding by bindingDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing with state loss allowed keeps the delayed close from failing if state was
        // already saved by then.
        view.postDelayed({dismissAllowingStateLoss()}, 2000)
        // An amount of 30 reads "+30".
        binding.tvCoin.text = "+$amount"
    }
}
