/*
 * Request parameters for the has_greet check against one peer user; unlike the relation list
 * requests, it is not retried.
 */
package com.galleza.moca.repository.user.strategy

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class,
        url = "App_HOST/api/v2/message/has_greet",
        isRetry = false)
class GreetParam : ParamEntity() {

    var peer_uid: Int = 0
}
