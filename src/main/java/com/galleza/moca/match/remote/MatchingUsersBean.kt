/*
 * Gson response body for the match request, holding the listed users and the count of users
 * currently matching.
 */
package com.galleza.moca.match.remote

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class MatchingUsersBean(

    /**
     * 匹配的用户信息列表
     */
    @SerializedName("matching_user")
    val users: List<MatchingUser> = emptyList(),

    /**
     * 当前匹配中的用户总数
     */
    @SerializedName("online_cnt")
    val total: Int,
): ProguardKeep
