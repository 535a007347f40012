package lib.app.common.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages a horizontal grid of [setRow] rows by [setColumn] columns: a scroll that stops between
 * pages settles on the nearer page, and the last page is padded so that it can start at the edge.
 */
class ChargeItemDecoration : RecyclerView.ItemDecoration() {

    private var row = 1
    private var column = 1
    private var recyclerView: RecyclerView? = null

    private val pageSnapper = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val width = recyclerView.width
            if (newState != RecyclerView.SCROLL_STATE_IDLE || width == 0) return
            val offset = recyclerView.computeHorizontalScrollOffset()
            val page = (offset + width / 2) / width
            val dx = page * width - offset
            if (dx != 0) recyclerView.smoothScrollBy(dx, 0)
        }
    }

    fun setRow(row: Int) {
        this.row = row.coerceAtLeast(1)
    }

    fun setColumn(column: Int) {
        this.column = column.coerceAtLeast(1)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.let {
            it.removeItemDecoration(this)
            it.removeOnScrollListener(pageSnapper)
        }
        this.recyclerView = recyclerView
        recyclerView.addItemDecoration(this)
        recyclerView.addOnScrollListener(pageSnapper)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        if (position == RecyclerView.NO_POSITION || count == 0) return
        val columns = (count + row - 1) / row
        // Columns the last page lacks, e.g. 7 columns in pages of 3 leave it 2 short.
        val missing = (column - columns % column) % column
        if (missing > 0 && position / row == columns - 1) {
            outRect.right = missing * parent.width / column
        }
    }
}
