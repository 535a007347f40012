/*
 * Handles each new message list for an IMMessageListActivity. It passes the list to the adapter.
 * After a 500 ms delay, it scrolls to the newest item if the user had been at the bottom, the last
 * message is still sending locally, or auto-scroll was requested.
 */
package com.galleza.moca

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageObserver(val activity: IMMessageListActivity): Observer<List<MessageBean>> {
    override fun onChanged(list: List<MessageBean>) {
        activity.layoutManager.stackFromEnd = list.size > 5
        var oldCount = activity.messageAdapter?.itemCount ?: 0
        val lastPos = activity.layoutManager.findLastVisibleItemPosition()
        // This is measured before submitList, so it reflects the old list. For example, 10 old
        // items with last visible position 9 gives true, and an empty adapter gives false.
        val isLastItemVisible = oldCount > 0 && lastPos == oldCount - 1
        activity.messageAdapter?.submitList(list)

        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.setInputStatusVisible(false)

            delay(500)
            if (!activity.isFinishing) {
                // autoScroll is a one-shot flag and is cleared here once it has triggered a
                // scroll.
                if (list.lastOrNull()?.messageStatus == MessageStatus.LOCAL_SENDING.ordinal || activity.autoScroll || isLastItemVisible) {
                    activity.autoScroll = false
                    val newCount = activity.messageAdapter?.itemCount ?: 0
                    val scrollState = activity.binding.messageListContent.scrollState
                    // The scroll is skipped while the list is being dragged or is still settling.
                    if (newCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        activity.binding.messageListContent.smoothScrollToPosition(newCount - 1)
                    }
                }
            }
        }
    }
}
