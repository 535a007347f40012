/*
 * Gathers text replacements while beans are validated and applies them all at once on the last
 * execute call. isValid records one replacement for each inherited range of every bean whose text
 * is non-null, and it counts those beans. executeAction counts its own calls and rewrites the
 * builder once the two counts match. The counters and list are private and are never cleared, so
 * they accumulate for as long as the instance lives.
 */
package app.date

import android.text.SpannableStringBuilder
import com.galleza.moca.util.DefaultReplaceActionBean
import com.galleza.moca.util.HighlightAction

class ReplaceHighlightAction : HighlightAction<DefaultReplaceActionBean>(DefaultReplaceActionBean::class.java,
    2) {

    /**
     * The number of beans accepted by isValid, which appliedCount must reach.
     */
    private var expectedCount = 0
    private var appliedCount = 0
    private val replacements = ArrayList<ReplaceData>()

    override fun isValid(param: DefaultReplaceActionBean): Boolean {
        return param.text?.also {
            collectReplacements(it)
            expectedCount++
        } != null
    }

    private fun applyReplacements(builder: SpannableStringBuilder) {
        replacements.sortedWith(ReplaceComparator()).forEach {
            builder.replace(it.start, it.end, it.text)
        }
    }

    override suspend fun executeAction(source: SpannableStringBuilder, bean: DefaultReplaceActionBean, ranges: List<Pair<Int, Int>>) {
        // For example, with two valid beans the first call only increments the count; the second
        // call reaches 2 and applies every recorded replacement.
        appliedCount++
        if (appliedCount == expectedCount) {
            applyReplacements(source)
        }
    }

    private fun collectReplacements(text: String) {
        // The base class's ranges is read here, at validation time; when it is null, nothing is
        // recorded for this bean.
        ranges?.forEach {
            replacements.add(ReplaceData(it.first, it.second, text))
        }
    }

    // Orders replacements from the last start position to the first, so earlier offsets stay valid
    private class ReplaceComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            return (rhs as ReplaceData).start.compareTo((lhs as ReplaceData).start)
        }
    }

    private data class ReplaceData(
        var start: Int,
        var end: Int,
        val text: String
    )
}
