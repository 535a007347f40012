package com.quavatro.ingkee.base.utils.guava;

import core.base.inject.Provider;

/**
 * Providers made from providers.
 */
public final class Suppliers {

    private Suppliers() {
    }

    /** Asks delegate once, on the first get, and answers that value from then on. */
    public static <T> Provider<T> memoize(final Provider<T> delegate) {
        return new Provider<T>() {
            // done is volatile and written after value, so a thread that sees done as true also
            // sees value without taking the lock.
            private volatile boolean done;
            private T value;

            @Override
            public T get() {
                if (!done) {
                    synchronized (this) {
                        if (!done) {
                            // If delegate throws, done stays false and the next get asks again. A
                            // null result is memoized like any other.
                            value = delegate.get();
                            done = true;
                        }
                    }
                }
                return value;
            }
        };
    }

    /** Lets one thread at a time into delegate. */
    public static <T> Provider<T> synchronizedSupplier(final Provider<T> delegate) {
        return new Provider<T>() {
            @Override
            public synchronized T get() {
                return delegate.get();
            }
        };
    }
}
