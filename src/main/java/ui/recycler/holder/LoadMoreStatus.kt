/*
 * Declares a mutable integer load-more status that implementers must hold.
 */
package ui.recycler.holder

interface LoadMoreStatus {

    var loadMoreStatus: Int

    companion object

}
