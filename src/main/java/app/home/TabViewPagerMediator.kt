package app.home

import i.u.a.b.a.RefreshLayout
import i.u.a.b.d.OnLoadMoreListener

/**
 * Adapts a lambda to OnLoadMoreListener, passing the layout that triggered load-more straight
 * through.
 */
class TabViewPagerMediator(val callback:(refreshLayout:RefreshLayout) -> Unit) : OnLoadMoreListener{

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        callback(refreshLayout)
    }
}
