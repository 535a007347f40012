/*
 * Data class with a bundle value and lucky id, gold and name, read from snake_case keys; it
 * compares by value.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * bundle has no default and must be given; the lucky fields fall back to -1 and empty.
 */
data class ImGiftSubRes(
    @SerializedName("bundle")
    val bundle: Int,
    @SerializedName("lucky_id")
    val luckyId: Int = -1,
    @SerializedName("lucky_gold")
    val luckyGold: Int = -1,
    @SerializedName("lucky_name")
    val luckyName: String = ""
) : ProguardKeep
