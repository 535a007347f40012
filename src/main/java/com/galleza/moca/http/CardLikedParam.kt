/*
 * Parameters for the card_likeds request, whose URL InkeDefineUrlBuilder builds from App_HOST.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig.UrlConfig

@UrlConfig(url = "App_HOST/api/card/relation/card_likeds", builder = InkeDefineUrlBuilder::class)
class CardLikedParam : ParamEntity() {

    /**
     * Each of the three fields stays 0 unless the caller sets it.
     */
    var uid: Int = 0
    var start: Int = 0
    var count: Int = 0
}
