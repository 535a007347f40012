/*
 * Holds one online user's record as parsed by Gson, each JSON key mapped onto a mutable property
 * with a default.
 */
package com.galleza.moca.online

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class OnlineUserModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("nick") var nick: String = "",
    @SerializedName("portrait") var portrait: String = "",
    @SerializedName("has_greet") var hasGreet: Int = 0,
) : ProguardKeep
