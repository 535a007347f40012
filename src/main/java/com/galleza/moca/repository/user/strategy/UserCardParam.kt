/*
 * Request parameters for the voice card list of one user; retry is not set here, so the
 * annotation's default applies.
 */
package com.galleza.moca.repository.user.strategy

import app.network.request.RequestConfig
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class,
        url = "App_HOST/api/voice_card/list")
class UserCardParam : ParamEntity() {

    var user_id: Int = 0
}
