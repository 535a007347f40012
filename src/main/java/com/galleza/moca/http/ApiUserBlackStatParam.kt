/*
 * Carries the ids to query plus uid, which is read from UserManager when the object is built
 * unless given.
 */
package com.galleza.moca.http

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserBlackStatParam(
    val ids: List<Int>,
    val uid: Int = UserManager.ins().getUid()
) : ProguardKeep
