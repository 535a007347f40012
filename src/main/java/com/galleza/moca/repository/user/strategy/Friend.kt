/*
 * Profile of one user inside a relation list entry; each field defaults to zero or an empty
 * string.
 */
package com.galleza.moca.repository.user.strategy

import com.quavatro.ingkee.base.utils.ProguardKeep

class Friend(
        val id: Int = 0,

        val nick: String = "",

        val portrait: String = "",

        val gender: Int = 0,

        val birth: String = "",

        val description: String = ""
) : ProguardKeep
