/*
 * Wraps any Iterable in a chainable view. filter and transform delegate to IterableOps and rewrap
 * the lazy result, so chained steps run only when iterated, and toList materializes the chain.
 */
package app.util.collect;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

public abstract class FluentIterable<T> implements Iterable<T> {
    public static <T> FluentIterable<T> of(final Iterable<? extends T> iterable) {
        return new FluentIterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // The cast widens the wildcard iterator; elements are only read, so each is still
                // a T.
                return (Iterator<T>) iterable.iterator();
            }
        };
    }

    /**
     * Arrays.asList is backed by the array, so later writes to the array show up on iteration.
     */
    public static <T> FluentIterable<T> ofArray(T[] array) {
        return of(Arrays.asList(array));
    }

    public FluentIterable<T> filter(Func1<T, Boolean> predicate) {
        return of(IterableOps.filter(this, predicate));
    }

    public <R> FluentIterable<R> transform(Func1<T, R> function) {
        return of(IterableOps.transform(this, function));
    }

    public List<T> toList() {
        return IterableOps.toList(this);
    }

    @Override
    public String toString() {
        return "FluentIterable{}";
    }
}
