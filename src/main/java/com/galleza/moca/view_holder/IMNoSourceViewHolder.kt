/*
 * When constructed, hides the ding_line view if it exists, plus the avatar, error and status
 * views, leaving subclasses to supply the visible content.
 */
package com.galleza.moca.view_holder

import android.view.View
import android.widget.TextView
import com.galleza.moca.R

/**
 * 无来源IM消息，没有源内容
 */
abstract class IMNoSourceViewHolder(itemView: View) : IMMessageViewHolder(itemView) {

    init {
        itemView.findViewById<TextView>(R.id.ding_line)?.visibility = View.GONE
        avatar.visibility = View.GONE
        error.visibility = View.GONE
        status.visibility = View.GONE
    }
}
