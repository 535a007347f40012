package app.cache.state

/**
 * The stored user entities' name for UniqueEntity.
 */
typealias Entity2 = UniqueEntity
