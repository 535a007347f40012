/*
 * Empty abstract class with no members or constructor parameters.
 */
package app.user.repo.model

abstract class ModelTag
