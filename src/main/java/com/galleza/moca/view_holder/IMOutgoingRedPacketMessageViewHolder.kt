/*
 * Shows an outgoing red-packet message by reusing the outgoing text layout with a fixed red-packet
 * icon in the status slot. buildContent sets up the views and icon once, then each bindMessage
 * call defers to the text binding and forces the status icon visible.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.dpToPx as dpToPxInt
import com.galleza.moca.util.onClick

class IMOutgoingRedPacketMessageViewHolder(itemView: View): IMOutgoingTextMessageViewHolder(itemView) {
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {
        val viewModel =  super.bindMessage(message, actions)
        // Set after super.bindMessage, so this visibility overrides any status visibility chosen
        // by the parent binding.
        status.visibility = View.VISIBLE
        // Clicks on the status icon are consumed without further action
        status.onClick {
        }
        return viewModel
    }

    override fun buildContent(content: FrameLayout) {
        // Inflates the text layout itself instead of calling super.buildContent, then takes text
        // and delete from the inflated views.
        View.inflate(itemView.context, R.layout.message_item_outgoing_text, content)
        text = content.findViewById(R.id.message_item_outgoing_text)
        delete = content.findViewById(R.id.message_item_outgoing_text_delete)
        status.setPadding(
            1.5f.dpToPx().toInt(),
            1.5f.dpToPx().toInt(),
            1.5f.dpToPx().toInt(),
            1.5f.dpToPx().toInt()
        )
        (status.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 5.dpToPxInt()
        status.setImageResource(R.mipmap.svg_my_gift_status_red_packet)
    }
}
