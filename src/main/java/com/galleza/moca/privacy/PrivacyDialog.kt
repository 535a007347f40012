/*
 * A consent dialog fills thirdText with an agreement paragraph whose two bracketed titles are
 * clickable links, and reports taps on the links and on two text views to a
 * ChildViewClickListener. Construction sets the layout, reads binding, builds the spans and
 * registers itself as click handler for firstText and secondText. The listener is stored by
 * setOnDialogChildViewClickListener and read only when a click happens. Each of the two registered
 * views dismisses the dialog before notifying, while back presses and outside touches are refused.
 */
package com.galleza.moca.privacy

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.galleza.moca.databinding.PrivacyDialogBinding
import com.quavatro.ingkee.base.ui.dialog.CommonDialog
import lib.common.android.util.ColorUtil
import app.util2.DialogUtils
import org.cocos2dx.lib.R

class PrivacyDialog(context: Context) : CommonDialog(context) {
    interface ChildViewClickListener {
        fun onUserAgreementClick()
        fun onPrivacyLinkClick()
        fun onRejectClick()
        fun onAgreeClick()
    }

    private var clickListener: ChildViewClickListener? = null

    /**
     * The first read of binding, which happens in init, inflates the binding and makes its root
     * the content view.
     */
    private val bindingLazy by lazy {
        PrivacyDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    val binding: PrivacyDialogBinding get() = bindingLazy

    init {
        // The binding read in the next steps replaces this content view with the inflated binding
        // root.
        setContentView(R.layout.privacy_dialog)
        if (context is Activity) {
            setOwnerActivity(context)
        }
        val colorLink = ColorUtil.getColor(R.color.color_3AB4FF)
        val agreementTextLeft = context.resources.getString(R.string.privacy_user_agreement_left)
        // The app name appears twice between localized pieces, with spaces around it, e.g. "left
        // App center App end".
        val string = """$agreementTextLeft ${context.resources.getString(R.string.app_name)}${
            context.resources.getString(R.string.privacy_user_agreement_center)
        } ${context.resources.getString(R.string.app_name)} ${context.resources.getString(
            R.string.privacy_user_agreement_center_end)}"""

        val privacyLinkText = """《${context.resources.getString(R.string.app_name)} ${context.resources.getString(
            R.string.privacy_user_agreement_center2
        )}》"""
        val userAgreementText = "《${context.resources.getString(R.string.privacy_user_agreement_center4)}》"

        // Only privacyLinkText and userAgreementText get click spans, with privacy link then user
        // agreement; the listener is read at click time, so one set after construction still
        // receives the clicks.
        val spanUtils = SpanUtils.with(binding.thirdText)
        spanUtils.append(string)
        spanUtils.append(privacyLinkText)
            .setClickSpan(colorLink, false) { clickListener?.onPrivacyLinkClick() }
            .append(context.resources.getString(R.string.privacy_user_agreement_center_end2))
            .append(userAgreementText)
            .setClickSpan(colorLink, false) { clickListener?.onUserAgreementClick() }
            .append(context.resources.getString(R.string.privacy_user_agreement_center_end3))
        // create() writes the built span text into thirdText.
        spanUtils.create()
        // Without a movement method the click spans on thirdText receive no taps.
        binding.thirdText.movementMethod = LinkMovementMethod.getInstance()

        binding.secondText.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOnKeyListener(BackKeyListener.instance)
    }

    fun getChildViewClickListener(): ChildViewClickListener? {
        return clickListener
    }

    // Consumes the back key so the dialog cannot be closed with it.
    private class BackKeyListener : DialogInterface.OnKeyListener {
        companion object {
            /**
             * The listener keeps no state, so every dialog shares this one instance.
             */
            val instance = BackKeyListener()
        }

        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            // Only a back-key press is consumed; every other key and the back-key release return
            // false and are handled normally.
            return event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    /**
     * Ids other than the two below are ignored; with no listener set, a tap only dismisses.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.privacy_text_1 -> {
                DialogUtils.dismiss(this)
                getChildViewClickListener()?.onRejectClick()
            }

            R.id.privacy_text_2 -> {
                DialogUtils.dismiss(this)
                getChildViewClickListener()?.onAgreeClick()
            }
        }
    }

    /**
     * Passing null removes the listener, so later clicks only dismiss.
     */
    fun setOnDialogChildViewClickListener(listener: ChildViewClickListener?) {
        this.clickListener = listener
    }

}
