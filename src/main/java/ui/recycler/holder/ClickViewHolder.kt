/*
 * Recycler view holder that stores the bound item and position and routes clicks and long clicks
 * on its root view to optional listeners. bind must run before clicks are forwarded, because both
 * handlers do nothing while the item is null.
 */
package ui.recycler.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter

open class ClickViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: T? = null
        private set
    var itemPosition: Int = 0
        private set
    var itemClickListener: BaseNewRecyclerAdapter.OnItemClickListener<T>? = null
    var itemLongClickListener: BaseNewRecyclerAdapter.OnItemLongClickListener<T>? = null

    init {
        itemView.setOnClickListener {
            if (item != null && itemClickListener != null) {
                itemClickListener!!.onItemClick(it, item!!, itemPosition)
            }
        }
        itemView.setOnLongClickListener {
            var keepGoing = false
            if (item != null) {
                if (itemLongClickListener != null) {
                    itemLongClickListener!!.onItemLongClick(it, item!!, itemPosition)
                }
                // the long click is consumed only when a listener is set
                keepGoing = itemLongClickListener != null
            }
            // Returning true consumes the long click. With no item or no listener it returns
            // false, so the view handles the event further.
            keepGoing
        }
    }

    open fun bind(position: Int, data: T) {
        this.item = data
        this.itemPosition = position
    }

    open fun onViewRecycled() {}
}
