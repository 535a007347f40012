/*
 * Base class that keeps a load state code and error text beside model data, and answers state
 * queries through isState, isError and isRefresh. Both fields carry the ObjectBox @Transient
 * annotation, so they are not stored.
 */
package app.repository.model

import io.objectbox.annotation.Transient

abstract class StatefulModel {

    @Transient
    var _state: Int = 0

    @Transient
    var _error: String = ""

    /**
     * Open so that subclasses can widen the set; STATE_SUCCESS and STATE_REFRESH do not count as
     * errors here.
     */
    open fun isError(): Boolean {
        return isState(STATE_ERROR_USER,
                STATE_ERROR_ONLINE,
                STATE_ERROR_CARDS,
                STATE_ERROR_SOCIAL,
                STATE_ERROR_RELATIONS,
                STATE_ERROR_FRIENDS,
                STATE_ERROR_TIMELINE,
                STATE_ERROR_CAVALIER)
    }

    open fun isRefresh(): Boolean {
        return isState(STATE_REFRESH)
    }

    /**
     * Compares _state for exact equality with each argument rather than testing bits; with no
     * arguments it returns false.
     */
    fun isState(vararg state: Int): Boolean {
        return state.contains(_state)
    }

    companion object {
        const val STATE_SUCCESS = 0x00
        const val STATE_REFRESH = 0x01
        const val STATE_ERROR_USER = 0x10000
        const val STATE_ERROR_ONLINE = 0x10100
        const val STATE_ERROR_CARDS = 0x10200
        const val STATE_ERROR_SOCIAL = 0x10300
        const val STATE_ERROR_RELATIONS = 0x10301
        const val STATE_ERROR_FRIENDS = 0x10302
        const val STATE_ERROR_TIMELINE = 0x10303
        const val STATE_ERROR_CAVALIER = 0x10304
    }

}
