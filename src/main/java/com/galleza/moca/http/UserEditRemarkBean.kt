/*
 * Pairs a user id with a remark name under the remark_user_id and remark_name keys. Only the name
 * is mutable, and it may be null.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserEditRemarkBean(
    @SerializedName("remark_user_id") val id: Int,
    @SerializedName("remark_name") var name: String?
): ProguardKeep
