/*
 * Describes one gift bulletin as Gson reads it: a display flag, id, interval, level, optional text
 * and link, a link label and a business type.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGiftBulletinBean(
        @SerializedName("need_show")
        val need_show: Int,
        @SerializedName("id")
        val id: String,
        @SerializedName("interval")
        val interval: Int,
        @SerializedName("ts")
        val ts: Int,
        @SerializedName("level")
        val level: Int,
        @SerializedName("text")
        val text: ApiGiftBulletinTextBean?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("link_text")
        val link_text: String,
        @SerializedName("busi_type")
        val type: Int = 0
) : ProguardKeep
