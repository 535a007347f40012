/*
 * Parameters for the friend relationship request, whose URL InkeDefineUrlBuilder builds from
 * App_HOST; id, start and count default to 0.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig.UrlConfig

@UrlConfig(url = "App_HOST/api/user/relation/friend", builder = InkeDefineUrlBuilder::class)
class FriendRelationshipParam : ParamEntity() {
    var id: Int = 0
    var start: Int = 0
    var count: Int = 0
}
