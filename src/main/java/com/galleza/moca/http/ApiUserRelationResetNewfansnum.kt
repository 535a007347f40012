/*
 * Request entity with no fields, whose annotation supplies the relation reset_newfansnum path and
 * names InkeDefineUrlBuilder as its builder.
 */
package com.galleza.moca.http

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/user/relation/reset_newfansnum")
class ApiUserRelationResetNewfansnum : ParamEntity()
