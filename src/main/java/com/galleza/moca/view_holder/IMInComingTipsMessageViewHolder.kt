/*
 * Shows a tips message as bare text. buildContent hides the content, financial, status, avatar and
 * unread views and adds line spacing to the error view. When AppConfigManager.switch is on,
 * bindMessage decides whether the error view is shown. When it is off, the error view is left as
 * the superclass bind set it.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.galleza.moca.AppConfigManager
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx

class IMInComingTipsMessageViewHolder(itemView: View) : IMIncomingTextMessageViewHolder(itemView) {
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        val bindResult = super.bindMessage(message, actions)
        return if (!AppConfigManager.switch) {
            bindResult
        } else {
            val links = message.getContent().links
            // Links only decide visibility; the list itself is never read after the check.
            val tempLinks = ArrayList<String>()
            // Collect the leading run of recharge links
            for (it in links) {
                // Only exact matches count, and the loop stops at the first mismatch: for [charge,
                // other] one link is collected, and for [other, charge] none are.
                if (it == "moca://app?pname=charge") {
                    tempLinks.add(it)
                } else {
                    break
                }
            }
            if (tempLinks.isNotEmpty()) {
                error.visibility = View.GONE
            } else {
                // With no leading recharge links, the error view is hidden only if the tips text
                // contains this fixed phrase.
                if (message.getContent().tips.contains("本次通话收益")) {
                    error.visibility = View.GONE
                } else {
                    error.visibility = View.VISIBLE
                }
            }
            bindResult
        }
    }

    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        content.visibility = View.GONE
        financial.visibility = View.GONE
        status.visibility = View.GONE
        avatar.visibility = View.GONE
        unread.visibility = View.GONE
        // Adds 5dp of extra spacing per line while keeping a 1.0 multiplier.
        error.setLineSpacing(dpToPx(5.0F), 1.0F)
    }
}
