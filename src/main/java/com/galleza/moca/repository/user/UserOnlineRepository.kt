/*
 * Stores and looks up per-user online records through a StateHolder built over the user model's
 * ObjectBox box store. The StateHolder reports changes through the nested notifier passed to the
 * base query class. Reads, saves and removals all go through reducer.dispatch with a uid query, a
 * uid filter or an EntityPut action, and save relies on findByUid to reuse a stored record.
 */
package com.galleza.moca.repository.user

import app.cache.state.EntityPut
import app.cache.state.StateHolder
import app.cache.state.findAll
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserOnlineEntity

class UserOnlineRepository(
    val modelRepository: UserModelRepository
): BaseNotifierQuery<UserOnlineEntity>(OnlineNotifier()) {

    /**
     * Built on the first dispatch, so modelRepository.boxStore is read only then and must be open
     * by that time.
     */
    private val reducer by lazy {
        StateHolder(
            modelRepository.boxStore.boxFor(UserOnlineEntity::class.java),
            UserOnlineEntity::class.java,
            this.notifier
        )
    }
    override fun removeEntity(uid: Int, uniqueId: String) { reducer.dispatch(UidFilterQuery(uid, uniqueId)) }

    fun save(value: UserOnlineEntity) {
        val uid = value.uid
        // An unsaved value (id 0 or less) is merged into the first stored record of the same uid
        // with an equal online value; e.g. online 1 with a stored online-1 row gives that row the
        // new message, and with no match the value itself is kept.
        val entry = if (value.id > 0L) { value } else {
            findByUid(uid).firstOrNull { it.online == value.online }?.apply {
                online = value.online
                message = value.message
            }?: value
        }.apply {
            // Whichever object was chosen gets a fresh unique key before the put.
            unique = providerUnique()
        }
        reducer.dispatch(EntityPut(entry))
    }
    fun findByUid(uid: Int): List<UserOnlineEntity> = reducer.dispatch(UidLegacyQuery(uid)).findAll()

    override fun getEntity(uid: Int, uniqueId: String): UserOnlineEntity? {
        // Looks up by uniqueId within the given uid.
        return reducer.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }


    class OnlineNotifier : ObjectboxNotifier<UserOnlineEntity>()
}
