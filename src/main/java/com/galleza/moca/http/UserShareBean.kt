/*
 * Holds title, content and url strings, each declared non-null and read from the key of the same
 * name.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserShareBean(
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("url") val url: String
): ProguardKeep
