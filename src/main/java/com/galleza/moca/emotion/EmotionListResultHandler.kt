/*
 * Unwraps an emotion search response and passes its IMEmotionContent list to the callback supplied
 * at construction.
 */
package com.galleza.moca.emotion

import com.galleza.moca.bean.IMEmotionContent
import app.network.base.ApiResponse

class EmotionListResultHandler (private val callback: Function1<List<IMEmotionContent>, Unit>): Function1<ApiResponse<ApiEmotionSearchBean>, Unit>{
    override fun invoke(result: ApiResponse<ApiEmotionSearchBean>) {
        // If data or its list is null, the method returns early and the callback is not called.
        val list=result.data?.list?:return
        callback(list)
    }
}
