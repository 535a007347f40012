/*
 * Incoming red-packet message that reuses the text message binding and adds a red-packet icon on
 * the status view. buildContent inflates the red-packet layout and assigns the text and delete
 * views that the parent binding reads. It also styles the status view with padding, a start margin
 * and the icon. Binding then forces the status view visible and attaches a click handler.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMIncomingRedPacketMessageViewHolder(itemView: View) : IMIncomingTextMessageViewHolder(itemView) {

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        val holder = super.bindMessage(message, actions)
        // This is set after the parent binding, so this visibility holds whatever that binding
        // did.
        status.visibility = View.VISIBLE
        status.setOnClickListener {
            // Fast repeat clicks are dropped before the main-thread coroutine is launched and
            // handed, with the view, to viewLifecycleJob.
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {

            }
            viewLifecycleJob(job, it)
        }
        return holder
    }

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.item_message_red_packet_in, content)
        text = content.findViewById(R.id.message_item_incoming_text)
        delete = content.findViewById(R.id.message_item_incoming_text_delete)
        // 1.5 dp is converted to pixels and truncated by toInt. The following cast requires the
        // status view's layoutParams to be ConstraintLayout.LayoutParams.
        status.setPadding(
            1.5f.dpToPx().toInt(),
            1.5f.dpToPx().toInt(),
            1.5f.dpToPx().toInt(),
            1.5f.dpToPx().toInt()
        )
        (status.layoutParams as ConstraintLayout.LayoutParams).marginStart = 5.dpToPx()
        status.setImageResource(R.drawable.red_packet)
    }
}
