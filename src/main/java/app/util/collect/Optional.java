/*
 * Holds a value or nothing, with null meaning absent. Equality and hashing go by the held value,
 * so EMPTY and any instance built with the no-argument constructor are equal.
 */
package app.util.collect;

import app.autotrack.foundation.base.ObjectUtils;

import rx.functions.Func1;

public final class Optional<T> {
    public final T value;
    public static final Optional<?> EMPTY = new Optional<>();

    public Optional() {
        this.value = null;
    }

    /**
     * Passes the value to ObjectUtils.requireNonNull; use ofNullable when the value may be null.
     */
    public Optional(T value) {
        ObjectUtils.requireNonNull(value);
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static<T> Optional<T> empty() {
        // The unchecked cast holds because EMPTY contains no value of any type.
        return (Optional<T>) EMPTY;
    }

    public static<T> Optional<T> of(T value) {
        return new Optional<T>(value);
    }

    public static<T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public boolean isPresent() {
        return value != null;
    }


    /**
     * A mapper that returns null yields empty, not an Optional holding null.
     */
    public<U> Optional<U> map(Func1<? super T, ? extends U> mapper) {
        ObjectUtils.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            return Optional.ofNullable(mapper.call(value));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Optional<?>)) {
            return false;
        }

        Optional<?> other = (Optional<?>) obj;
        return ObjectUtils.equal(value, other.value);
    }


    public T orElse(T other) {
        return value != null ? value : other;
    }


    @Override
    public int hashCode() {
        return ObjectUtils.hash(value);
    }


    @Override
    public String toString() {
        // For example, of(5) prints "Optional[5]".
        return value != null
            ? String.format("Optional[%s]", value)
            : "Optional.empty";
    }
}
