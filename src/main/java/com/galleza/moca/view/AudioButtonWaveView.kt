package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The backdrop of the voice card's play button on the user page.
 */
class AudioButtonWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
