/*
 * Abstract base that Updater and Sequencer use as their record bound.
 */
package app.user.repo.model

abstract class Record(version: Long = 0) {

    fun setVersion(version: Long) {

    }

}
