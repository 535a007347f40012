/*
 * Shows an outgoing tease-gift message as a text message whose status icon follows the message's
 * financialFlag. buildContent reuses the parent's text content with tighter status spacing, and
 * each bindMessage call picks the icon and shows it.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx as dpToPxInt
import com.galleza.moca.util.onClick

class IMOutgoingTeaseGiftMessageViewHolder(itemView: View) :
    IMOutgoingTextMessageViewHolder(itemView) {

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {
        val viewModel = super.bindMessage(message, actions)
        // Clicks on the status icon are consumed without further action
        status.onClick {
        }
        status.setImageResource(
            when (message.financialFlag) {
                0 -> R.mipmap.svg_my_gift_status_loading
                1 -> R.mipmap.svg_my_gift_status_success
                else -> R.mipmap.svg_my_gift_status_failed
            }
        )
        status.visibility = View.VISIBLE
        return viewModel
    }

    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        text = content.findViewById(R.id.message_item_outgoing_text)
        delete = content.findViewById(R.id.message_item_outgoing_text_delete)
        // Uses 1dp padding and a 7dp end margin, where the red-packet holder uses 1.5dp and 5dp.
        status.setPadding(1.dpToPxInt(), 1.dpToPxInt(), 1.dpToPxInt(), 1.dpToPxInt())
        (status.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 7.dpToPxInt()
    }
}
