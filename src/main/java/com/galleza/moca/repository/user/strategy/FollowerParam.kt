/*
 * Request parameters for the paged fans list; the annotation selects the URL builder and allows
 * retries.
 */
package com.galleza.moca.repository.user.strategy

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class,
        url = "App_HOST/api/user/relation/fans",
        isRetry = true)
class FollowerParam : ParamEntity() {

    var id: Int = 0

    var start: Int = 0

    /**
     * Page size defaults to 50.
     */
    var count: Int = 50
}
