/*
 * Sorts the fragment's conversations off the main thread and prepends a placeholder entry. While
 * the fragment is still added, it then updates the empty view, load-more and online header before
 * submitting the list.
 */
package com.galleza.moca.message.intimacy

import android.view.View
import com.cynorex.message.entity.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在后台按当前排序方式排好会话，顶部插入占位项后刷新页面
internal suspend fun IntimacyListFragment.loadSortedList(){
    val sortList = withContext(Dispatchers.Default) {
        if (sortModel?.sortType == IntimacyListFragment.SortType.TYPE_TIME.value) {
            // Each sortedByDescending is stable, so the last call is the primary key: pinned
            // first, then newest updateTime, with conversationSortKey breaking the remaining ties.
            buildConversationList()
                .sortedByDescending { it.conversationSortKey }
                .sortedByDescending { it.updateTime }
                .sortedByDescending { it.stick }
                .toMutableList()
        } else {
            buildConversationList()
                .sortedByDescending { it.intimacyValue }
                .sortedByDescending { it.stick }
                .toMutableList()
        }
    }
    val conversationEntity = ConversationEntity()
    sortList.add(0, conversationEntity)
    if (isAdded) {
        // The size counts the placeholder, so a size of 1 means there are no real conversations.
        binding.messageEmptyView.visibility = if (sortList.size > 1) View.GONE else View.VISIBLE
        if (sortList.size <= 1) {
            binding.messageSmartRefreshLayout.setEnableLoadMore(false)
        }
        intimacyOnlineHeaderView.visibility = if (isMaleUser && sortList.size > 1) View.VISIBLE else View.GONE
        intimacyListAdapter.submitList(sortList)
    }
}
