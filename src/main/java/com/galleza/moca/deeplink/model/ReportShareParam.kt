/*
 * Describes the parameters for reporting an H5 share. The annotation sets the path and the URL
 * builder, and each field defaults to an empty string or zero.
 */
package com.galleza.moca.deeplink.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(url = "App_HOST/api/voice_card/share_h5_report", builder = InkeDefineUrlBuilder::class)
data class ReportShareParam(
    var share_id: String = "",
    var link: String = "",
    var h5_url: String = "",
    var channel: String = "",
    var feature: String = "",
    var is_new_user: Int = 0,
    var type: String = ""
) : ParamEntity()
