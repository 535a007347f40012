package app.common.biz.widget.drag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid cell that [DragPhotoDispatcher] can pick up and move.
 */
open class DragPhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
