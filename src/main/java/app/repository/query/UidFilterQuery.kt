package app.repository.query

import app.cache.state.ActionContext
import app.cache.state.UniqueRemoval
import app.repository.model.UserEntity
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryFilter

/**
 * Filters rows by an exact `uniqueId` match when one is given, otherwise by
 * the numeric `uid` when it is positive. With neither set, no filter is added.
 */
class UidFilterQuery<T : UserEntity>(
        val uid: Int = 0,
        uniqueId: String = "",
        notifyRemoved: Boolean = true
) : UniqueRemoval<T>(uniqueId, notifyRemoved) {

    /**
     * This uses the uniqueId parameter, while update reads the constructor value.
     */
    override fun applyFilter(builder: QueryBuilder<T>, uniqueId: String) {
        if (uid <= 0 && uniqueId.isBlank()) {
            // No filter
            return
        }

        // uniqueId takes precedence: when both are set, uid is ignored entirely.
        if (uniqueId.isNotBlank()) {
            builder.filter(UniqueIdMatcher(uniqueId))
        } else if (uid > 0) {
            // Only reached when uniqueId is blank and uid is positive; zero and negative uids are
            // never matched.
            builder.filter(object : QueryFilter<T> {
                override fun keep(entity: T): Boolean = entity.uid == uid
            })
        }
    }

    /**
     * The guard mirrors applyFilter, so an unfiltered query never reaches the removal handling in
     * the superclass.
     */
    override fun update(state: ActionContext<T>, notifier: ObjectboxNotifier<T>): ActionContext<T> {
        // Neither uid nor uniqueId set: the state is returned unchanged.
        if (uniqueId.isBlank() && uid <= 0) return state
        return super.update(state, notifier)
    }

    /** Keeps entities whose unique id equals [uniqueId]. */
    internal class UniqueIdMatcher<T : UserEntity>(
            private val uniqueId: String
    ) : QueryFilter<T> {
        override fun keep(entity: T): Boolean = entity.unique == uniqueId
    }
}
