/*
 * Writes the given messages back to the message box, matched by messageId. Each stored row with a
 * matching messageId lends its id to the incoming entity, so the put overwrites that row. Entities
 * with no stored match keep the id they already carry. The lookup and put run under the shared
 * mutex.
 */
package com.cynorex.message.repo.action

import common.im.data.box.messageBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UpdateMessageAction( messageList: List<MessageEntity>, val mutex: Mutex): Action() {

    val messages = messageList

    override suspend fun execute(state: ActionState): ActionState {
        // 匹配出已存在的消息，然后更新
        if (messages.isEmpty()) {
            // An empty list returns the same state object, so the Reducer sees no change and does
            // not bump the version.
            return state
        }
        val msgMap = mutableMapOf<Long, MessageEntity>()
        messages.forEach {
            // If two messages share a messageId, the later one wins and the earlier is never
            // written.
            msgMap[it.messageId] = it
        }
        mutex.withLock {
            val box = state.messageBox()
            box.query()
            .`in`(MessageEntity_.messageId, msgMap.keys.toLongArray())
            .build()
            .find().forEach {
                msgMap[it.messageId]?.id = it.id
            }
            if (msgMap.isNotEmpty()) {
                box.put(msgMap.values)
            }
        }
        return ActionState(state.store)
    }
}
