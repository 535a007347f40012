/*
 * Request parameters for the user status call; the annotation gives its URL and builder, and id is
 * the user queried.
 */
package com.galleza.moca.login

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/user/status")
class ApiUserStatus(
    val id: Int = 0,
) : ParamEntity()
