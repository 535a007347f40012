package app.common.biz.widget.drag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Reorders the photos of a grid by dragging: [onTouch] picks a cell up (after a long press), the
 * cell follows the finger and moves its photo in the list to each cell it passes over, and
 * [onDrop] runs once the cell is let go.
 */
open class DragPhotoDispatcher<T> {
    private var touchHelper: ItemTouchHelper? = null
    private var dragging = false
    private var floatParent: View? = null

    /**
     * Binds the dispatcher to [recyclerView], whose adapter shows [list]; [parent] is the page
     * that must not take the finger away (scroll) while a photo is carried.
     */
    fun initialize(parent: View, context: Context, recyclerView: RecyclerView, list: MutableList<T>, config: DragConfig<T>) {
        floatParent = parent
        val dirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Swipe directions are 0, so a cell can be dragged in all four directions but never swiped
        // away.
        val callback = object : ItemTouchHelper.SimpleCallback(dirs, 0) {
            // Only onTouch starts a drag; the helper's own long-press pick-up stays off.
            override fun isLongPressDragEnabled() = false

            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                val start = from.bindingAdapterPosition
                val end = to.bindingAdapterPosition
                if (!config.canMoveTo(start) || !config.canMoveTo(end)) return false
                // This is a move, not a swap: the cells in between shift by one. For example,
                // moving 0 to 2 turns [a, b, c] into [b, c, a].
                list.add(end, list.removeAt(start))
                rv.adapter?.notifyItemMoved(start, end)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(rv, viewHolder)
                // The flag makes onDrop run once per pick-up and gives the page its scrolling
                // back.
                if (dragging) {
                    dragging = false
                    (floatParent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
                    onDrop()
                }
            }
        }
        touchHelper = ItemTouchHelper(callback).also { it.attachToRecyclerView(recyclerView) }
    }

    /** Picks [holder]'s photo up; nothing happens before [initialize]. */
    fun onTouch(holder: DragPhotoHolder) {
        val helper = touchHelper ?: return
        // It is set before startDrag, so clearView sees it when the drag ends.
        dragging = true
        (floatParent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
        helper.startDrag(holder)
    }

    /** The photo was let go; the list already holds the new order. */
    open fun onDrop() {}
}
