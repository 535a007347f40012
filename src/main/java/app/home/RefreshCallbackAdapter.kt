/*
 * Adapts a lambda to OnRefreshListener, forwarding the refresh layout that triggered the
 * pull-to-refresh.
 */
package app.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshCallbackAdapter(val callback:(refreshLayout:RefreshLayout) -> Unit) : OnRefreshListener{
    override fun onRefresh(refreshLayout: RefreshLayout) {
        callback(refreshLayout)
    }

}
