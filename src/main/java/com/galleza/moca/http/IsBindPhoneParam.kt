package com.galleza.moca.http

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

/**
 * Asks whether the user has bound a phone number.
 */
@RequestConfig.UrlConfig(url = "App_HOST/user/account/phone_bind_status", builder = InkeDefineUrlBuilder::class)
class IsBindPhoneParam : ParamEntity() {
    /**
     * 0 until the caller sets the user's id.
     */
    var uid: Int = 0
}
