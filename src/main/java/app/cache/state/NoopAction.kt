/*
 * Returns the context it is given, so dispatching it leaves StateHolder's state and version as
 * they are; it only matches by the inherited unique filter.
 */
package app.cache.state

import com.galleza.moca.objectbox.impl.ObjectboxNotifier

class NoopAction<T : UniqueEntity> : UniqueAction<T>() {
    override fun update(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        return applyState(state, notifier)
    }

    fun applyState(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        return state
    }
}
