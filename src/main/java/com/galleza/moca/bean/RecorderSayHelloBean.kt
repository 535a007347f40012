/*
 * Holds one greeting item with its media, duration, text, photos and flags. Equality and hashing
 * depend only on id, mediaUrl, name and type. The companion's two constants are the values used
 * for type.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class RecorderSayHelloBean(
        @SerializedName("bid")
        var id: Int = 0,
        @SerializedName("mediaUrl")
        var mediaUrl: String = "",
        @SerializedName("duration")
        var duration: Float = 0F,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("type")
        var type: Int = RECORDER_TYPE,
        @SerializedName("del")
        var del: Boolean = false,
        @SerializedName("select")
        var select: Boolean = false,
        @SerializedName("newEdit")
        var newEdit: Boolean = false,
        @SerializedName("audit_status")
        var audit_status: Int = -1,
        @SerializedName("greeting_words")
        var words: String = "",
        @SerializedName("photos")
        var photos: List<String> = arrayListOf(),
        @SerializedName("status")
        var status: Int = 1
) : ProguardKeep {

    /**
     * Only id, mediaUrl, name and type are compared, so two items that differ only in del, select,
     * newEdit, audit_status, words, photos, duration or status are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecorderSayHelloBean

        if (id != other.id) return false
        if (mediaUrl != other.mediaUrl) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes the same four fields equals compares, so equal items hash alike; for example, id 2
     * and type 1 give ((2*31 + mediaUrl hash)*31 + name hash)*31 + 1.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + mediaUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type
        return result
    }

    /**
     * RECORDER_TYPE is the default for type.
     */
    companion object ItemType {
        const val RECORDER_TYPE = 1
        const val ADD = 2
    }
}
