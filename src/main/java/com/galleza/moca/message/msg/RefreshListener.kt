package com.galleza.moca.message.msg

import com.galleza.moca.databinding.IncludeMessageTabOnlineNoticeBinding
import i.u.a.b.a.j_2
import i.u.a.b.d.c

/**
 * Refresh callback that reloads the conversation list; the refresh layout passed in is ignored and
 * the binding's own views are used.
 */
class RefreshListener(
    private val binding: IncludeMessageTabOnlineNoticeBinding,
    private val fragment: MsgListFragment
) : c {
    override fun f(refreshLayout: j_2?) {
        fragment.refreshConversationList(binding.messageRecyclerView, binding.messageSmartRefreshLayout, binding.messageEmptyView)
    }
}
