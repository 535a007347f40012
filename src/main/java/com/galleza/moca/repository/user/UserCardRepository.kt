/*
 * Caches a user's cards through a StateHolder over the parent's box store, with reads and writes
 * sent as dispatched actions. mergeCardIds loads the stored cards first so that incoming cards
 * keep their stored ids before the list is dispatched. logError calls the base version and then
 * stamps the state and error onto the loaded cards.
 */
package com.galleza.moca.repository.user

import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserCardEntity
import app.cache.state.ListAction
import app.cache.state.StateHolder
import app.cache.state.findAll
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery

class UserCardRepository(
    val parent: UserModelRepository
) : BaseNotifierQuery<UserCardEntity>(UserCardNotifier()) {

    class UserCardNotifier : ObjectboxNotifier<UserCardEntity>()

    /**
     * Built on first use, so parent.boxStore is read only at that point.
     */
    val box by lazy {
        StateHolder(
            parent.boxStore.boxFor(UserCardEntity::class.java),
            UserCardEntity::class.java,
            notifier
        )
    }

    fun loadCards(uid: Int): MutableList<UserCardEntity> {
        return box.dispatch(UidLegacyQuery(uid)).findAll()
    }

    /**
     * Incoming cards are matched on cardId. For example, stored {id 7, cardId 3} and incoming {id
     * 0, cardId 3} give the incoming card id 7, and incoming cards with no stored match keep their
     * own id.
     */
    fun mergeCardIds(uid: Int, cards: MutableList<UserCardEntity>) {
        // Restore the ids
        loadCards(uid).forEach { entity ->
            cards.find { it.cardId == entity.cardId }?.also { it.id = entity.id }
        }
        box.dispatch(ListAction(cards))
    }

    override fun getEntity(uid: Int, uniqueId: String): UserCardEntity? {
        return box.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }

    override fun removeEntity(uid: Int, uniqueId: String) {
        box.dispatch(UidFilterQuery(uid, uniqueId))
    }

    override fun logError(uid: Int, state: Int, error: String) {
        super.logError(uid, state, error)
        // An empty result becomes null and skips the block; otherwise only the first card is
        // passed to notifier.emit.
        loadCards(uid).ifEmpty { null }?.also { cards ->
            cards.forEach {
                it._state = state
                it._error = error
            }
            notifier.emit(cards.first())
        }
    }
}
