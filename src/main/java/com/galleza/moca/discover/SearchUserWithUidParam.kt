/*
 * Request parameters for a uid search: keyword, count and start. They default to empty, 2 and 0.
 */
package com.galleza.moca.discover

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.network.request.RequestConfig

@RequestConfig.UrlConfig(url = "App_HOST/api/user/search_uid", builder = InkeDefineUrlBuilder::class)
internal class SearchUserWithUidParam : ParamEntity() {
  var keyword: String = ""
  var count: Int = 2
  var start: Int = 0
}
