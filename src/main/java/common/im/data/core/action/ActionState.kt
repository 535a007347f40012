package common.im.data.core.action

import app.im.core.redux.store.State
import io.objectbox.BoxStore

/**
 * The message store's state: the store that the actions read and write.
 */
class ActionState(val store: BoxStore) : State<BoxStore>()
