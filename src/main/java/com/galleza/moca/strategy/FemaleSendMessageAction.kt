/*
 * Sends a message as a suspendable action. beforeSend decides whether to send and supplies the
 * content, and a local placeholder message is created in every case. Only when sending is needed
 * is an API request queued through ImCenter. The response counts as success when errorCode is 0 or
 * 5005. Any other result, including a null bean, goes to strategy.onSendFail together with the
 * placeholder. The caller's callback and then the strategy's callback receive the bean before that
 * check.
 */
package com.galleza.moca.strategy

import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.MessageType
import com.galleza.moca.formatLog
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.util.toJson3
import com.cynorex.network.RetrofitManager
import app.home.ImCenter
import app.api.MessageApi2
import app.network.base.ErrorReporter
import app.autotrack.log.Logger
import kotlinx.coroutines.CoroutineScope

class FemaleSendMessageAction(
    private val strategy: MessageStrategy,
    private val beforeSend: () -> Pair<Boolean, IMMessageContent>,
    private val type: MessageType,
    private val sendCallback: ((ApiV2MessageSendBean?) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (needSend, content) = beforeSend.invoke()
        // The placeholder is created even when needSend is false, and needSend is passed on to
        // createMessage.
        val localMessage = strategy.createMessage(type, content, needSend)
        // 发送网络请求
        if (needSend) {
            ImCenter.instance.enqueueRequest {
                Logger.info(formatLog("MessageStrategy sendMessage type: $type content: ${toJson3(content)}"))
                RetrofitManager.request(
                    MessageApi2::class.java,
                    { it.sendMessage(ApiV2MessageSendParam(type.value, strategy.userId, content)) },
                    {
                        // The local placeholder is removed once the server accepts the send, from
                        // memory and from its stored copy; a reload happens only if it was still
                        // present.
                        if (strategy.localMessages.remove(localMessage)) {
                            strategy.messageWorker.onNext(strategy.messageLiveData.value ?: emptyList())
                            strategy.saveLocalMessage()
                        }
                        // Runs after every successful send, whether or not the placeholder was
                        // still present.
                        strategy.loadFirst()
                        ImCenter.instance.refreshConversations(null)
                    },
                    onResult = { bean ->
                        sendCallback?.invoke(bean)
                        strategy.getSendCallback()?.invoke(bean)
                        if (bean != null && (bean.errorCode == 0 || bean.errorCode == 5005)) {
                            Logger.info(formatLog("MessageStrategy message send success"))
                        } else {
                            // Gets the possibly null bean, the original content and the
                            // placeholder created before the request.
                            strategy.onSendFail(bean, content, localMessage)
                        }
                    },
                    reporterClass = ErrorReporter::class.java,
                    isSuccess = { errorCode == 0 || errorCode == 5005 })
            }
        }
    }
}
