/*
 * Fills a chat list row from a user model update: the avatar from portrait and gender, the
 * official marker when official equals 1, and the name and badge text through RemarkManager keyed
 * by the conversation's userId. A null update is ignored.
 */
package com.galleza.moca.message.msg

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.util.loadAvatar

internal class UserObserver<T>(
    private val bean: ConversationBean,
    private val holder: MsgListFragment.ChatListViewHolder
) : Observer<UserModelWrapper?> {
    override fun onChanged(u: UserModelWrapper?) {
        if (u == null) return
        val user = u.user
        holder.itemBinding.chatListAvatar.loadAvatar(user.portrait, user.gender)
        holder.itemBinding.chatListOfficialView.isVisible = user.official == 1
        // A blank nick falls back to "moca" plus the user id, so id 42 passes "moca42" as the
        // default name.
        holder.itemBinding.chatListName.text = if (user.nick.isBlank()) {
            RemarkManager.getDisplayName(bean.userId, "moca${user.id}")
        } else {
            RemarkManager.getDisplayName(bean.userId, user.nick)
        }
        // The badge is built from nick directly, without the blank fallback used for the name.
        holder.writeBadgeText(RemarkManager.getDisplayName(bean.userId, user.nick))
    }
}
