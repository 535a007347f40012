package com.galleza.moca.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galleza.moca.R

/**
 * Shown while a voice message records: a bar that grows with the microphone level, the seconds
 * recorded, and whether letting go now sends or cancels.
 */
class VoiceRecordAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val volumeView = View(context)
    private val secondText = TextView(context)
    private val statusText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(volumeView, LayoutParams(size, size))
        addView(secondText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(statusText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        secondText.setTextColor(Color.WHITE)
        statusText.setTextColor(Color.WHITE)
        setCancelStatus(false)
        setVolume(0)
    }

    /**
     * [amplitude] is the recorder's maximum amplitude since the last call (0 to 32767).
     */
    fun setVolume(amplitude: Int?) {
        val level = (amplitude ?: 0).coerceIn(0, 32767) / 32767f
        volumeView.scaleY = 0.2f + 0.8f * level
    }

    fun setCancelStatus(cancel: Boolean) {
        statusText.setText(if (cancel) R.string.up_cancel_send else R.string.up_scroll_cancel_send)
        volumeView.setBackgroundColor(if (cancel) Color.rgb(0xE5, 0x39, 0x35) else Color.rgb(0x43, 0xA0, 0x47))
    }

    fun setSecond(text: String) {
        secondText.text = text
    }
}
