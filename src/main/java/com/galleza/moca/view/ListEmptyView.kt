/*
 * Builds a centered vertical column of an image and two text lines in code, with no layout file.
 * Each child starts hidden, and only its own setter shows it. The three setters are independent
 * and may be called in any order. Each one decides its child's visibility from the value it is
 * given.
 */
package com.galleza.moca.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * What a list shows when it has nothing: an icon, a title and a subtitle, each hidden while empty.
 */
class ListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val subTitleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Hidden from the start so that a view with no icon takes no space above the title.
        iconView.visibility = View.GONE
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.setTextColor(Color.DKGRAY)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.gravity = Gravity.CENTER
        titleView.visibility = View.GONE
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        subTitleView.setTextColor(Color.GRAY)
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        subTitleView.gravity = Gravity.CENTER
        subTitleView.visibility = View.GONE
        addView(subTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setEmptyIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        // A null drawable both clears the image and collapses the view, so the texts move up.
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        // Null and "" both count as empty and collapse the line; a string of spaces still shows.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubTitle(subTitle: CharSequence?) {
        subTitleView.text = subTitle
        // Same rule as the title: e.g. setSubTitle("") hides the line, and any non-empty text
        // shows it again.
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
