/*
 * Describes a request to the voice_card/delete path, with the URL built by InkeDefineUrlBuilder,
 * carrying a list of card ids.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/voice_card/delete")
class VoiceCardListDeleteParam : ParamEntity() {
    /**
     * Starts empty, so a request made without setting it carries no ids.
     */
    var ids: List<Int> = emptyList()
}
