/*
 * Changes nothing in storage; it only returns a new context bound to this action, which dispatch
 * then records with a new version.
 */
package app.cache.state

import com.galleza.moca.objectbox.impl.ObjectboxNotifier

open class UniqueReset<T : UniqueEntity>(uniqueId: String) : UniqueAction<T>() {
    override fun update(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        return ActionContext(state.model, this)
    }
}
