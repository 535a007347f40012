/*
 * Throttles row binding while the list scrolls. During any movement it sets the adapter's bind
 * flag. Once scrolling comes to rest, it clears the flag, turns off change animations and rebinds
 * every visible row.
 */
package com.galleza.moca.message.intimacy

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galleza.moca.databinding.IncludeMessageTabBinding
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager

internal class IntimacyScrollListener(
    private val binding: IncludeMessageTabBinding,
    private val fragment: IntimacyListFragment
) : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The bind flag is cleared before the rebind below, and change animations are
                    // switched off, so the visible rows are redrawn without animating.
                    fragment.intimacyListAdapter.setBindFlag(false)
                    (binding.messageRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                    // Rebind the visible rows once scrolling has stopped, so they load what was
                    // skipped while the list moved
                    val layoutManager =
                        binding.messageRecyclerView.layoutManager as SafeLinearLayoutManager
                    // The count covers both ends: with rows 3 to 8 visible, the call is
                    // notifyItemRangeChanged(3, 6).
                    fragment.intimacyListAdapter.notifyItemRangeChanged(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1
                    )
                } else {
                    // Any state other than idle, whether dragging or settling, turns the flag back
                    // on.
                    fragment.intimacyListAdapter.setBindFlag(true)
                }
            }
        }
