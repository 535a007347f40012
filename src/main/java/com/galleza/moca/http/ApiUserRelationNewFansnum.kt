/*
 * Request entity with no fields, whose annotation binds it to the relation new_fansnum path
 * through InkeDefineUrlBuilder.
 */
package com.galleza.moca.http

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/user/relation/new_fansnum")
class ApiUserRelationNewFansnum : ParamEntity()
