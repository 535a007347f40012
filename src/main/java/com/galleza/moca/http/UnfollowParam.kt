/*
 * Holds the parameters for the unfollow request; the annotation names the URL builder and path.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/user/relation/unfollow")
class UnfollowParam : ParamEntity() {
    /**
     * Both ids stay 0 until the caller assigns them.
     */
    var check_id: Int = 0
    var id: Int = 0
}
