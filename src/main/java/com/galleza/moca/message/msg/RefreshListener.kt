/*
 * Forwards each pull-to-refresh gesture to the fragment's refreshConversationList, handing it the
 * list, refresh layout and empty view from the bound layout.
 */
package com.galleza.moca.message.msg

import com.galleza.moca.databinding.IncludeMessageTabOnlineNoticeBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshListener(
    private val binding: IncludeMessageTabOnlineNoticeBinding,
    private val fragment: MsgListFragment
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshConversationList(binding.messageRecyclerView, binding.messageSmartRefreshLayout, binding.messageEmptyView)
    }
}
