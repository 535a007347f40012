/*
 * Wraps a subclass's item list so the RecyclerView shows at most one header row before the real
 * items and one footer row after them. All header views share a single row, as do all footer
 * views. Each such row is a vertical LinearLayout held by a HeaderViewHolder that re-adds its
 * views on every bind. Adapter positions become real positions by subtracting the header row, and
 * subclasses handle counts, types, creation and binding for the real items only.
 */
package app.components

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

abstract class HeaderFooterAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headerViews = arrayListOf<View>()
    private val footerViews = arrayListOf<View>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(LinearLayout(parent.context).apply { this.orientation = LinearLayout.VERTICAL }, headerViews)
            TYPE_FOOTER -> HeaderViewHolder(LinearLayout(parent.context).apply { this.orientation = LinearLayout.VERTICAL }, footerViews)
            else -> onCreateRealViewHolder(parent, viewType)
        }
    }

    /**
     * With 2 header views, 5 real items and 1 footer view, the count is 7: position 0 is the
     * header, 1 to 5 map to real positions 0 to 4, and 6 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderPosition(position) -> TYPE_HEADER
            isFooter(position) -> TYPE_FOOTER
            else -> getRealItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return getHeaderCount() + getRealItemCount() + getFooterCount()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is HeaderViewHolder) return
        (holder as? T)?.let {
            onAttachRealViewHolder(it, getRealPosition(holder.adapterPosition))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindHeaders()
            else -> (holder as? T)?.let { onBindRealViewHolder(it, getRealPosition(position)) }
        }
    }

    abstract fun getRealItemCount(): Int
    abstract fun getRealItemViewType(position: Int): Int
    abstract fun onBindRealViewHolder(holder: T, realPosition: Int)
    abstract fun onCreateRealViewHolder(parent: ViewGroup, viewType: Int): T
    open fun onAttachRealViewHolder(holder: T, realPosition: Int) {}

    fun addHeader(header: View) {
        headerViews.add(header)
    }

    /**
     * Changing the header list does not notify the adapter, so the row only appears, disappears or
     * rebinds after the caller issues a notify call.
     */
    fun removeHeader(header: View) {
        headerViews.remove(header)
    }

    fun isHeader(header: View) = headerViews.contains(header)

    fun isFooter(position: Int): Boolean {
        return footerViews.isNotEmpty() && position == getRealItemCount() + getHeaderCount()
    }

    private fun isHeaderPosition(position: Int) = headerViews.isNotEmpty() && position == 0

    private fun getHeaderCount() = if (headerViews.isNotEmpty()) 1 else 0


    private fun getFooterCount() = if (footerViews.isNotEmpty()) 1 else 0

    private fun getRealPosition(position: Int) = position - getHeaderCount()

    companion object {
        // These negative values keep the extra rows apart from real types, as long as
        // getRealItemViewType never returns -100 or -200.
        private const val TYPE_HEADER = -100
        private const val TYPE_FOOTER = -200
    }
}
