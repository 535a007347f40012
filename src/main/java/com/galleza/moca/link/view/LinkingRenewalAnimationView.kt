/*
 * Stacks four ImageViews that share the renewal drawable and keeps them in imageViews, so other
 * code can animate each one separately.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.galleza.moca.R

class LinkingRenewalAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageViews = arrayListOf<View>()

    init {
        repeat(4) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_linking_renewal)
            imageViews += imageView
            addView(imageView)
        }
    }
}
