/*
 * Shows a video-call card in a message row whose button starts a link for the message's userId.
 * buildContent inflates the card binding with no padding, and bindMessage, which needs that
 * binding, wires the button and removes the row's side margins.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.MessageVideoCardBinding
import com.galleza.moca.link.LinkAlertManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMVideoCard(itemView: View): IMNoSourceViewHolder(itemView) {
    lateinit var binding: MessageVideoCardBinding
    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        binding = MessageVideoCardBinding.inflate(LayoutInflater.from(context), content, true)
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {
        super.bindMessage(message, actions)
        binding.btnCallMe.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            // Fast repeated taps are ignored; the link is started on the main dispatcher with type
            // 1, and the job is tied to the clicked view.
            val job = GlobalScope.launch(Dispatchers.Main) {
                LinkAlertManager.startLink(context, message.userId, type = 1)
            }
            viewLifecycleJob(job, view)
        }
        // The row's layout params must be MarginLayoutParams or this cast throws; margins are
        // zeroed on every bind and reassigned so the view picks up the change.
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = 0
        lp.rightMargin = 0
        itemView.layoutParams = lp
        return this
    }
}
