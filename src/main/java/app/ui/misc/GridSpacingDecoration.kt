/*
 * Spaces grid items evenly across spanCount columns and adds topSpacing above every row but the
 * first.
 */
package app.ui.misc

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration constructor(private val spanCount: Int, private val spacing: Int, private val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // This is each item's left plus right share; for example, spanCount 3 and spacing 10 give
        // 13, so the columns get left/right 10/3, 7/6 and 4/9.
        val spanSize = spacing * (spanCount + 1) / spanCount
        outRect.left = spacing * (pos % spanCount + 1) - (pos % spanCount * spanSize)
        outRect.right = spanSize * (pos % spanCount + 1) - spacing * (pos % spanCount + 1)
        if (pos >= spanCount) {
            outRect.top = topSpacing
        }
    }
}
