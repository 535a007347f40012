/*
 * Gson model pairing the permission records of the sending and the receiving user, each parsed as
 * a VideoPersonBean.
 */
package com.galleza.moca.link.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoPermissionBean(
    @SerializedName(value = "send_user_permission")
    var sendUser: VideoPersonBean,
    @SerializedName(value = "receive_user_permission")
    var receiveUser: VideoPersonBean
) : ProguardKeep
