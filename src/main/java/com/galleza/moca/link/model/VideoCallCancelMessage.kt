/*
 * Link message of type "video.call.cancel" for a cancelled video call invitation, carrying the
 * singleEnd flag.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

class VideoCallCancelMessage(
    /**
     * true : 单次短视频通话时直接关闭视频连接
     */
    @SerializedName("single_end")
    val singleEnd: Boolean = false
) : LinkMessage(type = "video.call.cancel", content = "对方取消了视频通话邀请")
