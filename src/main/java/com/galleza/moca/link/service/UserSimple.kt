/*
 * Immutable user record whose description defaults to empty; it implements the ProguardKeep
 * marker.
 */
package com.galleza.moca.link.service

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserSimple(
        val id: Int,
        val nick: String,
        val portrait: String,
        val gender: Int,
        val birth: String,
        val description: String = ""
) : ProguardKeep
