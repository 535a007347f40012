/*
 * Describes a voice message by localUrl, a duration, and a url that stays mutable.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

class IMVoiceContent(
        val localUrl: String = "",
        val duration: Int = 0,
        var url: String = "") : ProguardKeep
