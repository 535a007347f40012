/*
 * Reads and removes a user's friend entries by uid and unique id, using a StateHolder that is
 * created lazily on the parent social repository's box store.
 */
package com.galleza.moca.repository.user

import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserFriendEntity
import app.cache.state.StateHolder
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery
import io.objectbox.BoxStore

class UserFriendRepository(
    private val parent: UserSocialRepository
) : BaseNotifierQuery<UserFriendEntity>(UserFriendNotifier()) {

    /**
     * Read from the parent on every access instead of being stored here.
     */
    val boxStore: BoxStore get() = parent.boxStore

    class UserFriendNotifier : ObjectboxNotifier<UserFriendEntity>()

    val box by lazy {
        StateHolder(
            boxStore.boxFor(UserFriendEntity::class.java),
            UserFriendEntity::class.java,
            notifier
        )
    }

    /**
     * Dispatches a query for the uid and unique id, then returns the first result matching
     * uniqueId, or null when none matches.
     */
    override fun getEntity(uid: Int, uniqueId: String): UserFriendEntity? {
        return box.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }

    override fun removeEntity(uid: Int, uniqueId: String) {
        box.dispatch(UidFilterQuery(uid, uniqueId))
    }
}
