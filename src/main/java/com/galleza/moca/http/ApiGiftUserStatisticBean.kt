/*
 * Holds the gift list Gson reads from the "gift" key of user statistics.
 */
package com.galleza.moca.http

import com.galleza.moca.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGiftUserStatisticBean(@SerializedName("gift") val gift: List<GiftBean>): ProguardKeep
