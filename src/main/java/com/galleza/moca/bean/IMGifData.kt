/*
 * Holds one image's gif and webp sources together with its height and width.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMGifData(
        var gif: String = "",
        var h: Int = 0,
        var w: Int = 0,
        var webp: String = ""
) : ProguardKeep
