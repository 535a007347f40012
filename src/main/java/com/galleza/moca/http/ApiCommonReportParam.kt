/*
 * Request body for a report that names a related user and a reason; uid is filled from UserManager
 * when constructed.
 */
package com.galleza.moca.http

import app.platform.common.login.user.UserManager
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonReportParam(
        @SerializedName("relate_uid")
        val relateUid: Int,
        val reason: String,
        val uid: Int = UserManager.ins().uid
) : ProguardKeep
