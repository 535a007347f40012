/*
 * Shows an incoming gift message as a text message with an extra status icon next to it. The text
 * binding is inherited. On top of it, bindMessage picks the icon from the message's financialFlag,
 * makes it visible, and swallows clicks on it. buildContent first lets the parent inflate the text
 * layout, then adds 1dp padding and a 7dp start margin to the status view.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMIncomingTeaseGiftMessageViewHolder(itemView: View) : IMIncomingTextMessageViewHolder(itemView) {
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder =
        super.bindMessage(message, actions).apply {
            // The listener is set again on every bind, so a recycled holder never keeps an older
            // one. ClickGuard.isFastClick drops rapid repeat taps before anything is launched.
            status.setOnClickListener { v ->
                if (ClickGuard.isFastClick(v)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    // the status icon takes no action on click
                }.viewLifecycleJob(v)
            }
            // Flag 0 picks the plain lollipop icon and 1 picks the success one. Any other value,
            // such as 2 or -1, falls through to the failure icon.
            status.setImageResource(when(message.financialFlag){
                0 -> R.drawable.ic_im_lollipop
                1 -> R.drawable.ic_im_lollipop_sucess
                else -> R.drawable.ic_im_lollipop_failure
            })
            status.isVisible = true
        }

    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        text = content.findViewById(R.id.text)
        delete = content.findViewById(R.id.delete)
        status.setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1))
        (status.layoutParams as ConstraintLayout.LayoutParams).marginStart = dpToPx(7)
    }
}
