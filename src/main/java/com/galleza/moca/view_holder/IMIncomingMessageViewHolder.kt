/*
 * Shared base for incoming message rows. After the generic binding in IMMessageViewHolder, it
 * picks the bubble background by send status, loads the sender's avatar and fills an earnings
 * line. Subclasses call super.bindMessage first and can then override these results, as the
 * lucky-gift holder does with the background. Detaching a view unbinds its message.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageStatus
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.loadAvatar
import java.util.Locale

abstract class IMIncomingMessageViewHolder(itemView: View) : IMMessageViewHolder(itemView) {

    val financial: TextView
        get() = itemView.findViewById(R.id.message_item_financial)
    val unread: View
        get() = itemView.findViewById(R.id.message_item_unread)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        // messageStatus is held as an int, so it is compared against the enum's ordinal. Any
        // status other than LOCAL_FAIL gets the normal bubble.
        if (message.messageStatus == MessageStatus.LOCAL_FAIL.ordinal) {
            content.setBackgroundResource(R.drawable.message_txt_in_fail_bg)
        } else {
            content.setBackgroundResource(R.drawable.message_txt_in_bg)
        }

        val sender = UserModelRepositoryGlue.getGlue(message.senderUserId)
        // When the sender's user is not available, the avatar is not reloaded and keeps whatever
        // it showed before.
        sender.getUser()?.let {
            avatar.loadAvatar(
                it.portrait,
                it.gender,
                true
            )
        }

        val financialContent = message.getContent().financial_content
        val text = financialContent.earnText
        val earn = financialContent.earn
        val unit = context.resources.getString(R.string.user_point).lowercase(Locale.ROOT)
        // Custom earn text is used only when supportType is set. Otherwise a positive earn is
        // shown with the lowercased point unit: earn 30 with unit "Points" gives "+30points " plus
        // tips when needShowTips is true. A zero or negative earn hides the line.
        if (text.isNotBlank() && supportType) {
            financial.text = "$text ${if (financialContent.needShowTips()) financialContent.tips else ""}"
            financial.visibility = View.VISIBLE
        } else if (earn > 0) {
            financial.text = "+${earn}$unit ${if (financialContent.needShowTips()) financialContent.tips else ""}"
            financial.visibility = View.VISIBLE
        } else {
            financial.visibility = View.GONE
        }

        return this
    }

    override fun onViewDetached(message: MessageBean) {
        unbindMessage(message)
    }
}
