/*
 * Holds one stream quality sample as an immutable data class; every field has a default, so
 * callers may set only some.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Text fields default to empty and numbers to 0.
 */
data class SDKLogEntity(
    val streamid: String = "",
    val stream_type: String = "",
    val server_ip: String = "",
    val timestamp: Int = 0,
    val bitrate: Int = 0,
    val encoder: Int = 0,
    val connect: Int = 0,
    val resolution: String = "",
    val domain: String = "",
    val fps: String = "",
    val delaytime: String = "",
    val capturefps: String = "",
    val exposure_value: Int = 0,
    val exposure_point: String = "",
    val custom: String = ""
) : ProguardKeep
