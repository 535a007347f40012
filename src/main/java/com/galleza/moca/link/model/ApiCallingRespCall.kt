/*
 * Parameter object for the resp_call endpoint. fail_msg is nullable and stays null unless the
 * caller fills it in.
 */
package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/calling/resp_call")
class ApiCallingRespCall : ParamEntity() {
    var call_type = 0
    var resp_uid = 0
    var resp_code = 0
    var fail_msg: String? = null
}
