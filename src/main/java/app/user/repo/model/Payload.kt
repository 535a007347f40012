/*
 * Empty abstract generic class; Updater bounds its payload type by it.
 */
package app.user.repo.model

abstract class Payload<E>
