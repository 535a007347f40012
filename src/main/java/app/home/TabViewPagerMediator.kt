/*
 * Adapts a lambda to OnLoadMoreListener, forwarding the refresh layout whenever it asks for more
 * items.
 */
package app.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class TabViewPagerMediator(val callback:(refreshLayout:RefreshLayout) -> Unit) : OnLoadMoreListener{

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        callback(refreshLayout)
    }
}
