/*
 * Passes the online flag from each update to the row holder, together with the conversation's
 * userId.
 */
package com.galleza.moca.message.msg

import androidx.lifecycle.Observer
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.repository.user.UserOnlineWrapper

internal class OnlineObserver(
    private val bean: ConversationBean,
    private val holder: MsgListFragment.ChatListViewHolder
) : Observer<UserOnlineWrapper?> {
    override fun onChanged(userOnlineWrapper: UserOnlineWrapper?) {
        // If the wrapper or its online entry is null, updateOnlineStatus is not called.
        if (userOnlineWrapper?.online != null) {
            holder.updateOnlineStatus(userOnlineWrapper.online!!.online, bean.userId)
        }

    }
}
