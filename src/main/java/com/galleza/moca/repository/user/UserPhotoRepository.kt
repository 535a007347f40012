/*
 * Keeps each user's photo album in the ObjectBox box store through a lazily built StateHolder,
 * replacing albums whole and spreading load errors onto every stored photo. Lookups, removal and
 * album saves all dispatch actions to the reducer, and logError reads back through findByUid
 * before emitting.
 */
package com.galleza.moca.repository.user

import app.cache.state.ListAction
import app.cache.state.StateHolder
import app.cache.state.findAll
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserPhotoEntity

class UserPhotoRepository(
    val modelRepository: UserModelRepository
): BaseNotifierQuery<UserPhotoEntity>(PhotoNotifier()) {

    private val reducer by lazy {
        StateHolder(
            modelRepository.boxStore.boxFor(UserPhotoEntity::class.java),
            UserPhotoEntity::class.java,
            this.notifier
        )
    }

    override fun logError(uid: Int, state: Int, error: String) {
        super.logError(uid, state, error)
        // Stamps the state and error on every photo of uid, then emits only the last one, once per
        // call; with no stored photos nothing is emitted.
        findByUid(uid).takeIf { it.isNotEmpty() }?.apply { forEach { it.apply {
            this._state = state
            this._error = error
        }}}?.last()?.let { notifier.emit(it) }
    }

    override fun removeEntity(uid: Int, uniqueId: String) { reducer.dispatch(UidFilterQuery(uid, uniqueId)) }

    fun saveAlbum(uid: Int, album: List<UserPhotoEntity>) {
        // The uid filter for this user runs before the new list is written, with removal notices
        // turned off.
        reducer.dispatch(UidFilterQuery(uid, notifyRemoved = false))
        reducer.dispatch(ListAction(album))
    }
    fun findByUid(uid: Int): List<UserPhotoEntity> = reducer.dispatch(UidLegacyQuery(uid)).findAll()

    override fun getEntity(uid: Int, uniqueId: String): UserPhotoEntity? {
        return reducer.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }


    class PhotoNotifier : ObjectboxNotifier<UserPhotoEntity>()
}
