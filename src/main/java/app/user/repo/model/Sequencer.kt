/*
 * Hands out increasing Long values per instance, starting at 1.
 */
package app.user.repo.model

abstract class Sequencer<S : Record, A : Updater<S, *>> {

    private var value: Long = 0L

    fun next(): Long {
        return ++value
    }

}
