/*
 * Contract with start and stop methods and no shared state; each implementer decides what they
 * mean.
 */
package app.home

interface Controllable {

    fun start()
    fun stop()
}
