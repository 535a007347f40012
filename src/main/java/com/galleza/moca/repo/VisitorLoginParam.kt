/*
 * Wraps a single secret string as an immutable data-class parameter.
 */
package com.galleza.moca.repo

import com.quavatro.ingkee.base.utils.ProguardKeep

data class VisitorLoginParam(val secret: String) : ProguardKeep
