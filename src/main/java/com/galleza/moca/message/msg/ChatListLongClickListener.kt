/*
 * Forwards a long press on a chat list row to the callback with the holder's conversation and
 * adapter position, running inside a main-thread coroutine passed to bindJobToView.
 */
package com.galleza.moca.message.msg

import android.view.View
import app.link.call.ext.bindJobToView
import com.galleza.moca.bean.ConversationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ChatListLongClickListener(
    private val holder: MsgListFragment.ChatListViewHolder,
    private val callback: (ConversationBean, Int) -> Unit
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Runs on the main thread
        val job = GlobalScope.launch(Dispatchers.Main) {
            with(holder) {
                // The position is read when the coroutine runs, after onLongClick has already
                // returned.
                val position = this.bindingAdapterPosition
                callback(conversation, position)
            }
        }
        bindJobToView(job, v)
        return true
    }
}
