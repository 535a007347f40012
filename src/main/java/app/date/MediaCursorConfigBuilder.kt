/*
 * Accumulates a selection, arguments and projection for a media query URI and produces a
 * MediaCursorConfig.
 */
package app.date

import android.net.Uri

class MediaCursorConfigBuilder(private val queryUri: Uri) {
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null
    private var filter: String = ""
    private var projection: Array<out String>? = null
    private var sortOrder: String = ""

    fun build(): MediaCursorConfig {
        // The sort order always starts with "_id ", followed by filter and then sortOrder when
        // each is not blank.
        return StringBuilder("_id ").apply {
            if (!filter.isBlank()) {
                append(filter)
            }
            if (!sortOrder.isBlank()) {
                append(sortOrder)
            }
        }.run {
            MediaCursorConfig(queryUri, projection, selection, selectionArgs, toString())
        }
    }

    fun setSelection(vararg select: Pair<String, String>) {
        // Each key becomes "key=?" joined by OR; ("a","1"),("b","2") gives "a=? or b=?" with args
        // ["1","2"], in the same order.
        selection = select.joinToString(separator = "=? or ", postfix = "=?", transform = { it.first })
        selectionArgs = select.map { it.second }.toTypedArray()
    }

    fun setProjection(projection: Array<out String>?) {
        this.projection = projection
    }
}
