/*
 * Bundles optional profile details (distance, like, voice signature, share) with two integer show
 * flags that default to 1.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserAggregationBean(
    @SerializedName("distance") val distance: Float? = null,
    @SerializedName("like") val like: UserLikeBean? = null,
    @SerializedName("voice_signature") val signature: UserSignatureBean? = null,
    @SerializedName("share") val share: UserShareBean? = null,
    @SerializedName("show_level_info") val showLevel: Int = 1,
    @SerializedName("show_gift_info") val showGift: Int = 1
) : ProguardKeep {
    /**
     * Only 1 allows showing gift info; 0 or any other value hides it.
     */
    fun canShowGiftInfo() = showGift == 1
    /**
     * Same rule as canShowGiftInfo, applied to show_level_info.
     */
    fun canShowLevelInfo() = showLevel == 1
}
