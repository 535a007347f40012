package app.main.core.store.objectbox

import app.user.repo.model.Schema

/**
 * Base of the strategies that load ObjectBox entities.
 */
abstract class ObjectboxSchema : Schema()
