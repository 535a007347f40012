/*
 * Saves one entity through a new context bound to this action; on success it emits the entity and
 * returns that context, otherwise it returns the old state unchanged.
 */
package app.cache.state

import com.galleza.moca.objectbox.impl.ObjectboxNotifier

class EntityPut<T : UniqueEntity>(private val entity: T) : UniqueAction<T>() {

    override fun update(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        val clone = ActionContext(state.model, this)
        if (clone.save(entity)) {
            notifier.emit(entity)
            return clone
        }
        return state
    }
}
