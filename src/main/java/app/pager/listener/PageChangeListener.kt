/*
 * Callback contract for pager scroll-state changes and page selection.
 */
package app.pager.listener

interface PageChangeListener {
    fun onPageScrollStateChanged(state: Int)
    fun onPageSelected(position: Int)
}
