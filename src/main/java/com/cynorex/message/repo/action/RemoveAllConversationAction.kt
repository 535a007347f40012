/*
 * Empties both the conversation box and the message box while holding the shared mutex, then
 * returns a new ActionState on the same store.
 */
package com.cynorex.message.repo.action

import common.im.data.box.conversationBox
import common.im.data.box.messageBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RemoveAllConversationAction(private val mutex: Mutex) : Action() {
    override suspend fun execute(state: ActionState): ActionState {
        mutex.withLock {
            state.conversationBox().removeAll()
            state.messageBox().removeAll()
        }
        return ActionState(state.store)
    }
}
