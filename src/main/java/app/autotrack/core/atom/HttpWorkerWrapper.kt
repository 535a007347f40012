package app.autotrack.core.atom

import app.network.http.RequestListener
import app.network.response.ApiResult
import app.network.response.BaseResponse2
import com.quavatro.ingkee.network.http.param.IParamEntity
import i.p.c.l.atom.AtomRequests
import rx.Observable

/**
 * Requests of a parameter entity through the atom request layer: get parses into an ApiResult,
 * post sends the parameters in the body.
 */
object HttpWorkerWrapper {

    /**
     * The response is parsed into result; listener may be null, and cachePolicy goes to
     * AtomRequests unchanged.
     */
    fun <E> get(
        param: IParamEntity,
        result: ApiResult<E>,
        listener: RequestListener<ApiResult<E>>?,
        cachePolicy: Byte
    ): Observable<ApiResult<E>> = AtomRequests.requestList(param, result, listener, cachePolicy)

    /**
     * The same contract as get, for a BaseResponse2 response sent as a post.
     */
    fun <T : BaseResponse2> post(
        param: IParamEntity,
        response: T,
        listener: RequestListener<T>?,
        cachePolicy: Byte
    ): Observable<T> = AtomRequests.requestPost(param, response, listener, cachePolicy)
}
