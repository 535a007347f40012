/*
 * Holds the current ActionContext and moves it forward by running actions one at a time under a
 * lock. When the store is closed, dispatch returns the current state without running the action. A
 * different context returned by an action is stamped with the next sequence version and becomes
 * the state. The inner model sends query filtering back through the current state, so storage
 * lookups use the filter of the last accepted action.
 */
package app.cache.state

import app.user.repo.model.Sequencer
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

class StateHolder<T : UniqueEntity>(
        private val box: Box<T>,
        clazz: Class<T>,
        private val notifier: ObjectboxNotifier<T>
) : Sequencer<ActionContext<T>, UniqueAction<T>>() {

    /**
     * The starting context has NoopAction, so the first queries filter only by unique key.
     */
    private var state = ActionContext(BoxEntityModel(box, clazz), NoopAction())

    @Synchronized
    fun dispatch(action: UniqueAction<T>): ActionContext<T> {
        return if (box.store.isClosed) {
            state
        } else {
            val next = action.update(state, notifier)
            // An action that returns the state it was given leaves the state and its version
            // unchanged.
            if (state != next) {
                next.setVersion(next())
                state = next
            }
            return state
        }
    }

    fun addUniqueFilter(builder: QueryBuilder<T>, uniqueId: String) {
        state.applyFilter(builder, uniqueId)
    }

    private inner class BoxEntityModel(box: Box<T>, clazz: Class<T>) : EntityModel<T>(box, clazz) {
        override fun applyFilter(builder: QueryBuilder<T>, uniqueId: String) {
            addUniqueFilter(builder, uniqueId)
        }
    }


}
