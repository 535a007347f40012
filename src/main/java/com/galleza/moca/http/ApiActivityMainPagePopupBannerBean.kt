/*
 * Wraps an ActivityBean banner with a pop flag; canClose defers to the banner, and needPop is true
 * only when is_pop is 1.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiActivityMainPagePopupBannerBean(
        @SerializedName("banner")
        val banner: ActivityBean,
        @SerializedName("is_pop")
        val isPop: Int
) : ProguardKeep {
    fun canClose() = banner.canClose()

    fun needPop() = isPop == 1
}
