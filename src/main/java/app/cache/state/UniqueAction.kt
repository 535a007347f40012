/*
 * Base for actions that turn one ActionContext into the next, given the notifier. The default
 * filter keeps entities whose unique equals the given id; a blank id adds no filter, so the query
 * matches every entity.
 */
package app.cache.state

import app.user.repo.model.Updater
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryFilter

abstract class UniqueAction<T : UniqueEntity> : Updater<ActionContext<T>, ObjectboxNotifier<T>>(), UniqueFilter<T> {
    override fun applyFilter(builder: QueryBuilder<T>, uniqueId: String) {
        if (uniqueId.isBlank()) return
        builder.filter(UniqueMatcher(uniqueId))
    }

    /**
     * Checks each candidate in memory against the unique key, after the query itself has run.
     */
    class UniqueMatcher<T : UniqueEntity>(private val uniqueId: String) : QueryFilter<T> {
        override fun keep(e: T): Boolean {
            return e.unique == uniqueId
        }
    }

}
