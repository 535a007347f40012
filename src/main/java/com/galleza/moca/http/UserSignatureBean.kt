/*
 * Describes a voice entry by id, voice_url and duration, with its identity decided by id alone.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserSignatureBean(
    @SerializedName("id") val id: Int,
    @SerializedName("voice_url") val url: String,
    @SerializedName("duration") val duration: Float
): ProguardKeep {

    // Two signatures are the same when their ids match.
    override fun equals(other: Any?): Boolean {
        return other is UserSignatureBean && this.id == other.id
    }

    /**
     * Returns the id itself, so beans that are equal by id share a hash, and differing url or
     * duration never splits them.
     */
    override fun hashCode(): Int {
        return id
    }

}
