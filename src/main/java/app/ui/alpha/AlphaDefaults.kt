/*
 * Empty interface carrying only an empty companion object.
 */
package app.ui.alpha

interface AlphaDefaults {

    companion object
}
