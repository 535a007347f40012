/*
 * Carries one face-beauty setting through Gson: a level plus float strengths, two read from
 * snake_case JSON keys.
 */
package com.galleza.moca.link.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BeautyFaceBean(
    var level: Int,
    var white: Float,
    var smooth: Float,
    @SerializedName("eye_enlarge")
    var enlarge: Float,
    @SerializedName("face_thin")
    var thin: Float) : ProguardKeep
