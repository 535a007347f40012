/*
 * Holds an optional list of strings and an optional default integer.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserPropertyBean(val list: List<String>?, val default: Int?): ProguardKeep
