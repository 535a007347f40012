/*
 * Holds one photo record read from JSON under the url, state, pos and key names, and turns it into
 * a storage entity.
 */
package com.galleza.moca.bean

import com.galleza.moca.repository.entity.UserPhotoEntity
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class PhotoBean(
        @SerializedName("url")
        var url: String,
        @SerializedName("state")
        var status: Int,
        @SerializedName("pos")
        var pos: Int,
        @SerializedName("key")
        var key: String
) : ProguardKeep {

    /**
     * Copies all four fields into a fresh entity; the JSON state value lands in status.
     */
    fun toEntity(): UserPhotoEntity {
        val entity = UserPhotoEntity()
        entity.url = url
        entity.status = status
        entity.pos = pos
        entity.key = key
        return entity
    }
}
