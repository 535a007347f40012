/*
 * Looks up one message by its messageId and deletes it while holding the shared mutex, returning a
 * new ActionState on the same store.
 */
package com.cynorex.message.repo.action

import app.autotrack.log.Logger
import common.im.data.box.findMessage
import common.im.data.box.messageBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RemoveMessageAction(private val messageId: Long, private val mutex: Mutex) : Action() {
    override suspend fun execute(state: ActionState): ActionState {
        val deleteMessage = state.findMessage(messageId)
        // The lookup happens before the lock is taken. An unknown id logs a warning and returns
        // the input state.
        if (deleteMessage == null) {
            Logger.warn("ImRepo can not find message when remove message")
            return state
        }
        mutex.withLock {
            state.messageBox().remove(deleteMessage)
        }
        return ActionState(state.store)
    }
}
