/*
 * RecyclerView adapter over a replaceable list with an optional header row, an optional footer row
 * and scroll-triggered loading. A position maps to data index position minus headerCount. For
 * example, with a header, three items and a footer, getItemCount is 5: position 0 is HEAD,
 * positions 1 to 3 are items 0 to 2, and position 4 is FOOT. Subclasses register layouts per view
 * type and build item holders. The loadMoreView status gates paging: scrolling sets it to 1, and
 * addMoreData or setData put it back to 0.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.holder.ClickViewHolder
import ui.recycler.holder.LoadMoreStatus
import ui.recycler.holder.Refreshable
import ui.recycler.holder.StableItem
import app.autotrack.log.Logger

abstract class BaseNewRecyclerAdapter<T> : RecyclerView.Adapter<ClickViewHolder<T>>() {
    /**
     * Maps a view type to a layout id; a type with no entry reads as 0, which onCreateViewHolder
     * turns into an empty Space.
     */
    private val typeArray: SparseIntArray by lazy {
        SparseIntArray()
    }
    var loadMoreEnabled = false
    private var loadMoreListener: Refreshable? = null
    /**
     * Replaced rather than changed in place; addMoreData builds a new list.
     */
    private var data: List<T> = emptyList()
    private var itemClickListener: OnItemClickListener<T>? = null
    private var itemLongClickListener: OnItemLongClickListener<T>? = null

    var headerView: LinearLayout? = null
    var footerView: LinearLayout? = null

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, item: T, position: Int)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(view: View, item: T, position: Int)
    }

    // 加载状态：0 空闲，1 加载中
    var loadMoreView: LoadMoreStatus? = null

    fun addMoreData(moreData: List<T>) {
        // Adapter position of the first new row: with a header and five items it is 6.
        val startPosition = data.size + headerCount
        data = data + moreData
        // Clears the in-progress flag only when loading; other states such as 3 stay as they are.
        if (loadMoreView?.loadMoreStatus == 1) {
            loadMoreView?.loadMoreStatus = 0
        }
        notifyItemRangeInserted(startPosition, moreData.size)
    }

    protected fun setDefaultLayout(layoutId: Int) = setLayoutForType(DEFAULT, layoutId)

    protected fun setLayoutForType(type: Int, layoutId: Int) {
        typeArray.put(type, layoutId)
    }

    fun getData(): List<T> = data

    val footerCount: Int get() = if (footerView == null) 0 else 1

    val headerCount: Int get() = if (headerView == null) 0 else 1

    fun getLoadMoreListener(): Refreshable? = loadMoreListener

    override fun onBindViewHolder(holder: ClickViewHolder<T>, position: Int) {
        // Header and footer rows are never bound; pos < 0 is the header, and pos >= data.size is
        // the footer or an EMPTY row.
        val pos = position - headerCount
        if (pos < 0) return
        if (pos < data.size) {
            holder.bind(pos, getData()[pos])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickViewHolder<T> {
        if (viewType == HEAD) {
            headerView?.let {
                // The header and footer are single View instances reused as holder roots, so they
                // are removed from the RecyclerView first; a View cannot have two parents.
                parent.removeView(it)
                return ClickViewHolder(it)
            }
        }

        if (viewType == FOOT) {
            footerView?.let {
                parent.removeView(it)
                return ClickViewHolder(it)
            }
        }
        val resourceId = typeArray[viewType]

        // If the type has no registered layout, including HEAD or FOOT with no view set, the row
        // falls back to a Space.
        val view = if (resourceId > 0) {
            LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
        } else {
            Logger.error("onCreateViewHolder layout is not exist! view type=$viewType")
            // 返回一个无用的Space
            Space(parent.context)
        }
        // An EMPTY row gets a plain holder only when a layout is registered for it; otherwise the
        // subclass receives the view, which may be the Space.
        val viewHolder = if (viewType == EMPTY && resourceId > 0) {
            ClickViewHolder<T>(view)
        } else {
            onCreateItemViewHolder(view, viewType)
        }
        // Listeners are copied when the holder is created, so a listener set later reaches only
        // holders created after that.
        viewHolder.itemClickListener = itemClickListener
        viewHolder.itemLongClickListener = itemLongClickListener
        return viewHolder
    }

    fun isLoadMoreEnabled() = loadMoreEnabled

    override fun onViewRecycled(holder: ClickViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    abstract fun onCreateItemViewHolder(view: View, viewType: Int): ClickViewHolder<T>

    fun setData(data: List<T>) {
        this.data = data
        // Always back to idle, even if status was 3.
        loadMoreView?.loadMoreStatus = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size + headerCount + footerCount

    override fun getItemId(position: Int): Long {
        val pos = position - headerCount
        return when {
            pos < 0 -> HEAD_ID
            // The footer is checked before the data range, because its pos equals data.size.
            footerCount > 0 && position == getItemCount() - 1 -> FOOT_ID
            pos >= getData().size -> position.toLong()
            // Items implementing StableItem supply their own id; other rows use their position,
            // which moves when rows are inserted above them.
            getData()[pos] is StableItem -> (getData()[pos] as StableItem).getItemId()
            else -> position.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        var type = DEFAULT
        val pos = position - headerCount
        when {
            pos < 0 -> type = HEAD
            footerCount > 0 && position == getItemCount() - 1 -> type = FOOT
            pos >= getData().size -> {
                type = EMPTY
                Logger.debug("getItemViewType $position is index out of data size ${getData().size}")
            }
            // Data items that are not StableItem keep DEFAULT, so they use the layout set through
            // setDefaultLayout.
            getData()[pos] is StableItem -> type = (getData()[pos] as StableItem).getItemType()
        }
        return type
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener<T>?) {
        this.itemClickListener = itemClickListener
    }

    fun setItemLongClickListener(itemLongClickListener: OnItemLongClickListener<T>?) {
        this.itemLongClickListener = itemLongClickListener
    }

    companion object {
        const val HEAD = -102
        const val FOOT = -103
        const val EMPTY = -100
        const val DEFAULT = -101

        const val HEAD_ID = -1000L
        const val FOOT_ID = -1001L
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on downward scroll, and a status of 1 blocks repeat requests until
                // new data resets it.
                if (dy > 0 && isLoadMoreEnabled() && getLoadMoreListener() != null && loadMoreView?.loadMoreStatus != 1) {
                    // Needs a LinearLayoutManager or a subclass of it such as GridLayoutManager;
                    // any other layout manager fails this cast.
                    val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val totalItemCount = itemCount
                    val thresholdCount = footerCount
                    // With ten items, a header and a footer (12 rows), this trips when position
                    // 11, the footer, becomes visible; with no footer, when the last visible
                    // position reaches itemCount.
                    if (visibleItemCount >= (totalItemCount - thresholdCount)) {
                        loadMoreView?.loadMoreStatus = 1
                        getLoadMoreListener()?.refresh()
                    }
                }
            }
        })
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) return
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (val viewType = getItemViewType(position)) {
                    // The header and footer span the full grid width; other rows take the size
                    // from spanSizeOf.
                    HEAD, FOOT -> layoutManager.spanCount
                    else -> spanSizeOf(viewType)
                }
            }
        }
    }

    /**
     * Override to give a view type more than one grid column; it only applies under a
     * GridLayoutManager.
     */
    open fun spanSizeOf(viewType: Int) = 1


}
