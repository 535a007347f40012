/*
 * Carries the gift list reply: error code and message, a default selection, a gold cap and the
 * gifts, read from snake_case JSON keys through Gson annotations.
 */
package com.galleza.moca.http

import com.galleza.moca.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiResourceUserGiftsBean(
    @SerializedName("dft_select") val dftSelect: Int,
    @SerializedName("dm_error") val dmError: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("gifts") val gifts: List<GiftBean>,
    @SerializedName("max_gold") val maxGold: Int
) : ProguardKeep
