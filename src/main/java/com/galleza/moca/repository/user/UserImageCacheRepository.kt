/*
 * Stores per-user image cache rows, using the image path as the unique id, and reuses a stored
 * row's id when a value is saved again.
 */
package com.galleza.moca.repository.user

import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserImageCacheEntity
import app.cache.state.EntityPut
import app.cache.state.StateHolder
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery

class UserImageCacheRepository(
    val parent: UserModelRepository
) : BaseNotifierQuery<UserImageCacheEntity>(UserImageCacheNotifier()) {

    class UserImageCacheNotifier : ObjectboxNotifier<UserImageCacheEntity>()

    val box by lazy {
        StateHolder(
            parent.boxStore.boxFor(UserImageCacheEntity::class.java),
            UserImageCacheEntity::class.java,
            notifier
        )
    }

    override fun getEntity(uid: Int, uniqueId: String): UserImageCacheEntity? {
        return box.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uniqueId).firstOrNull()
    }

    override fun removeEntity(uid: Int, uniqueId: String) {
        box.dispatch(UidFilterQuery(uid, uniqueId))
    }

    /**
     * Looks up value.uid with value.path as the unique id. On a hit, the stored id is written onto
     * the caller's object, so the put carries that id. For example, a stored row with id 12 for
     * path p and a new value with id 0 and path p is put with id 12.
     */
    fun saveImageCache(value: UserImageCacheEntity) {
        getEntity(value.uid, value.path)?.also { entity ->
            value.id = entity.id
        }
        box.dispatch(EntityPut(value))
    }

}
