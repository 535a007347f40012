/*
 * Runs each action against the current state in a coroutine on ImRepo's dispatcher. If the action
 * throws, the exception is logged and reported and the old state is kept. A different result
 * replaces the state and gets the next version number.
 */
package com.cynorex.message.repo.base

import app.autotrack.log.Logger
import app.im.core.redux.store.Action
import app.im.core.redux.store.State
import com.cynorex.message.repo.ImRepo
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class Reducer<T, E: State<T>> {
    abstract var state: E
    var version = 0L


    /**
     * The lock covers only starting the coroutine, not the action's execution.
     */
    @Synchronized
    fun reduce(action: Action<T, E>) = GlobalScope.launch(ImRepo.Companion.dispatcher) {
        val newState = try {
            action.execute(state)
        } catch (e: Exception) {
            Logger.error(e.toString())
            CrashReport.postCatchedException(Exception("私信库异常", e))
            state
        }
        if (newState != state) {
            state = newState
            state.version = ++version
        }
        state
    }
}
