/*
 * Turns each accepted range of a SpannableStringBuilder into an image span built from the bean's
 * URL, with the width passed through dpToPx; registered as action type 1.
 */
package com.galleza.moca.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import kotlin.Pair

class DefaultImageAction : HighlightAction<DefaultImageActionBean>(
    DefaultImageActionBean::class.java,
    1
) {
    override suspend fun executeAction(
        builder: SpannableStringBuilder,
        bean: DefaultImageActionBean,
        appliedRanges: List<Pair<Int, Int>>
    ) {
        appliedRanges.forEach { range ->
            val (start, end) = range
            builder.setSpan(
                bean.url.fetchImageSpan(dpToPx(bean.width)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The nullable cast keeps the null check live, since Gson can leave url null when the JSON
     * omits it.
     */
    override fun isValid(param: DefaultImageActionBean): Boolean =
        @Suppress("USELESS_CAST")
        (param.url as String?)?.isNotBlank() == true && param.width >= 1
}
