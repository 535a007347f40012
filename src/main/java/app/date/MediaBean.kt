/*
 * Media item whose equality and hash use only mediaId, so entries with the same id but a different
 * path, type or cover count as duplicates in sets and maps.
 */
package app.date

import com.galleza.moca.util.MediaType

class MediaBean(private val mediaId: String, private val path: String, private val dateAdd: String, private val type: MediaType, private val duration: Int, private val cover: String) {
    override
    fun equals(other: Any?): Boolean {
        return other is MediaBean && mediaId == other.mediaId
    }

    override
    fun hashCode(): Int {
        return mediaId.hashCode()
    }

    override
    fun toString(): String {
        return "MediaBean(id=$mediaId, path=$path, dateAdd=$dateAdd, type=$type, duration=$duration, cover=$cover)"
    }
}
