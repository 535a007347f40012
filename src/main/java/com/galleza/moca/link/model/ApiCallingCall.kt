/*
 * Parameter object for the call endpoint, bound to InkeDefineUrlBuilder. Each numeric field starts
 * at zero and call_id starts empty until the caller assigns them.
 */
package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/calling/call")
class ApiCallingCall : ParamEntity() {
    var call_type = 0
    var path = 0
    var target_uid = 0
    var call_id = ""
}
