/*
 * Saves a batch through a new context. Only full success emits anything, and only the first item;
 * an empty list or any failure returns the old state, though items saved before a failure stay
 * stored.
 */
package app.cache.state

import com.galleza.moca.objectbox.impl.ObjectboxNotifier

class ListAction<T : UniqueEntity>(list: List<T>) : UniqueAction<T>() {
    private val items = list
    override fun update(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        if (items.isEmpty()) return state
        val clone = ActionContext(state.model, this)
        val putResult = clone.putAll(items)
        if (putResult.first) {
            notifier.emit(items.first())
            return clone
        }
        return state
    }
}
