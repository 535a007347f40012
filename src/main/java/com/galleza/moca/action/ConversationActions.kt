package com.galleza.moca.action

import app.api.MessageApi2
import app.autotrack.log.Logger
import app.home.ImCenter
import com.cynorex.network.RetrofitManager
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.http.ApiV2MessageStickParam
import kotlinx.coroutines.Job

/**
 * Marks every conversation read on the server, then clears the unread counts of the local
 * conversations. A failure is only logged.
 */
fun clearAllUnReadMessages(): Job = RetrofitManager.request(
    MessageApi2::class.java,
    { it.cleanAllUnreadMessages() },
    {
        // Runs only after the server call succeeded. The block clears the count and reports
        // whether it was nonzero.
        ImCenter.removeConversationsWhere {
            val changed = unread != 0
            unread = 0
            changed
        }
    },
    { Logger.error("clearAllUnReadMessages failed: ${it.message}") })

/**
 * Deletes every conversation on the server, then the local ones. A failure is only logged.
 */
fun delAllConversations(): Job = RetrofitManager.request(
    MessageApi2::class.java,
    { it.deleteAllSessions() },
    { ImCenter.clearRepoCache() },
    { Logger.error("delAllConversations failed: ${it.message}") })

/**
 * Pins ([stick] 1) or unpins ([stick] 0) the conversation on the server, then in the local cache.
 */
fun stickConversationOrNot(conversation: ConversationBean, stick: Int): Job = RetrofitManager.request(
    MessageApi2::class.java,
    { it.stickSession(ApiV2MessageStickParam(conversation.userId, stick)) },
    {
        // The passed object is updated as well as the cached conversation with the same id.
        conversation.stick = stick
        ImCenter.updateConversationById(conversation.userId) {
            // Reports whether the pin state actually changed.
            val changed = this.stick != stick
            this.stick = stick
            changed
        }
    },
    { Logger.error("stickConversationOrNot ${conversation.userId} failed: ${it.message}") })
