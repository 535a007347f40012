/*
 * Holds one question with its type and positive and negative texts; every field has a default, so
 * the type starts at -1 and texts start empty.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class QuestionBean(
        @SerializedName("question_type")
        var type: Int = -1,
        @SerializedName("question")
        var question: String = "",
        @SerializedName("positive")
        var positive: String = "",
        @SerializedName("negative")
        var negative: String = ""
) : ProguardKeep
