/*
 * Holds the result of sending a gift, with fields read through Gson keys; bundle is required,
 * while the lucky fields default to -1 or an empty name.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GroupChatGiftSubRes(
        @SerializedName("bundle")
        val bundle: Int,
        @SerializedName("lucky_id")
        val luckyId: Int = -1,
        @SerializedName("lucky_gold")
        val luckyGold: Int = -1,
        @SerializedName("lucky_name")
        val luckyName: String = ""
) : ProguardKeep
