/*
 * Reuses the outgoing text holder but hides its content frame, status and avatar, so only the
 * error view stays visible, with 5 dp of extra line spacing. When AppConfigManager.switch is on,
 * binding hides the whole item for a matching first link or for call-income tips. When the switch
 * is off, this method changes no visibility.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout

import com.galleza.moca.AppConfigManager
import com.galleza.moca.bean.MessageBean
import app.ui.dpToPxFloat

class IMOutgoingTipsMessageViewHolder(itemView: View) : IMOutgoingTextMessageViewHolder(itemView) {
    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        content.visibility = View.GONE
        status.visibility = View.GONE
        avatar.visibility = View.GONE
        error.setLineSpacing(dpToPxFloat(5f), 1f)
    }

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        val holder = super.bindMessage(message, actions)
        if (AppConfigManager.switch) {
            // takeWhile keeps only the leading run of matching links, so the item hides only when
            // the first link matches; for a list whose first link differs, the result is empty.
            val shouldHide = message.getContent().links.takeWhile {
                it == "moca://app?pname=charge"
            }
            if (shouldHide.isNotEmpty()) {
                error.visibility = View.GONE
                holder.itemView.visibility = View.GONE
                return holder
            }

            // Call income tips are hidden
            error.visibility = if (message.getContent().tips.contains("本次通话收益") ||
                    message.getContent().tips.contains("本次通话无收益")
            ) {
                holder.itemView.visibility = View.GONE
                View.GONE
            } else {
                holder.itemView.visibility = View.VISIBLE
                View.VISIBLE
            }
        }
        return holder
    }
}
