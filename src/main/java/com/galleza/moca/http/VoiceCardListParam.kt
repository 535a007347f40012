/*
 * Describes a request to the voice_card/list path, with the URL built by InkeDefineUrlBuilder, for
 * one user.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/voice_card/list")
class VoiceCardListParam : ParamEntity() {
    /**
     * Stays 0 until the caller sets a user id.
     */
    var user_id = 0
}
