package app.home

import i.u.a.b.a.RefreshLayout
import i.u.a.b.d.OnRefreshListener

/**
 * Adapts a lambda to OnRefreshListener, passing the refreshing layout through unchanged.
 */
class RefreshCallbackAdapter(val callback:(refreshLayout:RefreshLayout) -> Unit) : OnRefreshListener{
    override fun onRefresh(refreshLayout: RefreshLayout) {
        callback(refreshLayout)
    }

}
