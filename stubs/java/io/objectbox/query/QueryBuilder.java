/*
 * Stand-in (stubs/): ObjectBox's query builder, part of the in-memory replacement of the classes
 * that end in ObjectBox's native library (served for x86_64 only). Conditions are kept as tests on
 * the stored values, all joined by "and", as the native builder joins them.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class QueryBuilder<T> {

    /** Reverses the order of an order() call. */
    public static final int DESCENDING = 1;

    interface Condition {
        boolean matches(Map<String, Object> row);
    }

    final Box<T> box;
    final List<Condition> conditions = new ArrayList<>();
    final List<Object[]> orders = new ArrayList<>();
    QueryFilter<T> filter;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> where(Property<T> property, Condition condition) {
        conditions.add(condition);
        return this;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return where(property, row -> same(row.get(property.name), value));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, row -> same(row.get(property.name), value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return where(property, row -> same(row.get(property.name), value));
    }

    public QueryBuilder<T> in(Property<T> property, String[] values) {
        List<String> list = Arrays.asList(values);
        return where(property, row -> list.contains(row.get(property.name)));
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return where(property, row -> {
            Object stored = row.get(property.name);
            for (long value : values) if (same(stored, value)) return true;
            return false;
        });
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return where(property, row -> {
            Object stored = row.get(property.name);
            for (int value : values) if (same(stored, value)) return true;
            return false;
        });
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        // Only the DESCENDING bit is read later. ObjectBox's other order flags, such as case
        // sensitivity or nulls last, change nothing here.
        orders.add(new Object[]{property, flags});
        return this;
    }

    /** Related entities are read when a relation is first used, so eager loading changes nothing. */
    public QueryBuilder<T> eager(RelationInfo<?, ?> relationInfo, RelationInfo<?, ?>... more) {
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        if (this.filter != null) throw new UnsupportedOperationException("Use filter only once per query");
        this.filter = filter;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
