package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ViewFlipper

/**
 * ViewFlipper that starts flipping when an adapter is set and flips again when the adapter reports
 * a data change. Each flip asks the adapter for a view holder and advances only when the adapter
 * count is above one.
 */
class RollScreenLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    var dataChangesListener: () -> Unit = {
        if (!isFlipping) startFlipping()
    }

    var adapter: Adapter<*>? = null
        set(value) {
            field = value
            value?.registerObserver(dataChangesListener)
            startFlipping()
        }

    override fun showNext() {
        adapter?.createViewHolder(this)
        if ((adapter?.count ?: 0) > 1) {
            super.showNext()
        }
    }

    abstract class Adapter<T> {
        fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder()
        fun registerObserver(onChanged: () -> Unit) {
        }
        val count get() = 1
    }

    class ViewHolder
}
