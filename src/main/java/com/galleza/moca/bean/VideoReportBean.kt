/*
 * Holds the result of a live video session, with a nested QuestionBean filled from the valuation
 * key.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Called without arguments, it yields an empty liveID and -1 for each number.
 */
data class VideoReportBean(
    @SerializedName("live_id")
    val liveID: String = "",
    @SerializedName("dur")
    val dur: Int = -1,
    @SerializedName("time")
    val time: Int = -1,
    @SerializedName("result")
    val result: Int = -1,
    @SerializedName("valuation")
    var content: QuestionBean = QuestionBean()
) : ProguardKeep
