/*
 * Reacts to each new conversation list by setting the empty view and header visibility, choosing
 * which rows to show, moving the official conversation into its own header and submitting the rest
 * to the fragment's adapter. Half a second later it may smooth-scroll the list back to the top.
 */
package com.galleza.moca.message.msg

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.formatLog
import com.galleza.moca.view.ListEmptyView
import com.cynorex.message.entity.ConversationEntity
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InitConversationObserver(private val fragment: MsgListFragment, private val view: ListEmptyView) : Observer<List<ConversationEntity>> {

    override fun onChanged(conversations: List<ConversationEntity>) {
        conversations?.let {
            this.view.visibility = if (conversations.isEmpty()) View.VISIBLE else View.INVISIBLE
            fragment.readNoReplayHeader().visibility = if (conversations.isEmpty()) View.GONE else View.VISIBLE
            if (conversations.isEmpty()) {
                fragment.readOfficialHeader().visibility = View.GONE
            }
            Logger.info("wrapper conversation size: ${conversations.size}".formatLog())
            // Captured before submitting, so the delayed block can tell whether the row count
            // changed.
            val preCount = fragment.readAdapter().itemCount
            // Users with gender 1 see every conversation; anyone else, including a null user, sees
            // only those with hasReply set.
            val entities = if (fragment.readUser()?.gender == 1) {
                conversations.toMutableList()
            } else {
                conversations.filter { it.hasReply }.toMutableList()
            }
            // A blank ConversationEntity is inserted at index 0, ahead of every real conversation,
            // before the split below.
            entities.add(0, ConversationEntity())
            val data = ArrayList<ConversationEntity>()
            // The official conversation goes to its own header instead of the list
            entities.forEach {
                // The official test is repeated on the next line so that the matching entity
                // updates the header and is kept out of data.
                if (it.isOfficial && it.tid == 100000) {
                    fragment.updateOfficialEntity(it)
                }
                if (it.isOfficial && it.tid == 100000) {
                } else {
                    data.add(it)
                }
            }
            fragment.readAdapter().submitConversations(data)
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                // The delay can outlive the view, so these checks stop the scroll once the view is
                // gone or the fragment is detached.
                if (fragment.view == null) return@launch
                if (fragment.isDetached) return@launch
                val currentCount = fragment.readAdapter().itemCount
                // For example, with 5 rows before and 5 after and no pending request, nothing
                // happens; the flag is cleared only when a scroll is considered.
                if (!fragment.needScrollToTop && preCount == currentCount) return@launch
                fragment.needScrollToTop = false
                val recyclerView = fragment.readBinding().messageRecyclerView
                val scrollState = recyclerView.scrollState
                Logger.debug("MessageFragment scroll after refresh: $currentCount, $scrollState".formatLog())
                // Scrolling is skipped while the user is dragging or the list is still settling.
                if (currentCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.readBinding().messageRecyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }
}
