package lib.common.core.framework.util.collection;

import java.util.Collection;

/**
 * List checks.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}
