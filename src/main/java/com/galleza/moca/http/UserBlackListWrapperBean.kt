/*
 * Wraps a list of UserBlackListBean entries in a property named user.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserBlackListWrapperBean(
        val user: List<UserBlackListBean>
): ProguardKeep
