/*
 * Carries the portrait, authentication photo and video strings as request parameters.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.network.http.param.ParamEntity

data class UserVerifyParam(
    val portrait: String,
    val authentication_photo: String,
    val authentication_video: String
): ParamEntity()
