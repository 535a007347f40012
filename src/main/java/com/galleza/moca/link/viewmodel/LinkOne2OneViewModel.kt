/*
 * Holds the text and click events for a one-to-one call screen. reqCopyWriteContent fetches
 * copywriting through RetrofitManager and, on success, fills three plain fields and posts the chat
 * warning to chatWaringLiveData. Only the warning can be observed, so the three fields stay null
 * until that request succeeds. valueEvent passes tool panel clicks on to observers.
 */
package com.galleza.moca.link.viewmodel

import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.link.model.LinkApiService
import com.galleza.moca.util.requestApi
import com.cynorex.network.RetrofitManager
import androidx.lifecycle.MutableLiveData
import app.link.call.request.CustomerServiceApi

class LinkOne2OneViewModel : BaseViewModel() {
    var marqueeContent: String? = null
    var videoMarqueeContent: String? = null //视频匹配的内容
    var singleRuleContent: String? = null  //单次通话规则的内容
    var cost: Int? = 2000


    val chatWaringLiveData = MutableLiveData<String?>()

    /** The live tools panel's clicks ("hangUp", "beautyClick", "modelDialog"), for who observes the screen. */
    val valueEvent = MutableLiveData<String>()

    /**
     * postValue can be called off the main thread, but if several events are posted before the
     * main thread runs, observers get only the last one.
     */
    fun postValueEvent(event: String) = valueEvent.postValue(event)

    fun customService() {
        RetrofitManager.request(CustomerServiceApi::class.java,
            call = {
                customerService()
            },
            success = {
            },
            onError = {
            }
        )
    }

    // 获取文案
    fun reqCopyWriteContent() {
        // A failed request leaves every field at its earlier value, because onError does nothing.
        RetrofitManager.request(
            LinkApiService::class.java,
            call = {
                fetchCopywriting()
            },
            success = {
                marqueeContent = it.data?.content
                videoMarqueeContent = it.data?.videoMatchMsg
                singleRuleContent = it.data?.singleRule
                chatWaringLiveData.postValue(it.data?.chatWaring)
            },
            onError = {
            }
        )
    }

}
