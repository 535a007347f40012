/*
 * Singleton failure callback for emotion list requests that only logs the response code and
 * message under the getEmotionList tag.
 */
package com.galleza.moca.emotion

import app.autotrack.log.Logger
import app.network.base.ApiResponse

object EmotionListErrorHandler : Function1<ApiResponse<ApiEmotionSearchBean>, Unit>{
    override fun invoke(response: ApiResponse<ApiEmotionSearchBean>) {
        Logger.log("getEmotionList", "error code "+response.code +"  ; msg = "+response.message)
    }
}
