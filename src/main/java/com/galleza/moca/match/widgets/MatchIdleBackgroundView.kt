package com.galleza.moca.match.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The backdrop of the idle match screen, behind the wheel; it draws only its background.
 */
class MatchIdleBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
