package ui.recycler.holder

/**
 * Reads and writes a load-more state held as a plain int.
 */
interface LoadMoreStatus {

    fun getLoadMoreStatus(): Int

    fun setLoadMoreStatus(status: Int)

    companion object

}
