/*
 * Caches a user's cavaliers in a StateHolder built lazily on the parent's box store.
 * mergeCavalierIds copies stored ids onto incoming cavaliers with the same targetId before
 * dispatching the whole list. logError defers to the base class and then marks every loaded
 * cavalier with the state and error.
 */
package com.galleza.moca.repository.user

import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserCavalierEntity
import app.cache.state.ListAction
import app.cache.state.StateHolder
import app.cache.state.findAll
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery

class UserCavalierRepository(
    val parent: UserModelRepository
) : BaseNotifierQuery<UserCavalierEntity>(UserCavalierNotifier()) {

    class UserCavalierNotifier : ObjectboxNotifier<UserCavalierEntity>()

    val box by lazy {
        StateHolder(
            parent.boxStore.boxFor(UserCavalierEntity::class.java),
            UserCavalierEntity::class.java,
            notifier
        )
    }

    fun loadCavaliers(uid: Int): MutableList<UserCavalierEntity> {
        return box.dispatch(UidLegacyQuery(uid)).findAll()
    }

    /**
     * Example: stored {id 4, targetId 20} and incoming {id 0, targetId 20} give the incoming entry
     * id 4; among duplicate targetIds in the incoming list, only the first gets the id.
     */
    fun mergeCavalierIds(uid: Int, cavaliers: MutableList<UserCavalierEntity>) {
        // Restore the ids
        loadCavaliers(uid).forEach { entity ->
            cavaliers.find { it.targetId == entity.targetId }?.also { it.id = entity.id }
        }
        box.dispatch(ListAction(cavaliers))
    }

    override fun getEntity(uid: Int, uniqueId: String): UserCavalierEntity? {
        return box.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }

    override fun removeEntity(uid: Int, uniqueId: String) {
        box.dispatch(UidFilterQuery(uid, uniqueId))
    }

    override fun logError(uid: Int, state: Int, error: String) {
        super.logError(uid, state, error)
        // When no cavaliers are stored, nothing is marked or emitted; otherwise the first one
        // alone is emitted after all of them are updated.
        loadCavaliers(uid).ifEmpty { null }?.also { cards ->
            cards.forEach {
                it._state = state
                it._error = error
            }
            notifier.emit(cards.first())
        }
    }
}
