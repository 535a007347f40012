/*
 * Profile-update request body in which most fields default to null, so callers pass only the
 * fields they change.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserUpdateInfoParam(
    val nick: String? = null,
    val portrait: String? = null,
    val birth: String? = null,
    val gender: Int? = null,
    val location: String? = null,
    val marital: String? = null,
    val height: String? = null,
    val job: String = "null",
    val description: String? = null,
    @SerializedName("invite_code")
    val inviteCode: String? = null,
    var ydToken: String = ""
) : ProguardKeep
