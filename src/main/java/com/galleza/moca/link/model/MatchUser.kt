/*
 * Plain user record whose fields all default, so it can be built empty.
 */
package com.galleza.moca.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

data class MatchUser(
    val id: Int = 0, val nick: String = "", val gender: Int = 0,
    val portrait: String = ""
) : ProguardKeep
