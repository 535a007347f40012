/*
 * Adds nothing to LinkEvents; implementers receive exactly those callbacks.
 */
package app.link.view

interface LinkEventHandler : LinkEvents
