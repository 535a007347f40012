/*
 * Base class for outgoing chat bubbles. After the parent bind, it picks the content frame's
 * background from the illegal flag, loads the sender's avatar, and shows or hides the extra
 * comment strip. Subclasses call super.bindMessage first and may then replace that background, as
 * the gift views do.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.view.MessageExtraCommentView

abstract class IMOutgoingMessageViewHolder(itemView: View) : IMMessageViewHolder(itemView) {

    private val extraComment: MessageExtraCommentView = itemView.findViewById(R.id.extraComment)

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        if (message.isIllegal) {
            content.setBackgroundResource(R.drawable.shape_im_tab_bg_selected_msg_illegal)
        } else {
            content.setBackgroundResource(R.drawable.shape_im_tab_bg_selected_msg)
        }

        val user = UserModelRepositoryGlue.getGlue(message.senderUserId).getUser()

        // If the repository has no user, the avatar is left unchanged.
        user?.let {
            avatar.loadAvatar(it.portrait, it.gender, true)
        }

        val content = message.getContent()
        val commentTextList = content.extraComment.textList
        val commentHighlight = content.extraComment.highlightList

        // The strip is hidden when both lists are empty or supportType is false. One non-empty
        // list is enough to show it.
        if ((commentTextList.isEmpty() && commentHighlight.isEmpty()) || !supportType) {
            extraComment.isGone = true
        } else {
            extraComment.isVisible = true
            extraComment.setTextList(commentTextList, commentHighlight)
        }
        return this
    }
}
