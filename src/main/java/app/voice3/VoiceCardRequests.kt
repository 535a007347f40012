/*
 * Wraps the voice card server calls. Two functions load a user's card list into a MutableLiveData,
 * and the own-card variant just passes in the logged-in uid. Updating positions, deleting cards
 * and marking a recommended card return uncached Observables of BaseModel results for the caller
 * to subscribe to. The list loaders subscribe at once and pass errors to DefaultSubscriber, so the
 * returned LiveData stays unset on failure.
 */
package app.voice3

import androidx.lifecycle.MutableLiveData
import app.autotrack.core.atom.HttpWorkerWrapper
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger
import app.network.response.ApiResult
import com.galleza.moca.bean.VoiceDataBean
import com.galleza.moca.http.PosListData
import com.galleza.moca.http.VoiceCardListDeleteParam
import com.galleza.moca.http.VoiceCardListParam
import com.galleza.moca.http.VoiceCardListUpdatePosParam
import com.galleza.moca.http.VoiceCardRecommendParam
import com.quavatro.ingkee.common.plugin.model.BaseModel
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.Observable
import rx.functions.Action1

/**
 * Description: Voice card server API request
 */
fun getOwnVoiceCards(): MutableLiveData<VoiceDataBean> {
    Logger.d("获取自己声音卡片列表")
    val userId = UserManager.ins().uid
    return getVoiceCards(userId)
}

fun getVoiceCards(userId: Int): MutableLiveData<VoiceDataBean> {
    Logger.d("获取声音卡片列表 userId = $userId")
    val request = VoiceCardListParam().apply { user_id = userId }
    val result = ApiResult(VoiceDataBean::class.java)
    val resultLiveData = MutableLiveData<VoiceDataBean>()

    // get card data
    HttpWorkerWrapper.get(request, result, null, 0)
        .doOnNext(Action1 {
            val dataBean = it.data
            // setValue must run on the main thread, so this relies on the GET emitting there.
            resultLiveData.value = dataBean
        })
        .subscribe(DefaultSubscriber("VoiceCard get error $userId"))

    return resultLiveData
}

fun updatePositions(posList: List<PosListData>): Observable<ApiResult<BaseModel>> {
    Logger.d("调整声音卡片位置")
    // The list is sent as given; an empty list is still posted.
    val request = VoiceCardListUpdatePosParam().apply { pos_infos = posList }
    return HttpWorkerWrapper.post(
        request,
        ApiResult(BaseModel::class.java),
        null,
        0 // no cache
    )
}

fun deleteCards(deleteList: List<Int>): Observable<ApiResult<BaseModel>> {
    Logger.d("调整声音卡片位置")
    val request = VoiceCardListDeleteParam().apply { ids = deleteList }
    return HttpWorkerWrapper.post(
        request,
        ApiResult(BaseModel::class.java),
        null,
        0 // no cache
    )
}

fun setRecommendCard(cardId: Int): Observable<ApiResult<BaseModel>> {
    Logger.d("设为推荐声音")
    val request = VoiceCardRecommendParam().apply { card_id = cardId }
    // Unlike the other two writes, this one is sent as a GET.
    return HttpWorkerWrapper.get(
        request,
        ApiResult(BaseModel::class.java),
        null,
        0 // no cache
    )
}
