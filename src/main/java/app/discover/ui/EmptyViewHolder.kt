/*
 * Builds the placeholder row holder that DiscoverAdapter uses for items without a positive id. It
 * inflates the layout without attaching it to the parent and fills its text from a string
 * resource.
 */
package app.discover.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.R

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_recommend_empty, parent, false)
            // The !! throws if the layout has no tv_empty_show.
            val typeTextView = view.findViewById<TextView>(R.id.tv_empty_show)!!
            typeTextView.text = view.resources.getString(R.string.discover_empty_show)
            return EmptyViewHolder(view)
        }
    }

}
