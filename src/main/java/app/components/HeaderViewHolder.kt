/*
 * Shows a shared list of views inside one container row; each bind empties the container and
 * re-adds every listed view in list order.
 */
package app.components

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.log.Logger
import com.galleza.moca.formatLog

internal class HeaderViewHolder(val view: ViewGroup, val viewList: MutableList<out View>) : RecyclerView.ViewHolder(view) {
    fun bindHeaders() {
        Logger.debug(formatLog("HeaderView count ${viewList.size}"))
        view.removeAllViews()
        for (v in viewList) {
            view.addView(v)
        }
    }
}
