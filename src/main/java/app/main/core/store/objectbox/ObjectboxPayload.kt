package app.main.core.store.objectbox

import app.user.repo.model.Payload

/**
 * The payload that an ObjectBox state update is handed: the store's change notifier.
 */
abstract class ObjectboxPayload<T> : Payload<T>()
