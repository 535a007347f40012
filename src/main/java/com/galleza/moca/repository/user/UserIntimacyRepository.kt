/*
 * Keeps one intimacy row per user and target. saveIntimacy merges an id-less value into the stored
 * row for the same target before putting it. Lookups and removals go through a StateHolder built
 * lazily on the parent's box store.
 */
package com.galleza.moca.repository.user

import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserIntimacyEntity
import app.cache.state.EntityPut
import app.cache.state.StateHolder
import app.cache.state.findAll
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery

class UserIntimacyRepository(
    val parent: UserSocialRepository
) : BaseNotifierQuery<UserIntimacyEntity>(UserIntimacyNotifier()) {

    class UserIntimacyNotifier : ObjectboxNotifier<UserIntimacyEntity>()

    val box by lazy {
        StateHolder(
            parent.boxStore.boxFor(UserIntimacyEntity::class.java),
            UserIntimacyEntity::class.java,
            notifier
        )
    }

    fun loadIntimacies(uid: Int): MutableList<UserIntimacyEntity> {
        return box.dispatch(UidLegacyQuery(uid)).findAll()
    }

    fun saveIntimacy(value: UserIntimacyEntity) {
        var entity = value
        // Without an id, update the stored row of the same target instead of adding a new one
        if (entity.id <= 0) {
            // On a match, the stored instance takes the new values and is put in place of value,
            // which is left unchanged. With no match, value is put as given. For example, value
            // {id 0, target 42} and stored {id 9, target 42} put row 9 with the new numbers.
            loadIntimacies(entity.uid).find { it.targetId == entity.targetId }?.also {
                it.targetId = entity.targetId
                it.intimacy = entity.intimacy
                it.value = entity.value
                it.limit = entity.limit
                it.points = entity.points
                it.limitPoints = entity.limitPoints
                entity = it
            }
        }
        // The unique key is recomputed on whichever instance is put, including a reused stored
        // row.
        entity.unique = entity.providerUnique()
        box.dispatch(EntityPut(entity))
    }

    override fun getEntity(uid: Int, uniqueId: String): UserIntimacyEntity? {
        return box.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }

    override fun removeEntity(uid: Int, uniqueId: String) {
        box.dispatch(UidFilterQuery(uid, uniqueId))
    }
}
