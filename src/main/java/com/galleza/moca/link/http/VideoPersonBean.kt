/*
 * Gson model for one user's permission record: user id, gender, permission type and permission
 * status, each an Int mapped from a snake_case JSON key.
 */
package com.galleza.moca.link.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoPersonBean(
        @SerializedName(value = "user_id")
        val uid: Int,

        @SerializedName(value = "gender")
        val gender: Int,

        @SerializedName(value = "permission_type")
        val permissionType: Int,

        @SerializedName(value = "permission_status")
        val permissionStatus: Int

) : ProguardKeep
