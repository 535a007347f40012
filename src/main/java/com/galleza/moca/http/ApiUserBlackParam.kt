/*
 * Request parameter carrying a list of integer ids under the field name id.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserBlackParam(
    val id: List<Int>
) : ProguardKeep
