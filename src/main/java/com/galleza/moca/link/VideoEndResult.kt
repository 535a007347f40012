/*
 * Holds a duration, point and dollar amounts as strings with half variants, an earn type, a limit
 * and profile text.
 */
package com.galleza.moca.link

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only duration, earn_type and the four profile fields are required; amounts default to empty and
 * duration_limit to 30.
 */
data class VideoEndResult constructor(
        val duration: Int,

        val total_point: String = "",
        val total_dollar: String = "",
        val call_point: String = "",
        val call_dollar: String = "",
        val gift_point: String = "",
        val gift_dollar: String = "",

        val total_point_half: String = "",
        val total_dollar_half: String = "",
        val call_point_half: String = "",
        val call_dollar_half: String = "",

        val earn_type: Int,
        val duration_limit: Int = 30,
        val avatar: String,
        val country_flag: String,
        val birth: String,
        val nick: String
) : ProguardKeep
