package com.galleza.recyclerview.gridpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the page indicators of a horizontal grid that pages by [setPageColumn] columns: it
 * follows the recycler view's scroll and keeps the page shown in [mCurrentPage]; subclasses draw.
 */
abstract class BasePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    protected var mRecyclerView: RecyclerView? = null

    protected var mCurrentPage = 0

    private var pageColumn = 1

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val width = recyclerView.width
            if (width == 0) return
            // The page more than half on screen is the current one.
            val page = (recyclerView.computeHorizontalScrollOffset() + width / 2) / width
            if (page != mCurrentPage) setCurrentItem(page)
        }
    }

    fun setPageColumn(column: Int) {
        pageColumn = column.coerceAtLeast(1)
        requestLayout()
        invalidate()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView?.removeOnScrollListener(scrollListener)
        mRecyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        requestLayout()
        invalidate()
    }

    /**
     * Pages of the grid: its columns (items over the grid's rows) over the columns of a page,
     * e.g. 14 items in 2 rows of 3 columns a page give 7 columns and 3 pages.
     */
    fun getPageCount(): Int {
        val recyclerView = mRecyclerView ?: return 0
        val count = recyclerView.adapter?.itemCount ?: 0
        val rows = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val columns = (count + rows - 1) / rows
        return (columns + pageColumn - 1) / pageColumn
    }

    fun setCurrentItem(page: Int) {
        mCurrentPage = page
        invalidate()
    }
}
