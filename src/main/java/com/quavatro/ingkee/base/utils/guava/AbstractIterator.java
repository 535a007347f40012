package com.quavatro.ingkee.base.utils.guava;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An Iterator whose subclass only computes the next element: a() returns it, or returns b() once
 * the source is exhausted.
 */
public abstract class AbstractIterator<T> implements Iterator<T> {

    private static final int NOT_READY = 0;
    private static final int READY = 1;
    private static final int DONE = 2;

    /**
     * NOT_READY means no element is computed yet. READY means next holds one. DONE means a()
     * signalled the end, and hasNext stays false from then on.
     */
    private int state = NOT_READY;
    private T next;

    /** Computes the next element, or returns b() when there is none. */
    public abstract T a();

    /** Marks the end of iteration; its return value is ignored. */
    protected final T b() {
        state = DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (state == NOT_READY) {
            T value = a();
            // a() ends iteration by calling b(), which sets DONE, and its return value is then
            // dropped. Otherwise a null from a() is a real element.
            if (state != DONE) {
                next = value;
                state = READY;
            }
        }
        return state == READY;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = NOT_READY;
        T value = next;
        // Cleared so the iterator does not keep a reference to an element it has already handed
        // out.
        next = null;
        return value;
    }
}
