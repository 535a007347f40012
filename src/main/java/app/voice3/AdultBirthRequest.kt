/*
 * Posts a default AdultBirthParam with caching off and returns the Observable, parsing the
 * response as AdultBirthData.
 */
package app.voice3

import app.autotrack.core.atom.HttpWorkerWrapper
import app.network.response.ApiResult
import com.galleza.moca.bean.AdultBirthData
import com.galleza.moca.model.AdultBirthParam
import rx.Observable

/**
 * Description: Posts the adult birthday parameters
 */
fun requestAdultBirth(): Observable<ApiResult<AdultBirthData>> {
    // No fields are set before sending.
    val request = AdultBirthParam()
    return HttpWorkerWrapper.post(
        request,
        ApiResult(AdultBirthData::class.java),
        null,
        0 // no cache
    )
}
