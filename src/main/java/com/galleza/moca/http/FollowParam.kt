/*
 * Parameters for the follow request, whose URL InkeDefineUrlBuilder builds from App_HOST; id and
 * check_id default to 0.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig.UrlConfig

@UrlConfig(url = "App_HOST/api/user/relation/follow", builder = InkeDefineUrlBuilder::class)
class FollowParam : ParamEntity() {
    var id: Int = 0
    var check_id: Int = 0
}
