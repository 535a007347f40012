/*
 * Gson model for one user in the match list. portrait may be null, in which case MatchingUserRepo
 * shows its default portrait instead.
 */
package com.galleza.moca.match.remote

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class MatchingUser(
    /**
     * 用户id
     */
    @SerializedName("id")
    val uid: Int,
    /**
     * 用户昵称
     */
    @SerializedName("nick")
    val name: String = "",
    /**
     * 用户头像
     */
    @SerializedName("portrait")
    val portrait: String? = null,
    /**
     * 用户性别
     */
    @SerializedName("gender")
    val gender: Int
): ProguardKeep
