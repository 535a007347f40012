/*
 * Sends a chat message for a MessageStrategy: the caller's hook decides whether to send and
 * supplies the content, a message bean is built from it, and the HTTP send is queued on ImCenter.
 * After the request, the pending bean leaves the local list, and the first page and the
 * conversation list reload. Both the per-call callback and the strategy's own callback get the
 * result, and failures go to onSendFail.
 */
package com.galleza.moca.strategy

import app.autotrack.log.Logger
import app.home.ImCenter
import app.api.MessageApi2
import app.network.base.ErrorReporter
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.MessageType
import com.galleza.moca.formatLog
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.util.toJson3
import com.cynorex.network.RetrofitManager

suspend fun MessageStrategy.maleSendMessage(beforeSend: () -> Pair<Boolean, IMMessageContent>,
                                            type: MessageType,
                                            sendCallback: ((result: ApiV2MessageSendBean?) -> Unit)? = null) {
    var local = true
    val content: IMMessageContent
    // The hook's first value decides whether the send is queued, and its second value is the
    // content that is sent.
    beforeSend.invoke().let {
        local = it.first
        content = it.second
    }
    // The bean is built even when sending is declined, and createMessage receives the same flag.
    val bean = createMessage(type, content, local)
    // the request is only queued when beforeSend allows sending
    if (local) {
        ImCenter.instance.enqueueRequest {
            Logger.info(formatLog("MessageStrategy sendMessage type: $type content: ${toJson3(content)}"))
            RetrofitManager.request(MessageApi2::class.java,
            {
                sendMessage(ApiV2MessageSendParam(type.value,
                        userId,
                        content))
            },
            {
                // Removes the pending bean from the local list and its stored copy, refreshing only
                // if it was present, then reloads the first page and the conversation list.
                if (localMessages.remove(bean)) {
                    // Emits the current live data list, or an empty list when it holds no value,
                    // so messageWorker observers refresh.
                    messageWorker.onNext(messageLiveData.value ?: emptyList())
                    saveLocalMessage()
                }
                // Runs even when the bean was already gone from the local list.
                loadFirst()
                ImCenter.instance.refreshConversations(null)
            },
            onResult = {
                sendCallback?.invoke(it)
                getSendCallback()?.invoke(it)
                if (it != null && (it.errorCode == 0 || it.errorCode == 5005)) {
                    // Error codes 0 and 5005 both count as success, and only a log line is
                    // written.
                    Logger.info(formatLog("MessageStrategy message send success"))
                } else {
                    // A null result or any other code, for example errorCode 1, calls onSendFail
                    // with the original content and bean.
                    onSendFail(it, content, bean)
                }
            },
            reporterClass = ErrorReporter::class.java,
            onError = {})
        }
    }
}
