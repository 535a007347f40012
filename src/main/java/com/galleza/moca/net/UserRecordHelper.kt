/*
 * Fetches the current user's recorder list for one audit status, and sends one recorded greeting
 * to many peers, both through RetrofitManager.request with a service interface, a request lambda
 * and a result lambda. Neither method returns anything, so results reach the caller only through
 * the passed callback.
 */
package com.galleza.moca.net

import app.api.MessageApi
import app.api.MessageBatchSendBean
import app.api.MessageBatchSendParam
import app.platform.common.login.user.UserManager
import app.ui.toast.ToastUtil
import com.galleza.moca.net.UploadLoadRecorderService.ApiRecorderListBean
import com.galleza.moca.net.UploadLoadRecorderService.RecorderListBean
import com.cynorex.network.RetrofitManager

object UserRecordHelper {

    /**
     * The callback runs only when the response code is 0; any other code drops the response
     * silently. An Exception thrown by the callback is swallowed, while other Throwables are
     * rethrown.
     */
    fun getRecordList(auditStatus: String, call: (ApiRecorderListBean) -> Unit) {
        RetrofitManager.request(UploadLoadRecorderService::class.java, { getRecorderList(UserManager.ins().getUid(), auditStatus) }, {
            if (it.code == 0) {
                try {
                    call(it.data)
                } catch (e: Exception) {

                } catch (e: Throwable) {
                    throw e
                }
            }
        })

    }

    /**
     * The duration is truncated to Int, and null photos become an empty list. The isSuccess lambda
     * decides success by code 0; onError shows the error message as a short toast.
     */
    fun sendBatchGreeting(peerIdList: List<Int>, selectedRecord: RecorderListBean, call: (MessageBatchSendBean) -> Unit) {
        RetrofitManager.request(MessageApi::class.java, {
            batchSend(
                    MessageBatchSendParam(
                            peerIdList,
                            selectedRecord.duration.toInt(),
                            selectedRecord.voice_url,
                            99, true, 1, selectedRecord.words, selectedRecord.photos
                            ?: ArrayList()
                    )
            )
        }, {
            try {
                call(it.data)

            } catch (e: Exception) {

            } catch (e: Throwable) {
                throw e
            }
        }, onError = {
            ToastUtil.showToastShort(it.message)
        }, isSuccess = {
            code == 0
        })
    }

}
