/*
 * Image message payload: a local path with pixel size, plus a mutable network url.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

class IMImageContent constructor(
    // local
    val localUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
    // network
    var url: String = ""
) : ProguardKeep
