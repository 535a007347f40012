/*
 * Holds a RecyclerView item's avatar view, looked up once at creation; it is null if the layout
 * has no avatar_img view.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.R
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

internal class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val avatar: SafetySimpleDraweeView?

    init {
        avatar = itemView.findViewById(R.id.avatar_img) as SafetySimpleDraweeView?
    }
}
