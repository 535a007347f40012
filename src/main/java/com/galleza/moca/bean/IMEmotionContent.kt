/*
 * Pairs an emotion's id with its original and thumbnail image data, each starting as an empty
 * IMGifData.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMEmotionContent(
        var origin: IMGifData = IMGifData(),
        var thumb: IMGifData = IMGifData(),
        var id: String = ""
) : ProguardKeep
