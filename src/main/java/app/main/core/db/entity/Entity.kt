package app.main.core.db.entity

/**
 * The ObjectBox notifiers' and strategies' name for UniqueEntity.
 */
typealias Entity = app.cache.state.UniqueEntity
