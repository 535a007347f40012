/*
 * Describes a request to the voice_card/update_pos path, with the URL built by
 * InkeDefineUrlBuilder, carrying PosListData entries.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

import app.network.request.RequestConfig

@RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/voice_card/update_pos")
class VoiceCardListUpdatePosParam : ParamEntity() {
    /**
     * Starts as an empty list until the caller assigns entries.
     */
    var pos_infos : List<PosListData> = emptyList()
}
