package com.cynorex.message.repo.action

import app.im.core.box.messageBox
import app.im.core.redux.store.ImAction
import app.im.core.redux.store.ImState
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Writes the given messages, reusing the stored row id of any message whose messageId already
 * exists.
 */
internal class UpdateMessageAction( messageList: List<MessageEntity>, val mutex: Mutex): ImAction() {

    val messages = messageList

    override suspend fun execute(state: ImState): ImState {
        // 匹配出已存在的消息，然后更新
        if (messages.isEmpty()) {
            return state
        }
        // Keyed by messageId, so on duplicates the last entry in the list wins.
        val msgMap = mutableMapOf<Long, MessageEntity>()
        messages.forEach {
            msgMap[it.messageId] = it
        }
        mutex.withLock {
            val box = messageBox(state)
            box.query()
            .`in`(MessageEntity_.messageId, msgMap.keys.toLongArray())
            .build()
            .find().forEach {
                // Copying the stored id makes put overwrite that row instead of inserting a second
                // one.
                msgMap[it.messageId]?.id = it.id
            }
            if (msgMap.isNotEmpty()) {
                // Messages with no stored match are stored as new rows.
                box.put(msgMap.values)
            }
        }
        return ImState(state.conversations)
    }
}
