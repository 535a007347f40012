/*
 * Carries one integer count, read from the user_like_total_num key.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserLikeTotalBean(
    @SerializedName("user_like_total_num") val userLikeTotalNum: Int
): ProguardKeep
