/*
 * Parameter object bound to the stop_call path via InkeDefineUrlBuilder. call_type and uid both
 * stay zero until assigned.
 */
package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

/**
 * 停止呼叫
 */
@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/calling/stop_call")
class ApiCallingStopCall : ParamEntity() {
    var call_type = 0
    var uid = 0
}
