/*
 * Deletes one message on the server. Only after success does it drop the message from the
 * strategy's published list and from ImCenter. A failure toasts the server's message or a fallback
 * string.
 */
package com.galleza.moca.strategy

import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.cynorex.network.RetrofitManager
import app.home.ImCenter
import app.api.MessageApi2
import app.api.MessageDelParam
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import kotlinx.coroutines.Job

class DelMessageRequest(
    private val strategy: MessageStrategy,
    private val message: MessageBean) : () -> Job {
    override fun invoke(): Job = RetrofitManager.request(
        MessageApi2::class.java,
        { it.deleteMessages(MessageDelParam(message.msgId, message.senderUserId, message.receiverUserId)) },
        {
            // remove matches by MessageBean equality on a copy of the current list. A null
            // LiveData value publishes an empty list.
            strategy.messageWorker.onNext(
                strategy.strategyLiveData.value?.toMutableList()?.apply { remove(message) }
                    ?: emptyList())
            ImCenter.instance.deleteMessage(message.msgId)
        },
        { result ->
            val errorMessage = result.message
            ToastUtil.showToastShort(
                if (errorMessage.isNullOrBlank()) GlobalContext.getString(R.string.delete_failed) else errorMessage)
        })
}
