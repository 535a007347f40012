/*
 * Bundles a uid with a list of VideoData entries, sent under the videos key.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoAddParams(
    @SerializedName("uid") val uid: Int,
    @SerializedName("videos") val videos: List<VideoData>
): ProguardKeep
