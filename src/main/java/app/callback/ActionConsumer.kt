package app.callback

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Adapts a Kotlin lambda to OnRefreshListener by forwarding every call to it.
 */
class ActionConsumer(@JvmField val callback: (RefreshLayout) -> Unit) : OnRefreshListener {
    override fun onRefresh(any: RefreshLayout) {
        callback(any)
    }
}
