/*
 * Deletes every entity matching the unique id (a blank id matches all of them) and, when
 * notifyRemoved is set, emits each entity that was removed. It returns a new context bound to this
 * action even when nothing matched.
 */
package app.cache.state

import com.galleza.moca.objectbox.impl.ObjectboxNotifier

open class UniqueRemoval<T : UniqueEntity>(val uniqueId: String, private val notifyRemoved: Boolean) : UniqueAction<T>() {
    override fun update(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        val clone = ActionContext(state.model, this)
        val removalList = clone.findByUnique(uniqueId)
        if (removalList.isEmpty()) {
            return clone
        }

        // Removed entities are marked with id -1.
        removalList.forEach {
            if (clone.removeById(it.id)) it.id = -1L
        }

        // Entities whose removal failed keep their old id, so they are not emitted.
        removalList.takeIf { notifyRemoved }?.forEach {
            if (it.id == -1L) {
                notifier.emit(it)
            }
        }
        return clone
    }
}
