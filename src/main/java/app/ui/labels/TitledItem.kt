/*
 * Contract for items exposing a read-only title and subtitle string.
 */
package app.ui.labels

interface TitledItem {

    val title: String

    val subtitle: String
}
