/*
 * Shows recommended users in a RecyclerView and, while more pages may follow, keeps one
 * placeholder row at the end. updateItems replaces or appends a page, drops the previous
 * placeholder before appending, and reports either inserts or a full refresh. Each row's type
 * comes from its item's id, and onAttachedToRecyclerView uses that type to stretch placeholder
 * rows across the grid. Binding runs from onViewAttachedToWindow, and onBindViewHolder forwards to
 * it only for views that are already attached.
 */
package app.discover.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.adapter.DiscoverItemHolder
import com.galleza.moca.model.UserRecommendBean
import com.galleza.moca.view.ItemRecommendView

class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val HOLDER_VIEW_TYPE_EMPTY = -1
        const val HOLDER_VIEW_TYPE_DATA = 0
    }

    private val items = mutableListOf<UserRecommendBean>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type except HOLDER_VIEW_TYPE_EMPTY gets the data holder.
        if (viewType != HOLDER_VIEW_TYPE_EMPTY) {
            return DiscoverItemHolder(ItemRecommendView(parent.context))
        }
        return EmptyViewHolder.create(parent)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val f = recyclerView.layoutManager
        if (f is GridLayoutManager) {
            f.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A placeholder takes all columns (for example 3 of 3), so it sits on a row by
                    // itself, while each data row takes one column.
                    return if(getItemViewType(position) == HOLDER_VIEW_TYPE_EMPTY) f.spanCount else 1
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        bindDiscoverHolder(holder)
    }

    private fun bindDiscoverHolder(holder: RecyclerView.ViewHolder) {
        // adapterPosition is -1 while a holder has no position, so this range check keeps
        // items.get in bounds.
        if (holder.adapterPosition in 0 until itemCount && holder is DiscoverItemHolder) {
            holder.bindUser(items.get(holder.adapterPosition))
        }
    }

    /**
     * This is the live list, and changes made through it send no adapter notifications.
     */
    fun getItems(): MutableList<UserRecommendBean> = items

    fun getItemsRange(start: Int, end: Int): List<UserRecommendBean> {
        if (start < 0 || end > itemCount) {
            return emptyList()
        }
        if (start > end) {
            return emptyList()
        }
        // end is exclusive, so (2, 5) gives items 2 to 4, and the result is a view backed by
        // items.
        return this.items.subList(start, end)
    }

    /**
     * replace -> false 为加载更多
     * return -> true 空数据
     *           false 数据列表不为空
     */
    fun updateItems(list: List<UserRecommendBean>, replace: Boolean, isLoadedAll: Boolean): Boolean {
        if (replace) {
            items.clear()
        } else if (items.lastOrNull() === UserRecommendBean.getEmpty()) {
            // The earlier page's trailing placeholder goes before the next page is appended.
            items.removeAt(items.lastIndex)
            notifyItemRemoved(items.size)
        }
        val oldCount = items.size
        items.addAll(list)
        var itemCount = list.size
        if (!isLoadedAll && items.size > 0) {
            items.add(UserRecommendBean.getEmpty())
            itemCount += 1
        }
        if (replace) {
            notifyAllChanged()
        } else {
            // Example of appending 10 rows to 20 rows plus a placeholder: the placeholder is
            // removed, oldCount is 20, there are 30 rows, and a new placeholder makes 31. That
            // reports 11 rows inserted from position 20.
            notifyRangeChanged(oldCount, itemCount)
        }
        // This is true only when no rows remain, since a placeholder is only added to a non-empty
        // list.
        return items.size <= 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.get(position).id > 0) {
            HOLDER_VIEW_TYPE_DATA
        } else {
            HOLDER_VIEW_TYPE_EMPTY
        }
    }

    /**
     * The second argument is an item count, not an end position.
     */
    private fun notifyRangeChanged(start: Int, end: Int) {
        notifyItemRangeInserted(start, end)
    }

    private fun notifyAllChanged() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemView.isAttachedToWindow) {
            onViewAttachedToWindow(holder)
        }
    }
}
