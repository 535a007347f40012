/*
 * Equality and hashing that accept null.
 */
package app.autotrack.foundation.base;

import java.util.Arrays;

/**
 * Null-safe object helpers.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        // The identity check covers two nulls and the same instance; otherwise a non-null a
        // decides through its own equals.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static int hash(Object... values) {
        // The hash is built from the argument array; calling it with no values gives 1.
        return Arrays.hashCode(values);
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
