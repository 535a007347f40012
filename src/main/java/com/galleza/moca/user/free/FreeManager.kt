/*
 * Fetches the free-trial status from FreeTrialApi and keeps it in process-wide singleton state: a
 * remaining-times counter that UserFreeDialog reads, and two LiveData flags posted asynchronously
 * for observers.
 */
package com.galleza.moca.user.free

import androidx.lifecycle.MutableLiveData
import app.api.trial.FreeTrialApi
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager

object FreeManager {

    val randomMatchEnabled = MutableLiveData(false)

    val freeTrialEnabled = MutableLiveData(false)

    var freeTimes = 0

    fun updateFreeTrial(callback: ((FreeTrialBean) -> Unit)? = null) {
        RetrofitManager.request(
            service = FreeTrialApi::class.java,
            call = { getFreeTrial() },
            isSuccess = { true },
            success = {
                freeTimes = it.data?.times ?: 0
                randomMatchEnabled.postValue((it.data?.times ?: 0) > 0 && UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1 && it.data?.random_match != 1)
                freeTrialEnabled.postValue((it.data?.times ?: 0) > 0 && UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1)
                it.data?.let { bean -> callback?.invoke(bean) }
            }
        )
    }
}
