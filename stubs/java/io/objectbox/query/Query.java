/*
 * Stand-in (stubs/): ObjectBox's query, part of the in-memory replacement of the classes that end
 * in ObjectBox's native library (served for x86_64 only). Runs its builder's conditions, order and
 * filter over the box's stored rows; observers get the new result after each change of the box.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query<T> {

    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final List<Object[]> orders;
    private final QueryFilter<T> filter;
    private final Map<DataObserver<List<T>>, Runnable> observers = new HashMap<>();

    Query(QueryBuilder<T> builder) {
        box = builder.box;
        conditions = new ArrayList<>(builder.conditions);
        orders = new ArrayList<>(builder.orders);
        filter = builder.filter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private List<T> run(long offset, long limit) {
        List<Map.Entry<Long, Map<String, Object>>> rows = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> row : box.snapshot()) {
            boolean keep = true;
            for (QueryBuilder.Condition condition : conditions) {
                if (!condition.matches(row.getValue())) {
                    keep = false;
                    break;
                }
            }
            if (keep) rows.add(row);
        }
        if (!orders.isEmpty()) {
            rows.sort((x, y) -> {
                for (Object[] order : orders) {
                    String name = ((Property<?>) order[0]).name;
                    int result = compare(x.getValue().get(name), y.getValue().get(name));
                    if (((Integer) order[1] & QueryBuilder.DESCENDING) != 0) result = -result;
                    if (result != 0) return result;
                }
                return 0;
            });
        }
        List<T> result = new ArrayList<>();
        long skipped = 0;
        for (Map.Entry<Long, Map<String, Object>> row : rows) {
            if (limit > 0 && result.size() >= limit) break;
            T entity = box.read(row);
            if (filter != null && !filter.keep(entity)) continue;
            if (skipped++ < offset) continue;
            result.add(entity);
        }
        return result;
    }

    public List<T> find() {
        return run(0, 0);
    }

    public List<T> find(long offset, long limit) {
        return run(offset, limit);
    }

    public T findFirst() {
        List<T> list = run(0, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Applies the filter too, unlike the real query, whose count, remove and paged find throw
     * UnsupportedOperationException when a filter is set.
     */
    public long count() {
        return run(0, 0).size();
    }

    public long remove() {
        List<T> list = find();
        box.remove(list);
        return list.size();
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(new DataPublisher<List<T>>() {
            @Override
            public void subscribe(DataObserver<List<T>> observer, Object param) {
                Runnable listener = () -> observer.onData(find());
                synchronized (observers) {
                    observers.put(observer, listener);
                }
                box.subscribe(listener);
            }

            @Override
            public void publishSingle(DataObserver<List<T>> observer, Object param) {
                observer.onData(find());
            }

            @Override
            public void unsubscribe(DataObserver<List<T>> observer, Object param) {
                Runnable listener;
                synchronized (observers) {
                    listener = observers.remove(observer);
                }
                if (listener != null) box.unsubscribe(listener);
            }
        }, null);
    }

    /**
     * Does nothing, as no native query is held; the real close frees the native query.
     */
    public void close() {
    }
}
