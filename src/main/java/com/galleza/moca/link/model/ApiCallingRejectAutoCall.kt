/*
 * Parameter object for the reject_call endpoint, carrying the responding uid and a call type.
 */
package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/calling/reject_call")
class ApiCallingRejectAutoCall : ParamEntity() {
    var resp_uid: Int = 0
    /**
     * Defaults to 6 rather than zero, so an instance whose field is never set keeps 6.
     */
    var call_type: Int = 6
}
