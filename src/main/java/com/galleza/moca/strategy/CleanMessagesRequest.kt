/*
 * Clears the whole conversation with strategy.userId on the server. When that succeeds, it resets
 * the local message state to match. When it fails, it toasts the server's message or a fallback
 * string.
 */
package com.galleza.moca.strategy

import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.http.ApiV2MessageCleanMsgsParam
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import app.home.ImCenter
import app.api.MessageApi2
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import kotlinx.coroutines.Job

class CleanMessagesRequest(
    private val strategy: MessageStrategy) : () -> Job {
    override fun invoke(): Job = RetrofitManager.request(
        MessageApi2::class.java,
        { it.cleanMessages(ApiV2MessageCleanMsgsParam(strategy.userId)) },
        {
            ImCenter.instance.markConversationRead(strategy.userId)
            strategy.localMessages.clear()
            // A null user also counts as not official, so it gets the info card too. Only official
            // == 1 leaves the list empty.
            val localMessage = if (
                UserModelRepositoryGlue.getGlue(strategy.userId).getUser()?.official != 1) {
                arrayListOf(MessageStrategy.createInfoCard(strategy.userId))
            } else {
                emptyList<MessageBean>()
            }
            // Publishes the reset list, which replaces whatever the strategy showed before the
            // clear.
            strategy.messageWorker.onNext(localMessage)
            ImCenter.instance.refreshConversations(null)
        },
        { result ->
            val message = result.message
            ToastUtil.showToastShort(
                if (message.isNullOrBlank()) GlobalContext.getString(R.string.delete_failed) else message)
        })
}
