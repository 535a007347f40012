/*
 * Parameter entity for an HTTP keepalive request whose url and builder class come from the
 * UrlConfig annotation; slot and liveid are mutable.
 */
package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/room/link/keepalive_http")
class HeartBeatRequest : ParamEntity() {

    var slot = 0

    var liveid = ""
}
