/*
 * Carries an earnings amount, its text and tips, and reads need_show_tips from JSON as an integer
 * flag.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class IMFinancialContent(
        val earn: Int = 0,
        @SerializedName("earn_text")
        val earnText: String = "",
        val tips: String = "",
        @SerializedName("need_show_tips")
        val needShowTips: Int = 0
) : ProguardKeep {
        /**
         * Returns true only for flag value 1, so 0 or any other number reads as false.
         */
        fun needShowTips(): Boolean = needShowTips == 1
}
