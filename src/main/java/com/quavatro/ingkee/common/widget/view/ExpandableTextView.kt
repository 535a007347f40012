/*
 * TextView that shows originalText cut to collapsedMaxLines with the ellipsis and a tappable
 * expandLabel, or shows the full text followed by a tappable collapseLabel. setExpand sets
 * maxLines, restores originalText and registers a one-shot layout listener. After the next layout
 * the view has a measured width, and applyExpandableText measures the text with a StaticLayout and
 * rewrites it with the label span. Tapping the label calls setExpand with the opposite state, so
 * the cycle repeats. The public fields are read on each toggle and layout pass.
 */
package com.quavatro.ingkee.common.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import com.galleza.moca.formatLog

/**
 * 可折叠的文本框
 */
class ExpandableTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var originalText: String = ""
    var ellipsis: String = ""
    var collapsedMaxLines: Int = -1
    private var expanded: Boolean = false
    var expandLabel: String = ""
    var collapseLabel: String = ""


    /**
     * 应用折叠展开样式
     */
    @SuppressLint("SetTextI18n")
    private fun applyExpandableText(tv: TextView) {
        val text = tv.text
        val label = if (expanded) collapseLabel else expandLabel
        val collapseText: SpannableString = if (expanded) {
            SpannableString("$text$label")
        } else {
            // The width available for text is the measured width minus the start and end padding,
            // which is the width the view wraps to.
            val tvWidth = tv.measuredWidth - tv.paddingStart - tv.paddingEnd
            val staticLayout = StaticLayout(
                text, tv.paint, tvWidth, Layout.Alignment.ALIGN_NORMAL,
                tv.lineSpacingMultiplier, tv.lineSpacingExtra, false
            )
            val lineCount = staticLayout.lineCount
            Logger.d(formatLog("width=${tvWidth}, lines=$lineCount"))
            // When the text fits in collapsedMaxLines, no label is added and the view keeps
            // originalText as it is.
            if (lineCount <= collapsedMaxLines)
                return
            val collapseTextEndIndex = staticLayout.getLineEnd(collapsedMaxLines - 1)
            // The text is cut where line collapsedMaxLines ends, minus the label length plus one,
            // to make room for the ellipsis and the label. For example, with collapsedMaxLines 3,
            // line index 2 ending at 120 and a 4-character label, characters 0 to 114 are kept.
            val subString = text.subSequence(0, collapseTextEndIndex - (label.length + 1)).toString()
            SpannableString("$subString$ellipsis$label")
        }
        // The label is always the suffix, so its span covers the last label.length characters in
        // both states.
        val clickLabelStartIndex = collapseText.length - label.length
        collapseText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick(widget)) return
                Logger.d(formatLog("isExpanded=${expanded}"))
                setExpand(!expanded)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF3475F2")
                ds.isUnderlineText = false
            }

        },
            clickLabelStartIndex, clickLabelStartIndex + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = collapseText
    }

    @Synchronized
    fun setExpand(expand: Boolean) {
        expanded = expand
        when (expand) {
            true -> maxLines = Integer.MAX_VALUE
            else -> maxLines = collapsedMaxLines
        }
        // Resetting to originalText means applyExpandableText starts from the plain text, not from
        // text that already carries a label.
        text = originalText
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so the rewrite runs only once per setExpand
                // call, on the first layout after the text reset.
                v.removeOnLayoutChangeListener(this)
                applyExpandableText(this@ExpandableTextView)
            }
        })
    }
}
