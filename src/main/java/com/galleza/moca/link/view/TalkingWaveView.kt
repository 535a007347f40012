/*
 * A plain view whose background is a PulseDrawable; startAnimation and stopAnimation only start
 * and stop that drawable.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.link.animation.PulseDrawable

class TalkingWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val waveDrawable = PulseDrawable()

    fun startAnimation() {
        waveDrawable.start()
    }

    fun stopAnimation() {
        waveDrawable.stop()
    }

    init {
        background = waveDrawable
    }
}
