package app.cache.state

/**
 * Every stored entity that the context's action lets through, with no unique key given.
 */
fun <T : UniqueEntity> ActionContext<T>.findAll(): MutableList<T> = model.findByUnique()
