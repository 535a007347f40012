/*
 * A single-method predicate, usable as a lambda, that accepts or rejects a value.
 */
package net.garmeren.setting;

public interface Validator<T> {
    boolean test(T t);
}
