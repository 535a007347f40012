/*
 * Request parameter holding a single integer, hide, for setting user status.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSetUserStatusParam(
    val hide: Int
) : ProguardKeep
