/*
 * Keeps the user's own voice cards in voiceCardList and runs the card operations against it.
 * loadVoiceCard replaces the whole list from the server, and deleteVoiceCards removes the deleted
 * ids locally once the server reports success. changeVoiceCardsPos reloads the list after a
 * reorder. setRecommend and deleteVoiceCards give each call its own fresh sink, so a caller sees
 * only the outcome of its own request.
 */
package com.galleza.moca.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.voice3.deleteCards
import app.voice3.getOwnVoiceCards
import app.voice3.setRecommendCard
import app.voice3.updatePositions
import app.network.response.ApiResult
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.bean.VoiceCardBean
import com.galleza.moca.bean.VoiceDataBean
import com.galleza.moca.http.PosListData
import com.galleza.moca.observeResult
import com.galleza.moca.util.toJson
import com.quavatro.ingkee.common.plugin.model.BaseModel
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.functions.Action1
import rx.functions.Func1

class VoiceCardViewModel : BaseViewModel() {

    /**
     * Null until loaded and again after reset; deleteVoiceCards edits the held list in place.
     */
    val voiceCardList = MutableLiveData<MutableList<VoiceCardBean>?>()

    override fun onCleared() {
        super.onCleared()
        reset()
    }

    private val ResultExtractor = object : Func1<ApiResult<BaseModel>, BaseModel> {
        override fun call(result: ApiResult<BaseModel>): BaseModel = result.data
    }

    /**
     * Writes every result, failed or not, into the sink, then lets only successes continue down
     * the chain.
     */
    private class ResultFilter(private val resultSink: MutableLiveData<ApiResult<BaseModel>>) : Func1<ApiResult<BaseModel>, Boolean> {
        override fun call(result: ApiResult<BaseModel>): Boolean {
            resultSink.value = result
            return result.isSuccess
        }
    }

    private class ResultSetter(private val resultSink: MutableLiveData<ApiResult<BaseModel>>) : Action1<ApiResult<BaseModel>> {
        override fun call(result: ApiResult<BaseModel>) {
            resultSink.value = result
        }
    }

    fun reset() {
        voiceCardList.value = null
    }

    fun loadVoiceCard() {
        observeResult(getOwnVoiceCards()) { result ->
            val currCardList = voiceCardList.value
            result.data.voiceCards.forEach { card ->
                currCardList?.find {
                    it.id == card.id
                }
            }
            // The previous list is dropped; the new value is a mutable copy of the server's cards.
            voiceCardList.value = result.data.voiceCards.toMutableList()
        }
    }

    fun checkHasVoiceCard(): LiveData<Boolean> =
            getOwnVoiceCards().map(SuccessMapper::apply)

    /**
     * A failed request maps to true, so only a successful response with no cards reports false:
     * success with an empty list gives false, and a server error gives true.
     */
    private object SuccessMapper : Function<VoiceDataBean, Boolean> {
        override fun apply(bean: VoiceDataBean): Boolean =
                if (bean.isSuccess)
                    bean.data.voiceCards.isNotEmpty()
                else
                    true
    }

    fun setRecommend(cardId: Int): MutableLiveData<ApiResult<BaseModel>> {
        val sink = MutableLiveData<ApiResult<BaseModel>>()
        setRecommendCard(cardId)
                .doOnNext(ResultSetter(sink))
                .subscribe(DefaultSubscriber("recommend voice card error.$cardId"))
        return sink
    }

    fun deleteVoiceCards(deleteList: List<Int>): MutableLiveData<ApiResult<BaseModel>> {
        val sink = MutableLiveData<ApiResult<BaseModel>>()
        deleteCards(deleteList)
                .filter(ResultFilter(sink))
                .map(ResultExtractor)
                .doOnNext(Action1 {
                    // Matches are collected first and removed afterwards, so the list is never
                    // changed while forEach walks it; ids [1,2,3] with deleteList [2] leave [1,3].
                    // Assigning the same list back notifies observers, and a null list stays null.
                    voiceCardList.value = voiceCardList.value?.apply {
                        val newVoiceCardList = arrayListOf<VoiceCardBean>()
                        forEach {
                            if (deleteList.contains(it.id)) {
                                newVoiceCardList.add(it)
                            }
                        }
                        removeAll(newVoiceCardList)
                    }

                })
                .subscribe(DefaultSubscriber("delete voice card error.${deleteList.toJson()}"))
        return sink
    }

    class VoicePosErrorHandler(private val posList: List<PosListData>) : Action1<Throwable> {
        override fun call(e: Throwable?) {
            val message = "Change voice pos error. ${posList.toJson()}"
        }
    }

    /**
     * The parameter shadows the voiceCardList field, so here the name means the positions being
     * sent; on success the cards are fetched again rather than reordered locally.
     */
    fun changeVoiceCardsPos(voiceCardList: List<PosListData>) {
        updatePositions(voiceCardList)
                .subscribe(Action1 { loadVoiceCard() }, VoicePosErrorHandler(voiceCardList))
    }
}
