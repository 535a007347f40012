/*
 * Marks one message as read on the server using its id, sender and receiver. The next lambda
 * records the read state locally through ImCenter, and the third logs the error code and text. The
 * nullable Job is returned to the caller.
 */
package com.galleza.moca.strategy

import app.autotrack.log.Logger
import app.home.ImCenter
import app.api.MessageApi2
import app.message.toMessageEntity
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.http.ApiV2MessageReadParam
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Job

fun MessageStrategy.readMessageRequest(message: MessageBean): Job? {
    return RetrofitManager.request(MessageApi2::class.java,
            {
                markMessagesRead(ApiV2MessageReadParam(
                        message.msgId,
                        message.senderUserId,
                        message.receiverUserId))
            },
            {
                // Sets hasRead on the passed bean itself, so the caller's object shows it as read.
                message.hasRead = 1
                ImCenter.instance.updateMessage(toMessageEntity(message))
            },
            {
                Logger.error("messageStrategy readMessage fail errorCode: ${it.errorCode} errorMsg: ${it.errorMsg}")
            },
            onError = {})
}
