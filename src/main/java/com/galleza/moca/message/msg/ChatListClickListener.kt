/*
 * Handles a tap on a chat list row. After the fast-click check, it launches a main-thread
 * coroutine that hides the row's unread marker and opens IMMessageListActivity for the holder's
 * userId with action msg_chat.
 */
package com.galleza.moca.message.msg

import android.view.View
import app.ui.click.ClickGuard
import app.link.call.ext.bindJobToView
import com.galleza.moca.IMMessageListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ChatListClickListener(private val holder: MsgListFragment.ChatListViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        // Runs on the main thread
        val job = GlobalScope.launch(Dispatchers.Main) {
            with(holder) {
                itemBinding.chatListUnread.visibility = View.INVISIBLE
                // If fragmentRef is null or no longer resolves, the unread marker is still hidden
                // but no screen opens.
                fragmentRef?.get()?.apply {
                    IMMessageListActivity.Starter(
                        requireActivity(),
                        userId,
                        action = "msg_chat"
                    ).start()
                }
            }
        }
        bindJobToView(job, v)
    }
}
