/*
 * Response model carrying a single integer hide value.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserStatusBean(
    val hide: Int
) : ProguardKeep
