/*
 * Deletes the conversation with the given key together with its linked messages. Both removals
 * happen inside one hold of the shared mutex.
 */
package com.cynorex.message.repo.action

import app.autotrack.log.Logger
import common.im.data.box.conversationBox
import common.im.data.box.findConversation
import common.im.data.box.messageBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RemoveConversationAction(private val conversationKey: String, private val mutex: Mutex) : Action() {
    override suspend fun execute(state: ActionState): ActionState {
        val deleteConversation = state.findConversation(conversationKey)
        // When the key is missing, this logs a warning and returns the same state instance instead
        // of a new ActionState.
        if (deleteConversation == null) {
            Logger.warn("ImRepo can not find conversation when remove conversation")
            return state
        }
        mutex.withLock {
            state.conversationBox().remove(deleteConversation)
            state.messageBox().remove(deleteConversation.messages)
        }
        return ActionState(state.store)
    }
}
