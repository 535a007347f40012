/*
 * Stores, looks up and removes entities in an ObjectBox box, with queries narrowed by the
 * subclass's applyFilter. Box access is guarded by a lock on the box's store and skipped once the
 * store is closed, which shows up as -1, false or an empty list. save first looks for an existing
 * row with the entity's unique key, so that row is overwritten instead of a duplicate being added.
 * putAll and isSaved both go through save.
 */
package app.cache.state

import app.user.repo.model.ModelTag
import com.tencent.bugly.crashreport.CrashReport
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

abstract class EntityModel<T : UniqueEntity>(
        private val box: Box<T>,
        private val entityClass: Class<T>) : ModelTag(), UniqueFilter<T> {

    /**
     * Fills in a blank unique key and stamps the current time before writing; returns the new id,
     * or -1 when the store is closed or the write throws, in which case the exception is reported
     * with the entity's id and unique key.
     */
    fun put(entity: T): Long {
        synchronized(box.store) {
            if (!box.store.isClosed) {
                if (entity.unique.isBlank()) {
                    entity.unique = entity.providerUnique()
                }
                entity.timestamp = System.currentTimeMillis()
                var id = -1L
                try {
                    entity.id = box.put(entity)
                    id = entity.id
                } catch (t: Exception) {
                    CrashReport.postCatchedException(Exception("\u5199\u5165\u6570\u636e\u5e93\u9519\u8bef:${entity.id}, unique=${entity.providerUnique()}", t))
                }
                return id
            }
        }
        return -1L
    }

    /**
     * With no id yet, the entity adopts the id of the first stored row that has the same
     * providerUnique, so put replaces that row; with no match it is inserted as new.
     */
    fun save(entity: T): Long {
        return synchronized(this) {
            when {
                entity.id > 0L -> {
                    put(entity)
                }
                else -> {
                    findByUnique(entity.providerUnique()).firstOrNull()?.run {
                        entity.id = this.id
                        return put(entity)
                    } ?: put(entity)
                }
            }
        }
    }

    fun removeById(id: Long): Boolean {
        synchronized(box.store) {
            // A closed store removes nothing and returns false.
            if (!box.store.isClosed) {
                // A non-positive id clears the whole box.
                return if (id <= 0) {
                    box.removeAll()
                    true
                } else box.remove(id)
            }
        }
        return false
    }


    /**
     * The filter comes from the subclass, and an empty list comes back when the store is closed.
     */
    fun findByUnique(uniqueId: String = ""): MutableList<T> {
        synchronized(box.store) {
            if (!box.store.isClosed) {
                return box.query().apply {
                    applyFilter(this, uniqueId)
                }.build().find()
            }
        }
        return mutableListOf()
    }

    // Returns whether all entities were saved and the index of the last saved one.
    fun putAll(entityList: List<T>): Pair<Boolean, Int> {
        // Saves in order and stops at the first failure; entities saved before it stay stored.
        // Example: for three entities where the second fails, the result is (false, 0); if all
        // save, it is (true, 2).
        if (entityList.isEmpty()) return false to -1

        var result = false

        for (entity in entityList) {
            result = entityClass.isInstance(entity) && save(entity) > 0
            if (!result) {
                return result to entityList.indexOf(entity) - 1
            }
        }

        return result to entityList.size - 1
    }

    fun isSaved(entity: T): Boolean {
        return entityClass.isInstance(entity) && save(entity) > 0
    }
}
