/*
 * Parameter object for the check_wait_status endpoint. tid is fixed at construction and cannot be
 * changed afterwards.
 */
package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/calling/check_wait_status")
class ApiCallingCheckWaitStatus(val tid: Int) : ParamEntity()
