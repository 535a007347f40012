/*
 * Holds one link participant's uid, slot, mix, draw and stream strings, mute flag, start stamp and
 * user, read from short JSON keys through Gson's SerializedName; two Link values are equal
 * whenever their uid matches.
 */
package com.galleza.moca.link.service

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 连麦数据, Link 里放了一个user.
 * 按 uid 判断是否相等.
 */
data class Link(
    @SerializedName("pladr_uid")
    val uid: Int,

    @SerializedName("slt")
    var slot: Int,

    @SerializedName("pladdr")
    var mix: String,

    @SerializedName("pull_addr")
    var draw: String,   //拉流地址

    @SerializedName("pull_cdn")
    var stream: String,

    var mute: Int,

    @SerializedName("start_time")
    val stamp: Long,

    @SerializedName("u")
    var user: UserSimple
) : ProguardKeep {

    override fun toString(): String {
        return "Link(uid=$uid, slot=$slot, mix=$mix, draw=$draw, stream=$stream, mute=$mute, stamp=$stamp, user=$user)"
    }

    /**
     * Only the exact runtime class and uid are compared, so a Link with a new slot or new
     * addresses still matches its older copy; replaceLinks and LinkDrawer depend on this through
     * contains and ==.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other.javaClass != Link::class.java) return false
        other as Link
        return other.uid == uid
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
