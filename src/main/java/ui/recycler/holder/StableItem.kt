/*
 * Declares an integer item type and a long identifier for each implementing item.
 */
package ui.recycler.holder

interface StableItem {

    fun getItemType(): Int

    fun getItemId(): Long
}
