/*
 * Declares a single refresh operation that implementers must carry out.
 */
package ui.recycler.holder

interface Refreshable {

    fun refresh()
}
