/*
 * Empty interface with no members, so implementing it adds no behaviour.
 */
package app.ui.marker;

public interface ItemMarker {
}
