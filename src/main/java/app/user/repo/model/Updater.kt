/*
 * Applies a payload to a record and returns the resulting record.
 */
package app.user.repo.model

abstract class Updater<M : Record, N : Payload<*>> {

    abstract fun update(record: M, payload: N): M

}
