/*
 * Tells the fragment's adapter whether the list is scrolling. Whenever scrolling stops, it also
 * reports which positions are visible.
 */
package com.galleza.moca.message.msg

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galleza.moca.databinding.IncludeMessageTabOnlineNoticeBinding
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager

class ScrollListener(
    private val binding: IncludeMessageTabOnlineNoticeBinding,
    private val fragment: MsgListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.readAdapter().setScrolling(false)
            (binding.messageRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val layoutManager = binding.messageRecyclerView.layoutManager as SafeLinearLayoutManager
            // The range is read only once the list is at rest, so the adapter gets the rows
            // actually on screen.
            fragment.readAdapter().updateVisibleRange(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
            )
        } else {
            // Dragging and settling both count as scrolling.
            fragment.readAdapter().setScrolling(true)
        }
    }
}
