/*
 * Shows a centered, cancelable dialog with a user's avatar, a dismiss button, a recharge button
 * and an optional discount tip. The companion show sets both listeners and the user entity before
 * showing the dialog. onViewCreated loads the avatar, makes each button run its listener and then
 * close the dialog, and requests a discount percentage whose callback may reveal the tip.
 */
package com.galleza.moca.link

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.DialogGiveUpVideoBinding
import com.galleza.moca.financial.ChargeUtils
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.user.charge.ChargeComponent
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment

class GiveUpVideoDialog : BaseDialogFragment() {

    val dialogBinding by ViewBindingProperty(DialogGiveUpVideoBinding::class.java)

    companion object {
        fun show(
            activity: BaseActivity,
            entity: UserModelEntity?,
            dismissListener: () -> Unit,
            rechargeListener: () -> Unit
        ) {
            GiveUpVideoDialog().apply {
                this.dismissListener = dismissListener
                this.rechargeListener = rechargeListener
                this.userEntity = entity
            }.safeShow(activity)
        }
    }

    /**
     * These stay null unless show sets them, and then clicks only dismiss the dialog.
     */
    private var dismissListener: (() -> Unit)? = null
    private var rechargeListener: (() -> Unit)? = null
    private var userEntity: UserModelEntity? = null

    override fun getGravity() = Gravity.CENTER
    override fun canCancel() = true
    override fun getWindowWidth() = dpToPx(315)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return dialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no entity the avatar view is left as the layout defines it.
        userEntity?.apply {
            dialogBinding.ssdUserAvatar.loadAvatar(portrait, gender, true)
        }
        dialogBinding.leftButton.setOnClickListener {
            dismissListener?.invoke()
            dismiss()
        }
        dialogBinding.rightButton.setOnClickListener {
            rechargeListener?.invoke()
            dismiss()
        }
        // The tip changes only for a positive percent while the fragment is still added, so a
        // callback arriving after detach does not touch the views.
        ChargeUtils.getOtherChargeDiscount { percent ->
            if (percent > 0 && isAdded) {
                // The tip is hidden when thirdChargeUrl is blank but its text is still set. For
                // example, percent 20 produces "20%off".
                dialogBinding.tvTipDiscount.visibility = if (ChargeComponent.thirdChargeUrl.isBlank()) View.GONE else View.VISIBLE
                dialogBinding.tvTipDiscount.text = "$percent%off"
            }
        }
    }
}
