/*
 * A request parameter entity with no fields, whose annotation binds it to the default adult birth
 * endpoint URL.
 */
package com.galleza.moca.model

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/user/default_adult_birth")
class AdultBirthParam : ParamEntity()
