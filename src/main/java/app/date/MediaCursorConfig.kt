/*
 * Immutable parameters for a content-provider query. equals and hashCode compare the projection
 * and selectionArgs arrays by content rather than by reference, so two configs built from separate
 * but equal arrays match as map keys. A null array equals only another null array and hashes to 0.
 */
package app.date

import android.net.Uri

class MediaCursorConfig(val uri: Uri, val projection: Array<out String>?, val selection: String?, val selectionArgs: Array<out String>?, val sortOrder: String?) {
    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaCursorConfig

        if (uri != other.uri) return false
        if (projection != null) {
            if (other.projection == null) return false
            if (!projection.contentEquals(other.projection)) return false
        } else if (other.projection != null) return false
        if (selection != other.selection) return false
        if (selectionArgs != null) {
            if (other.selectionArgs == null) return false
            if (!selectionArgs.contentEquals(other.selectionArgs)) return false
        } else if (other.selectionArgs != null) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override
    fun hashCode(): Int {
        var result = uri.hashCode()
        // Uses the usual multiply-by-31 fold, with contentHashCode keeping the hash consistent
        // with the content-based equals.
        result = 31 * result + (projection?.contentHashCode() ?: 0)
        result = 31 * result + (selection?.hashCode() ?: 0)
        result = 31 * result + (selectionArgs?.contentHashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        return result
    }

    override
    fun toString(): String {
        return "MediaCursorConfig(uri=$uri, projection=${projection?.contentToString()}, selection=$selection, selectionArg=${selectionArgs?.contentToString()}, sortedOrder=$sortOrder)"
    }
}
