/*
 * A response callback that only logs the start call's code and liveDuration; when the response or
 * its data is null, those values appear as null in the log.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import app.network.base.ApiResponse
import com.galleza.moca.link.http.SingleStartCallingModel

object StartLiveToolsCallback : Function1<ApiResponse<SingleStartCallingModel>?, Unit> {
    override fun invoke(it: ApiResponse<SingleStartCallingModel>?) {
        Logger.info(
            "VideoLinkOne2OneActivity",
            "apiStartLiveTools back,code=${it?.code} liveDuration:${it?.data?.liveDuration}"
        )
    }
}
