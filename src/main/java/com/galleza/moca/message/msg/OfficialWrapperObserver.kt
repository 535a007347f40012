/*
 * Fills the fragment's official-conversation header from a loaded user wrapper. The avatar comes
 * from portrait and gender, and the official badge is shown only when official is 1. The name
 * shown is resolved through RemarkManager.
 */
package com.galleza.moca.message.msg

import android.view.View
import androidx.lifecycle.Observer
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.util.loadAvatar

class OfficialWrapperObserver(private val conversation: ConversationBean,
                              private val fragment: MsgListFragment,
                              needRefresh: MessageBean, msgConversation: ConversationBean
) : Observer<UserModelWrapper> {

    override fun onChanged(wrapper: UserModelWrapper) {
        wrapper?.let {
            val user = wrapper.user
            fragment.readOfficialHeader().binding.chatListAvatar.loadAvatar(
                user.portrait,
                user.gender)
            fragment.readOfficialHeader().binding.chatListOfficialView.visibility =
                if (user.official == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // A blank nick falls back to "moca" followed by the user id (id 42 gives moca42).
            // Either value is passed with the conversation's userId to RemarkManager, whose result
            // becomes the label text.
            fragment.readOfficialHeader().binding.chatListName.text =
                if (user.nick.isBlank()) {
                    RemarkManager.getDisplayName(this.conversation.userId, "moca${user.id}")
                } else {
                    RemarkManager.getDisplayName(this.conversation.userId, user.nick)
                }
        }
    }
}
