package com.galleza.moca

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

/**
 * Asks the app-config service for the raw config stored under [key] (answered as HostUpdateData).
 */
@RequestConfig.UrlConfig(url = "App_HOST/api/appconfig/get_raw", builder = InkeDefineUrlBuilder::class)
class HostUpdateParam : ParamEntity() {
    /**
     * Set by the caller before the request is sent; it names the config entry to fetch.
     */
    var key: String = ""
}
