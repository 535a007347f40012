/*
 * Pairs an entity model with the action that produced it, sending storage calls to the model and
 * query filtering to the action; save is true only when the model stored the entity with a
 * positive id.
 */
package app.cache.state

import app.user.repo.model.Record
import io.objectbox.query.QueryBuilder

class ActionContext<T : UniqueEntity>(val model: EntityModel<T>, private val action: UniqueAction<T>) : Record(), UniqueFilter<T> {

    override fun applyFilter(builder: QueryBuilder<T>, uniqueId: String) {
        action.applyFilter(builder, uniqueId)
    }

    fun removeById(id: Long): Boolean = model.removeById(id)

    fun findByUnique(uniqueId: String = ""): List<T> {
        return model.findByUnique(uniqueId)
    }

    fun putAll(entityList: List<T>): Pair<Boolean, Int> {
        return model.putAll(entityList)
    }

    fun save(entity: T): Boolean {
        return model.isSaved(entity)
    }
}
