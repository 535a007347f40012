/*
 * Carries a list of portrait strings and a separate list of nick strings.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserAvatarNickData(
    val portrait_list: List<String>,
    val nick_list: List<String>,
) : ProguardKeep
