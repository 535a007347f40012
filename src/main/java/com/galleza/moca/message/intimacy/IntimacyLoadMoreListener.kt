/*
 * Handles the load-more gesture. It advances the fragment's shared page counter, which the refresh
 * listener resets to 1, and then has the fragment refresh the list into the binding's refresh
 * layout and empty view.
 */
package com.galleza.moca.message.intimacy

import com.galleza.moca.databinding.IncludeMessageTabBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

internal class IntimacyLoadMoreListener(
    private val binding: IncludeMessageTabBinding,
    private val fragment: IntimacyListFragment
) : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                fragment.page++
                fragment.refreshIntimacyList(binding.messageSmartRefreshLayout, binding.messageEmptyView)
            }
        }
