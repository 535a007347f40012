package app.im.core.redux.store

/**
 * One change of the store, run by the reducer: returns the next state, or the same one when
 * nothing changed.
 */
abstract class Action<T, E : State<T>> {
    /**
     * It is a suspend function, so a change may suspend before it returns the next state.
     */
    abstract suspend fun execute(state: E): E
}
