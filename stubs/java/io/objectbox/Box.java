/*
 * Stand-in (stubs/): ObjectBox's Box, part of the in-memory replacement of the classes that end in
 * ObjectBox's native library (served for x86_64 only). Rows are copies of the entity's stored
 * fields (through the property converters), so a read gives new objects as the real store does;
 * ids, @Unique, to-one targets and standalone to-many relations are kept as the native store keeps
 * them.
 */
package io.objectbox;

import io.objectbox.annotation.Unique;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Nothing here goes to disk and there are no transactions: each put or remove takes the store's
 * lock, changes the shared maps at once, and then runs this box's listeners on the calling thread.
 */
public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Class<T> entityClass;
    private final List<Field> fields = new ArrayList<>();
    private final List<Field> uniqueFields = new ArrayList<>();
    private final Map<String, PropertyConverter<Object, Object>> converters = new HashMap<>();
    private final List<RelationInfo<T, Object>> relations = new ArrayList<>();
    private final Field idField;
    private Field boxStoreField;

    @SuppressWarnings("unchecked")
    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        this.entityClass = info.getEntityClass();
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (f.getName().equals("__boxStore")) {
                    f.setAccessible(true);
                    boxStoreField = f;
                    continue;
                }
                if (ToOne.class.isAssignableFrom(f.getType()) || ToMany.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    relationFields.add(f);
                    continue;
                }
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.getName().contains("$")
                        || f.isAnnotationPresent(io.objectbox.annotation.Transient.class)) continue;
                f.setAccessible(true);
                fields.add(f);
                if (f.isAnnotationPresent(Unique.class)) uniqueFields.add(f);
            }
        }
        idField = field(info.getIdProperty().name);
        try {
            for (Property<T> p : info.getAllProperties()) {
                if (p.converterClass != null) {
                    Constructor<?> ctor = p.converterClass.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    converters.put(p.name, (PropertyConverter<Object, Object>) ctor.newInstance());
                }
            }
            for (Field f : info.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && RelationInfo.class.isAssignableFrom(f.getType())) {
                    RelationInfo<T, Object> relation = (RelationInfo<T, Object>) f.get(null);
                    if (relation.sourceInfo == info) relations.add(relation);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<Field> relationFields = new ArrayList<>();

    /** Fills to-many and to-one fields left empty (such as lateinit ones), as the build plugin does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initRelations(T entity) throws IllegalAccessException {
        for (Field f : relationFields) {
            if (f.get(entity) != null) continue;
            java.lang.reflect.Type type = f.getGenericType();
            Object target = type instanceof java.lang.reflect.ParameterizedType
                    ? ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0] : null;
            boolean many = ToMany.class.isAssignableFrom(f.getType());
            for (RelationInfo<T, Object> relation : relations) {
                if (relation.targetInfo.getEntityClass() != target) continue;
                if (many && relation.toManyGetter != null) f.set(entity, new ToMany(entity, relation));
                else if (!many && relation.toOneGetter != null) f.set(entity, new ToOne(entity, relation));
                else continue;
                break;
            }
        }
    }

    private Field field(String name) {
        for (Field f : fields) if (f.getName().equals(name)) return f;
        throw new IllegalStateException("No field " + name + " in " + entityClass);
    }

    private TreeMap<Long, Map<String, Object>> rows() {
        TreeMap<Long, Map<String, Object>> rows = store.data.rows.get(info.getEntityId());
        if (rows == null) {
            rows = new TreeMap<>();
            store.data.rows.put(info.getEntityId(), rows);
        }
        return rows;
    }

    private void checkOpen() {
        if (store.isClosed()) throw new IllegalStateException("Store is closed");
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    /**
     * Empty here, as no per-thread cursor is held; the real Box releases the calling thread's
     * cached read cursor.
     */
    public void closeThreadResources() {
    }

    public long put(T entity) {
        long id;
        synchronized (store) {
            id = putLocked(entity);
        }
        store.changed(entityClass);
        return id;
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        synchronized (store) {
            // If one entity fails, those put before it stay stored, unlike the real put of a
            // collection, which runs in one transaction and is rolled back as a whole.
            for (T entity : entities) putLocked(entity);
        }
        store.changed(entityClass);
    }

    @SuppressWarnings("unchecked")
    private long putLocked(T entity) {
        checkOpen();
        try {
            if (boxStoreField != null) boxStoreField.set(entity, store);
            initRelations(entity);
            // To-one targets not yet stored are put first, as the native cursor does.
            for (RelationInfo<T, Object> relation : relations) {
                if (relation.toOneGetter == null) continue;
                ToOne<Object> toOne = relation.toOneGetter.getToOne(entity);
                if (toOne != null && toOne.internalRequiresPutTarget()) {
                    Object target = toOne.getCachedTarget();
                    store.boxFor((Class<Object>) relation.targetInfo.getEntityClass()).putLocked(target);
                    toOne.setTarget(target);
                }
            }
            long id = getId(entity);
            Long last = store.data.lastIds.get(info.getEntityId());
            long lastId = last == null ? 0 : last;
            // A non-zero id is taken as given even when no row has it, and raises the last id. The
            // native store rejects such a new id, unless the entity's @Id is assignable.
            if (id == 0) id = lastId + 1;
            store.data.lastIds.put(info.getEntityId(), Math.max(lastId, id));
            Map<String, Object> row = new LinkedHashMap<>();
            for (Field f : fields) {
                Object value = f.get(entity);
                PropertyConverter<Object, Object> converter = converters.get(f.getName());
                row.put(f.getName(), converter != null ? converter.convertToDatabaseValue(value) : value);
            }
            row.put(idField.getName(), id);
            for (Field f : uniqueFields) {
                Object value = row.get(f.getName());
                if (value == null) continue;
                for (Map.Entry<Long, Map<String, Object>> other : rows().entrySet()) {
                    if (other.getKey() != id && value.equals(other.getValue().get(f.getName()))) {
                        // When this throws, any to-one targets put above stay stored, unlike the
                        // real put, whose single transaction is rolled back.
                        throw new UniqueViolationException("Unique constraint for " + entityClass.getSimpleName()
                                + "." + f.getName() + " would be violated by putting value " + value);
                    }
                }
            }
            for (RelationInfo<T, Object> relation : relations) {
                if (relation.toOneGetter != null) {
                    ToOne<Object> toOne = relation.toOneGetter.getToOne(entity);
                    row.put(relation.targetIdProperty.name, toOne == null ? 0L : toOne.getTargetId());
                }
            }
            setId(entity, id);
            rows().put(id, row);
            // Standalone to-many relations: a list that was read or changed is stored whole.
            for (RelationInfo<T, Object> relation : relations) {
                if (relation.toManyGetter == null || relation.relationId == 0) continue;
                ToMany<Object> toMany = (ToMany<Object>) relation.toManyGetter.getToMany(entity);
                if (toMany == null || !toMany.isResolved()) continue;
                Box<Object> targetBox = store.boxFor((Class<Object>) relation.targetInfo.getEntityClass());
                Map<Long, List<Long>> links = store.data.relations.get(relation.relationId);
                if (links == null) {
                    links = new HashMap<>();
                    store.data.relations.put(relation.relationId, links);
                }
                // As the native store applies a to-many: the targets removed from the list go,
                // the ones in it are added to those already linked.
                List<Long> stored = links.get(id);
                List<Long> targetIds = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
                Map<Object, Boolean> removed = tracking(toMany, "entitiesRemoved");
                if (removed != null) for (Object target : removed.keySet()) targetIds.remove(Long.valueOf(targetBox.getId(target)));
                for (Object target : new ArrayList<>(toMany)) {
                    long targetId = targetBox.getId(target);
                    if (targetId == 0) targetId = targetBox.putLocked(target);
                    if (!targetIds.contains(targetId)) targetIds.add(targetId);
                }
                links.put(id, targetIds);
                if (removed != null) removed.clear();
                Map<Object, Boolean> added = tracking(toMany, "entitiesAdded");
                if (added != null) added.clear();
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The jar's ToMany keeps the targets added and removed since it was read in these maps. */
    @SuppressWarnings("unchecked")
    private static Map<Object, Boolean> tracking(ToMany<?> toMany, String name) throws IllegalAccessException {
        try {
            Field field = ToMany.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Map<Object, Boolean>) field.get(toMany);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private void setId(T entity, long id) throws IllegalAccessException {
        if (idField.getType() == Long.class || idField.getType() == long.class) idField.set(entity, id);
        else idField.set(entity, (int) id);
    }

    /** A new entity with the stored values of the row. */
    @SuppressWarnings("unchecked")
    T read(long id, Map<String, Object> row) {
        try {
            Constructor<T> ctor = entityClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (Field f : fields) {
                if (!row.containsKey(f.getName())) continue;
                Object value = row.get(f.getName());
                PropertyConverter<Object, Object> converter = converters.get(f.getName());
                f.set(entity, converter != null ? converter.convertToEntityProperty(value) : value);
            }
            setId(entity, id);
            if (boxStoreField != null) boxStoreField.set(entity, store);
            initRelations(entity);
            for (RelationInfo<T, Object> relation : relations) {
                if (relation.toOneGetter != null) {
                    Object targetId = row.get(relation.targetIdProperty.name);
                    ToOne<Object> toOne = relation.toOneGetter.getToOne(entity);
                    if (toOne != null && targetId != null) toOne.setTargetId(((Number) targetId).longValue());
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + entityClass, e);
        }
    }

    /** The rows in id order, read under the store's lock (for queries). */
    public List<Map.Entry<Long, Map<String, Object>>> snapshot() {
        synchronized (store) {
            checkOpen();
            List<Map.Entry<Long, Map<String, Object>>> list = new ArrayList<>();
            for (Map.Entry<Long, Map<String, Object>> e : rows().entrySet()) {
                list.add(new java.util.AbstractMap.SimpleImmutableEntry<>(e.getKey(), new LinkedHashMap<>(e.getValue())));
            }
            return list;
        }
    }

    public T read(Map.Entry<Long, Map<String, Object>> row) {
        return read(row.getKey(), row.getValue());
    }

    public T get(long id) {
        synchronized (store) {
            checkOpen();
            Map<String, Object> row = rows().get(id);
            return row == null ? null : read(id, row);
        }
    }

    public List<T> getAll() {
        List<T> list = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> row : snapshot()) list.add(read(row));
        return list;
    }

    public long count() {
        synchronized (store) {
            checkOpen();
            return rows().size();
        }
    }

    public boolean remove(long id) {
        boolean removed;
        synchronized (store) {
            checkOpen();
            removed = removeLocked(id);
        }
        if (removed) store.changed(entityClass);
        return removed;
    }

    private boolean removeLocked(long id) {
        boolean removed = rows().remove(id) != null;
        if (removed) {
            for (RelationInfo<T, Object> relation : relations) {
                Map<Long, List<Long>> links = store.data.relations.get(relation.relationId);
                if (relation.toManyGetter != null && links != null) links.remove(id);
            }
        }
        return removed;
    }

    public void remove(T entity) {
        remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        remove(Arrays.asList(entities));
    }

    public void remove(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        synchronized (store) {
            checkOpen();
            for (T entity : new ArrayList<>(entities)) removeLocked(getId(entity));
        }
        store.changed(entityClass);
    }

    public void removeAll() {
        synchronized (store) {
            checkOpen();
            for (Long id : new ArrayList<>(rows().keySet())) removeLocked(id);
        }
        store.changed(entityClass);
    }

    public QueryBuilder<T> query() {
        checkOpen();
        return new QueryBuilder<>(this);
    }

    /** The targets of a standalone to-many relation (read by the jar's ToMany). */
    public List<T> internalGetRelationEntities(int sourceEntityId, int relationId, long key, boolean backlink) {
        List<T> list = new ArrayList<>();
        synchronized (store) {
            Map<Long, List<Long>> links = store.data.relations.get(relationId);
            if (links == null) return list;
            if (!backlink) {
                List<Long> ids = links.get(key);
                if (ids != null) for (Long id : ids) {
                    T target = get(id);
                    if (target != null) list.add(target);
                }
            } else {
                for (Map.Entry<Long, List<Long>> e : links.entrySet()) {
                    if (e.getValue().contains(key)) {
                        T source = get(e.getKey());
                        if (source != null) list.add(source);
                    }
                }
            }
        }
        return list;
    }

    /** The entities whose to-one property points at key (read by the jar's ToMany backlinks). */
    public List<T> internalGetBacklinkEntities(int entityId, Property<?> relationIdProperty, long key) {
        List<T> list = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> row : snapshot()) {
            Object value = row.getValue().get(relationIdProperty.name);
            if (value instanceof Number && ((Number) value).longValue() == key) list.add(read(row));
        }
        return list;
    }

    /** For the query's observers: runs the listener after each change of this box. */
    public void subscribe(Runnable listener) {
        store.addListener(entityClass, listener);
    }

    public void unsubscribe(Runnable listener) {
        store.removeListener(entityClass, listener);
    }
}
