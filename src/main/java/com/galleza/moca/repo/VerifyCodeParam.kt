/*
 * Groups phone, region, secret and source into one immutable parameter object.
 */
package com.galleza.moca.repo

import com.quavatro.ingkee.base.utils.ProguardKeep

data class VerifyCodeParam(val phone: String, val region: String, val secret: String, val source: String) : ProguardKeep
