package app.store.db.schema

import io.objectbox.annotation.Id

/**
 * Base of the message store's entities. The id is assignable: a row is replaced by putting an
 * entity that carries the id of the stored one.
 */
@io.objectbox.annotation.BaseEntity
abstract class BaseEntity {
    @Id(assignable = true)
    var id: Long = 0

    /**
     * Equality is by id alone, so two unsaved entities (id 0) are equal.
     */
    override fun equals(other: Any?): Boolean = other is BaseEntity && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
