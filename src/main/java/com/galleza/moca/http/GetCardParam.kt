/*
 * Parameters for the voice_card get request, whose URL InkeDefineUrlBuilder builds; card_id
 * defaults to 0 and is inferred as Int.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig.UrlConfig

@UrlConfig(url = "App_HOST/api/voice_card/get", builder = InkeDefineUrlBuilder::class)
class GetCardParam : ParamEntity() {
    var card_id = 0
}
