/*
 * Restricts a UniqueReset query to one entity, matching the unique string first and using the
 * numeric uid only as a fallback.
 */
package app.repository.query

import app.cache.state.UniqueReset
import app.repository.model.UserEntity
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryFilter

class UidLegacyQuery<T : UserEntity>(
        val uid: Int = 0,
        uniqueId: String = ""
) : UniqueReset<T>(uniqueId) {

    override fun applyFilter(builder: QueryBuilder<T>, uniqueId: String) {
        // A non-positive uid together with a blank unique id adds no filter here.
        if (uid <= 0 && uniqueId.isBlank()) return

        if (uniqueId.isNotBlank()) {
            builder.filter(UniqueStringMatcher(uniqueId))
        } else if (uid > 0) {
            builder.filter(object : QueryFilter<T> {
                // Example: uid 42 keeps only entities whose uid equals 42.
                override fun keep(entity: T): Boolean = entity.uid == uid
            })
        }
    }

    /** Keeps entities whose unique id equals [uniqueId]. */
    internal class UniqueStringMatcher<T : UserEntity>(
            private val uniqueId: String
    ) : QueryFilter<T> {
        override fun keep(entity: T): Boolean = entity.unique == uniqueId
    }
}
