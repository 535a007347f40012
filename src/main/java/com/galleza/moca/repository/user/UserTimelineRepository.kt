/*
 * Reads and removes per-user timeline entries in the ObjectBox box store through a lazily built
 * StateHolder. It also keeps an ErrorState that callers can set and copy into UserTimelineWrapper.
 * All lookups dispatch a uid query to the reducer, by uid alone or with a unique id.
 */
package com.galleza.moca.repository.user

import app.cache.state.StateHolder
import app.cache.state.findAll
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserTimelineEntity

class UserTimelineRepository(val modelRepository: UserModelRepository)
    : BaseNotifierQuery<UserTimelineEntity>(TimelineNotifier()) {

    /**
     * Mutable and starts as NORMAL; nothing in this class changes it, so callers own its updates.
     */
    var errorState = ErrorState.NORMAL

    private val reducer by lazy {
        StateHolder(
            modelRepository.boxStore.boxFor(UserTimelineEntity::class.java),
            UserTimelineEntity::class.java,
            this.notifier
        )
    }

    fun findByUid(uid: Int): List<UserTimelineEntity> = reducer.dispatch(UidLegacyQuery(uid)).findAll()

    override fun getEntity(uid: Int, uniqueId: String): UserTimelineEntity? {
        return reducer.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }

    override fun removeEntity(uid: Int, uniqueId: String) { reducer.dispatch(UidFilterQuery(uid, uniqueId)) }

    class TimelineNotifier: ObjectboxNotifier<UserTimelineEntity>()

    enum class ErrorState {
        NORMAL, EMPTY, NET_ERROR
    }
}
