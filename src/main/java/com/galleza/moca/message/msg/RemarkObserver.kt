/*
 * When a remark changes, finds the conversation row whose tid equals the remark's uid and redraws
 * it if that row is on screen. The search over the adapter's current list runs on a background
 * dispatcher. The visibility check and refresh then move to the main thread because they touch the
 * RecyclerView.
 */
package com.galleza.moca.message.msg

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galleza.moca.http.RemarkBean
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemarkObserver(private val fragment: MsgListFragment) : Observer<RemarkBean> {
    override fun onChanged(remark: RemarkBean) {
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            val list = fragment.readAdapter().mDiffer.currentList
            val index = list.indexOfFirst {
                it.tid == remark.uid
            }
            // With no matching row, indexOfFirst gives -1 and nothing is refreshed.
            if (index >= 0) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    val layoutManager = fragment.readBinding().messageRecyclerView.layoutManager as SafeLinearLayoutManager
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    // Only refresh the row when it is currently on screen
                    if (first <= index && last >= index) {
                        fragment.readAdapter().refreshItem(index)
                    }
                }
            }
        }
    }
}
