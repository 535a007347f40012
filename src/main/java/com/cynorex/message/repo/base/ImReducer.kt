package com.cynorex.message.repo.base

import common.im.data.core.action.ActionState
import io.objectbox.BoxStore

/**
 * The message store's reducer: runs each action on the store's state.
 */
class ImReducer(store: BoxStore) : Reducer<BoxStore, ActionState>() {
    /**
     * The state starts as an ActionState over the store given to the constructor.
     */
    override var state: ActionState = ActionState(store)
}
