/*
 * LinkEvents plus callbacks for a nullable index change and a reset.
 */
package app.link.view

interface LinkSlotController : LinkEvents {

    fun onIndexChanged(index: Int?)

    fun onReset()
}
