/*
 * Empty abstract class with no members, parameters or type parameters.
 */
package app.user.repo.model

abstract class Schema
