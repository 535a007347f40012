/*
 * Fetches the wallet balance and sends it to an optional callback and to shared gold and point
 * LiveData. Each request runs in a new supervisor scope on the Default dispatcher, where uncaught
 * exceptions are only logged. A nonzero response code or a request error shows a toast and updates
 * nothing.
 */
package com.galleza.moca.financial

import androidx.lifecycle.MutableLiveData
import app.api.WalletApi
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import com.galleza.moca.bean.WalletDataBean
import com.cynorex.network.RetrofitManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object WalletUtils {

    private class WalletExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Logs only the exception message and swallows the exception, without rethrowing it.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception.message)
        }
    }

    val exceptionHandler: CoroutineExceptionHandler = WalletExceptionHandler()

    /**
     * Uses postValue because these updates arrive off the main thread.
     */
    val goldLiveData: MutableLiveData<Int> = MutableLiveData()
    val pointLiveData: MutableLiveData<Int> = MutableLiveData()

    fun getWalletDetails(callback: ((WalletDataBean) -> Unit)? = null) {
        // isSuccess always returns true, so the success block sorts results by code instead.
        RetrofitManager.request(
            service = WalletApi::class.java,
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler),
            call = {
                getBalance()
            },
            isSuccess = { true },
            success = {
                if (it.code == 0) {
                    // The callback runs before the LiveData updates, and the cast throws if data
                    // is null.
                    callback?.invoke(it.data as WalletDataBean)
                    goldLiveData.postValue(it.data?.gold)
                    pointLiveData.postValue(it.data?.point)
                } else {
                    // Shows the server message, or the fixed failure text when that message is
                    // null or blank.
                    ToastUtil.showToastShort(
                        it.message.takeUnless { it.isNullOrBlank() } ?: "获取钱包信息失败"
                    )
                }
            },
            onError = {
                ToastUtil.showToastShort("获取钱包信息失败")
            }
        )
    }
}
