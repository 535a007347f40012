package com.galleza.moca.action

import app.api.ConversationParam
import app.api.MessageApi2
import app.autotrack.log.Logger
import app.home.ImCenter
import com.cynorex.network.RetrofitManager
import com.galleza.moca.bean.ConversationContactType
import kotlinx.coroutines.Job

/**
 * Marks the conversation with [userId] read on the server, then clears its unread count locally;
 * [callback] runs after that. A failure is only logged.
 */
fun readConversationById(userId: Int, callback: (() -> Unit)? = null): Job = RetrofitManager.request(
    MessageApi2::class.java,
    { it.cleanUnread(ConversationParam(userId, ConversationContactType.NORMAL.value)) },
    {
        ImCenter.markConversationRead(userId)
        // Runs only on success. A failed request skips callback and is only logged.
        callback?.invoke()
    },
    { Logger.error("readConversationById $userId failed: ${it.message}") })
