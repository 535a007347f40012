package app.common.biz.widget.drag

/**
 * What a photo drag may reorder: the cells of the grid that hold [photos]. A cell after them
 * (an "add" cell) is neither dragged nor dropped on.
 */
class DragConfig<T>(private val photos: List<T>) {
    /**
     * False for NO_POSITION (-1) and for the add cell at photos.size, so neither can move.
     */
    fun canMoveTo(position: Int) = position in photos.indices
}
