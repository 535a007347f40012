/*
 * Refreshes the message list when a remark changes. On each RemarkBean it first asks the activity
 * to observe user and intimacy again. It then scans the adapter's current list on a background
 * dispatcher for the first message whose userId equals the bean's uid. On the main thread it
 * notifies that row as changed, but only if the row lies inside the visible range.
 */
package com.galleza.moca

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galleza.moca.http.RemarkBean
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemarkObserver<T>(val activity: IMMessageListActivity) : Observer<RemarkBean> {
    override fun onChanged(t: RemarkBean) {
        activity.observeUserAndIntimacy()

        activity.lifecycleScope.launch(Dispatchers.Default) {
            activity.messageAdapter?.differ?.currentList?.let {
                val size = it.size

                // Only the first matching index is handled because of the break below, so later
                // messages from the same user are not refreshed.
                for (index in 0 until size) {
                    val message = it[index]
                    val userId = message.userId

                    if (userId == t.uid) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            val layoutManager =
                                activity.binding.messageListContent.layoutManager as SafeLinearLayoutManager
                            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                            // 只刷新显示在屏幕上的user
                            if (firstVisibleItemPosition <= index &&
                                lastVisibleItemPosition >= index
                            ) {
                                activity.messageAdapter?.notifyItemChanged(index)
                            }
                        }
                        break
                    }
                }
            }
        }
    }
}
