/*
 * Lays out message footer lines in a vertical column, plain strings first and then highlighted
 * entries, each in its own 12sp centred text view with 14dp top padding. Each setTextList call
 * clears the column and rebuilds it. Highlighted views are added empty straight away, which keeps
 * their order, and receive their styled text later from a background coroutine.
 */
package com.galleza.moca.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.autotrack.context.GlobalContext
import app.date.viewLifecycleJob
import app.message.IMExtraCommentHighlight
import com.galleza.moca.R
import com.galleza.moca.util.analyzeHighlights as buildHighlightText
import com.galleza.moca.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class MessageExtraCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }

    private fun createTextView(): TextView {
        return TextView(context).apply {
            textSize = 12f
            setTextColor(GlobalContext.getContext().getColor(R.color.color_FF8294AA))
            gravity = Gravity.CENTER
            setPadding(
                0,
                dpToPx(14),
                0,
                0
            )
        }
    }

    fun setTextList(textList: List<String>, highlightList: List<IMExtraCommentHighlight>) {
        removeAllViews()
        textList.forEach { text: String ->
            addView(createTextView().apply {
                setText(text)
            })
        }
        highlightList.forEach { highlight ->
            val content = highlight.content
            val highlights = highlight.highlights
            val view = createTextView()
            GlobalScope.launch(Dispatchers.Default) {
                // The highlighted text is built off the main thread with a 300 ms limit, and null
                // content or highlights become empty values. If the limit runs out, this coroutine
                // is cancelled and the view stays blank.
                val ssb = withTimeout(300) { buildHighlightText(content.orEmpty(), highlights.orEmpty()) }
                viewLifecycleJob(launch(Dispatchers.Main) {
                    view.text = ssb
                    // LinkMovementMethod lets any clickable spans in the built text respond to
                    // taps.
                    view.movementMethod = LinkMovementMethod.getInstance()
                }, this@MessageExtraCommentView)
            }
            addView(view)
        }
    }
}
