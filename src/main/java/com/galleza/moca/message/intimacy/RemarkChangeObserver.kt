/*
 * When a remark update arrives, it searches the adapter's current list on the IO dispatcher for
 * the conversation whose tid equals the remark's uid. It then switches to the main thread and
 * redraws that single row, but only if the row is visible on screen.
 */
package com.galleza.moca.message.intimacy

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galleza.moca.databinding.IncludeMessageTabBinding
import com.galleza.moca.http.RemarkBean
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemarkChangeObserver<T>(
    private val binding: IncludeMessageTabBinding,
    private val fragment: IntimacyListFragment
) : Observer<RemarkBean> {
            override fun onChanged(t: RemarkBean) {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val entityDiffs =
                        fragment.intimacyListAdapter.differ.currentList
                    // indexOfFirst returns -1 when no row matches. If several rows share the tid,
                    // only the first one is used.
                    val index = entityDiffs.indexOfFirst {
                        it.tid == t.uid
                    }

                    if (index >= 0) {
                        // Only redraw the changed conversation when it is on screen
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            val layoutManager =
                                binding.messageRecyclerView.layoutManager as SafeLinearLayoutManager
                            val startPosition = layoutManager.findFirstVisibleItemPosition()
                            val endPosition = layoutManager.findLastVisibleItemPosition()

                            // Both bounds are inclusive. With rows 4 to 9 visible, index 9 is
                            // redrawn and index 10 is not.
                            if (startPosition <= index && endPosition >= index) {
                                fragment.intimacyListAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
