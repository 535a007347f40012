/*
 * Pairs an access token with a platform string as one immutable parameter object.
 */
package com.galleza.moca.repo

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ThirdLoginParam(
    val access_token: String,
    val platform: String
) : ProguardKeep
