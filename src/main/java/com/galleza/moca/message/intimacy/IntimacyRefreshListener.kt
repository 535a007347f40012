/*
 * Handles pull-to-refresh by setting the fragment's shared page counter back to 1, undoing any
 * load-more increments. It then has the fragment refresh the list into the binding's refresh
 * layout and empty view.
 */
package com.galleza.moca.message.intimacy

import com.galleza.moca.databinding.IncludeMessageTabBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

internal class IntimacyRefreshListener(
    private val binding: IncludeMessageTabBinding,
    private val fragment: IntimacyListFragment
) : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                fragment.page = 1
                fragment.refreshIntimacyList(binding.messageSmartRefreshLayout, binding.messageEmptyView)
            }
        }
