/*
 * Describes a request to the card/relation/list path that names a card by author and card id.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/card/relation/list")
class VoiceCardRelationListParam : ParamEntity() {
    var author_uid: Int = 0
    var card_id: Int = 0
    /**
     * Both count and start default to 0, so the caller sets them.
     */
    var count: Int = 0
    var start: Int = 0
}
