package com.galleza.moca.view.drag_photo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The album page's root, over which a photo being dragged is drawn.
 */
class ParentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
