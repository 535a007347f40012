/*
 * Queries whether a user has a bound phone and returns a MutableLiveData that is filled when the
 * uncached GET emits; on error it stays unset, and DefaultSubscriber handles the failure with the
 * given message.
 */
package app.voice3

import androidx.lifecycle.MutableLiveData
import app.autotrack.core.atom.HttpWorkerWrapper
import app.autotrack.log.Logger
import app.network.response.ApiResult
import com.galleza.moca.bean.BindPhoneStatusBean
import com.galleza.moca.http.IsBindPhoneParam
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.functions.Action1

/**
 * Description: Bind phone query requester
 */
fun queryBindPhone(userId: Int): MutableLiveData<BindPhoneStatusBean> {
    Logger.d("getBindPhoneNum userId = $userId")
    val request = IsBindPhoneParam().apply { uid = userId }
    val result = ApiResult(BindPhoneStatusBean::class.java)
    val resultLiveData = MutableLiveData<BindPhoneStatusBean>()

    HttpWorkerWrapper.get(request, result, null, 0)
        .doOnNext(Action1 {
            val statusBean = it.data
            // setValue must run on the main thread, so this relies on the GET emitting there; a
            // null data field is stored as null.
            resultLiveData.value = statusBean
        })
        .subscribe(DefaultSubscriber("IsBindPhone get error $userId"))

    return resultLiveData
}
