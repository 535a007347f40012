/*
 * Holds a user's level progress as read through Gson, each property bound to a snake_case JSON
 * key.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every property is a non-null var without a default, so Kotlin callers must pass all eight
 * values.
 */
data class UserLevelBean(
    @SerializedName("id")
    var id: Int,
    @SerializedName("current_value")
    var currentValue: Int,
    @SerializedName("level")
    var level: Int,
    @SerializedName("next_diff")
    var nextDiff: Int,
    @SerializedName("current_level_max")
    var currentLevelMax: Int,
    @SerializedName("total")
    var total: Int,
    @SerializedName("level_title")
    var levelTitle: String,
    @SerializedName("image")
    var image: String
): ProguardKeep
