/*
 * Deletes every message linked to the conversation with the given key while holding the shared
 * mutex. The conversation row itself stays in place.
 */
package com.cynorex.message.repo.action

import app.autotrack.log.Logger
import common.im.data.box.findConversation
import common.im.data.box.messageBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClearMessageAction(private val conversationKey: String, private val mutex: Mutex) : Action() {
    override suspend fun execute(state: ActionState): ActionState {
        val conversation = state.findConversation(conversationKey)
        // The lookup runs before the lock is taken. An unknown key only logs a warning and returns
        // the input state.
        if (conversation == null) {
            Logger.warn("ImRepo can not find conversation when clear message")
            return state
        }
        mutex.withLock {
            val messageBox = state.messageBox()
            messageBox.remove(conversation.messages)
        }
        return ActionState(state.store)
    }
}
