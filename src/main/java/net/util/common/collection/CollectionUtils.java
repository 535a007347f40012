package net.util.common.collection;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        // The entry is immutable: setValue throws UnsupportedOperationException.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** An unmodifiable map of the entries, in their order. */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Map.Entry<K, V>... entries) {
        // LinkedHashMap keeps the argument order. On a repeated key the later value wins but stays
        // in the first key's place.
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        // The wrapped map is held by no one else, so the result cannot change.
        return Collections.unmodifiableMap(map);
    }
}
