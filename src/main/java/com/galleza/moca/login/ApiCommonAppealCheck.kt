/*
 * Request parameters for the appeal check; the annotation gives its URL and builder, and check_uid
 * is the user being checked.
 */
package com.galleza.moca.login

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/common/appeal_check")
class ApiCommonAppealCheck(
    val check_uid: Int = 0
) : ParamEntity()
