/*
 * Gson response for recently logged-in users: items holds groups of online users, and the JSON
 * field last_time maps to lastTime.
 */
package com.galleza.moca.online

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiRecentlyLoginUsersResponse(
    val time: Long,
    @SerializedName("last_time")
    val lastTime: Int,
    val items: List<List<OnlineUserModel>>
) : ProguardKeep
