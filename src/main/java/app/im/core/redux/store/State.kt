package app.im.core.redux.store

/**
 * A store state that a [Action] turns into the next one; the reducer numbers each accepted state.
 */
abstract class State<T> {
    /**
     * Starts at 0 on every new state until the reducer assigns the state its number.
     */
    var version: Long = 0L
}
