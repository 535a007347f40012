package com.galleza.moca.link.model

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

/**
 * 关闭呼叫 参数
 */
@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/calling/single_end")
class ApiCloseCallingSingleParam : ParamEntity()
