/*
 * A row view that inflates item_voice_spinner into itself and lets callers set the text of its
 * tvName label.
 */
package com.galleza.moca.spinner


import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galleza.moca.R

class ItemVoiceSpinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.item_voice_spinner, this)
    }

    fun setContent(textStr: String?) {
        // requireViewById throws if tvName is missing from the layout, and a null textStr shows
        // the fixed fallback string instead.
        ViewCompat.requireViewById<TextView>(this, R.id.tvName).text = textStr ?: "¬"
    }
}
