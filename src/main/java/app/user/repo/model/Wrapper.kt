/*
 * Empty abstract generic class with one type parameter, no members.
 */
package app.user.repo.model

abstract class Wrapper<T>
