/*
 * Base for stores that look up and remove entities by uid or unique id, with changes streamed from
 * the shared notifier.
 */
package app.cache.state

import app.autotrack.log.Logger
import app.user.repo.model.Wrapper
import com.galleza.moca.objectbox.impl.ObjectboxNotifier

abstract class ObjectStore<T : UniqueEntity>(val notifier: ObjectboxNotifier<T>) : Wrapper<T>() {
    open fun observe(): rx.Observable<T> = notifier.observe()

    open fun logError(uid: Int, state: Int, error: String) {
        // Only this is interpolated here; ".error()" is written as literal text.
        Logger.d("$this.error():uid = $uid, state = $state, error = $error")
    }

    abstract fun getEntity(uid: Int = 0, uniqueId: String = ""): T?
    abstract fun removeEntity(uid: Int = 0, uniqueId: String = "")
}
