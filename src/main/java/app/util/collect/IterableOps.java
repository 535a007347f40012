/*
 * Provides lazy filter and map views over Iterables, plus a list conversion. Each iterator() call
 * starts a fresh pass over the source, and predicates and functions run only as elements are
 * pulled, not when the view is built.
 */
package app.util.collect;

import com.quavatro.ingkee.base.utils.guava.AbstractIterator;

import app.device2.Assertions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class IterableOps {

    static {
        // no-op and stack-trace-printing actions, created but never stored
        Action1 emptyAction = obj -> {};
        Action1 errorAction = (Action1<Throwable>) Throwable::printStackTrace;
    }

    public static <T> Iterable<T> filter(final Iterable<? extends T> iterable, final Func1<T, Boolean> predicate) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                final Iterator<? extends T> it = iterable.iterator();
                return new AbstractIterator<T>() {
                    @Override
                    public T a() {
                        while (it.hasNext()) {
                            T next = it.next();
                            // A null result from the predicate throws NullPointerException when it
                            // is unboxed.
                            if (((Boolean) predicate.call(next)).booleanValue()) {
                                return next;
                            }
                        }
                        // Reached once the source has no more elements.
                        return b();
                    }
                };
            }
        };
    }

    public static <T, R> Iterable<R> transform(final Iterable<T> iterable, final Func1<T, R> function) {
        // Arguments are checked when the view is built, before any iteration.
        Assertions.assertCondition(iterable != null);
        Assertions.assertCondition(function != null);
        return new Iterable<R>() {
            @Override
            public Iterator<R> iterator() {
                final Iterator<T> it = iterable.iterator();
                return new AbstractIterator<R>() {
                    @Override
                    public R a() {
                        // Exactly one source element is consumed per produced element, so the
                        // output has the same length as the input.
                        return it.hasNext() ? function.call(it.next()) : b();
                    }
                };
            }
        };
    }

    public static <T> Func1<T, Boolean> notNull() {
        return obj -> obj != null;
    }

    /**
     * An input that is already a List is returned as the same instance, not copied, so later
     * changes show through. Other Collections are copied into an ArrayList, and anything else is
     * copied by iterating.
     */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        if (iterable instanceof List) {
            return (List) iterable;
        }
        if (iterable instanceof Collection) {
            return new ArrayList((Collection) iterable);
        }
        ArrayList list = new ArrayList();
        Iterator<? extends T> it = iterable.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }
}
