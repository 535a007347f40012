/*
 * Describes a request to the voice_card/set_hot path, with the URL built by InkeDefineUrlBuilder,
 * naming one card.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/voice_card/set_hot")
class VoiceCardRecommendParam : ParamEntity() {
    /**
     * Stays 0 until the caller sets a card id.
     */
    var card_id = 0
}
