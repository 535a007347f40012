/*
 * Describes one listed user by its id, nick and portrait string.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserBlackListBean(
        val id: Int,
        val nick: String,
        val portrait: String
) : ProguardKeep
