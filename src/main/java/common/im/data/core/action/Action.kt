package common.im.data.core.action

import io.objectbox.BoxStore

/**
 * An action of the message store.
 */
abstract class Action : app.im.core.redux.store.Action<BoxStore, ActionState>()
