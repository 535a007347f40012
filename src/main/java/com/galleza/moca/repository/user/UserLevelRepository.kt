/*
 * Stores user level entities in an ObjectBox box through a state holder, which is built from the
 * parent repository's objectbox and reports changes to this repository's notifier. Reads and
 * removals go through query objects that are dispatched to that holder. When saving, the incoming
 * values are copied onto the stored row with the same uid if the incoming entity has no id yet.
 * When an error is logged, it is written onto every row found for a type.
 */
package com.galleza.moca.repository.user

import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.repository.entity.UserLevelEntity
import app.cache.state.StateHolder as BoxReducer
import app.cache.state.EntityPut
import app.cache.state.findAll as find
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery

class UserLevelRepository(parent: UserModelRepository) : BaseNotifierQuery<UserLevelEntity>(UserLevelNotifier()) {
    val userModel: UserModelRepository = parent
    /**
     * Lazy, so the box is opened only on first use, after the parent's objectbox exists.
     */
    val levelBox by lazy {
        BoxReducer(userModel.objectbox.boxFor(UserLevelEntity::class.java), UserLevelEntity::class.java, notifier)
    }

    override fun logError(type: Int, state: Int, error: String) {
        super.logError(type, state, error)
        // An empty result skips both the update and the emission.
        findByType(type).takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach { t ->
                t._state = state
                t._error = error
            }
            // Only the first entity is emitted, even when several were updated.
            notifier.emit(list.first())
        }
    }

    override fun removeEntity(type: Int, uniqueId: String) {
        levelBox.dispatch(UidFilterQuery(type, uniqueId))
    }

    fun saveLevel(value: UserLevelEntity) {
        // try to reuse current id

        val localEntity = if (value.id <= 0) {
            // An id of zero or below means the value has no stored id, so the stored row with its
            // uid is looked up to reuse that row's id.
            getEntity(value.uid)
        } else {
            null
        }
        localEntity?.run {
            richCurrentValue = value.richCurrentValue
            richLevel = value.richLevel
            richNextDiff = value.richNextDiff
            richCurrentLevelMax = value.richCurrentLevelMax
            richTotal = value.richTotal
            richLevelTitle = value.richLevelTitle
            richImage = value.richImage
            charmCurrentValue = value.charmCurrentValue
            charmLevel = value.charmLevel
            charmNextDiff = value.charmNextDiff
            charmCurrentLevelMax = value.charmCurrentLevelMax
            charmTotal = value.charmTotal
            charmLevelTitle = value.charmLevelTitle
            charmImage = value.charmImage
        }

        // For example, a value with id 0 whose uid is already stored puts the merged stored row. A
        // value with id 5 is put as it is.
        levelBox.dispatch(EntityPut((localEntity ?: value)))
    }

    fun findByType(type: Int): List<UserLevelEntity> {
        return levelBox.dispatch(UidLegacyQuery(type)).find()
    }

    override fun getEntity(type: Int, uniqueId: String): UserLevelEntity? {
        return levelBox.dispatch(UidLegacyQuery(type, uniqueId)).findByUnique(type.toString()).firstOrNull()
    }

    class UserLevelNotifier : ObjectboxNotifier<UserLevelEntity>()
}
