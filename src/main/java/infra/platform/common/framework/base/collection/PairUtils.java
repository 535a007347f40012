package infra.platform.common.framework.base.collection;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public class PairUtils {

    public static <A, B> Pair<A, B> pairOf(A first, B second) {
        return new Pair<>(first, second);
    }

    /**
     * A map of the pairs' first to second values, kept in the order given.
     */
    @SafeVarargs
    public static <A, B> Map<A, B> mapOf(Pair<A, B>... pairs) {
        Map<A, B> map = new LinkedHashMap<>();
        for (Pair<A, B> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
