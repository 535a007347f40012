/*
 * Stand-in (stubs/): ObjectBox's BoxStore, part of the in-memory replacement of the classes that
 * end in ObjectBox's native library (served for x86_64 only, so a store can't open on Arm). Each
 * store directory keeps its rows in memory for the life of the process; the served jar's
 * ToOne/ToMany, Property and EntityInfo work through these classes.
 */
package io.objectbox;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BoxStore implements Closeable {

    /** Directories of open stores (read by the app by reflection before deleting a store). */
    static final Set<String> openFiles = new HashSet<>();

    /** The rows of every store directory, kept while the process lives. */
    private static final Map<String, Data> DATA = new HashMap<>();

    static final class Data {
        final Map<Integer, TreeMap<Long, Map<String, Object>>> rows = new HashMap<>();
        final Map<Integer, Long> lastIds = new HashMap<>();
        /** Standalone to-many relations: relation id -> source id -> target ids. */
        final Map<Integer, Map<Long, List<Long>>> relations = new HashMap<>();
    }

    final Data data;
    private final String path;
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Integer, EntityInfo<?>> infosById = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, List<Runnable>> listeners = new HashMap<>();
    private volatile boolean closed;

    static File defaultBaseDirectory(Context context) {
        return new File(context.getFilesDir(), "objectbox");
    }

    BoxStore(BoxStoreBuilder builder) {
        path = builder.resolveDirectory().getAbsolutePath();
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
            infosById.put(info.getEntityId(), info);
        }
        synchronized (DATA) {
            Data existing = DATA.get(path);
            if (existing == null) {
                existing = new Data();
                DATA.put(path, existing);
            }
            data = existing;
        }
        synchronized (openFiles) {
            openFiles.add(path);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
            if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    EntityInfo<?> entityInfo(int entityId) {
        return infosById.get(entityId);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Always false here; the real store reports the builder's debugRelations setting.
     */
    public boolean isDebugRelations() {
        return false;
    }

    /**
     * Only holds the store's lock. The real runInTx runs in a write transaction that is rolled
     * back when the runnable throws, but here the changes made before an exception stay.
     */
    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    synchronized void addListener(Class<?> entityClass, Runnable listener) {
        List<Runnable> list = listeners.get(entityClass);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(entityClass, list);
        }
        list.add(listener);
    }

    synchronized void removeListener(Class<?> entityClass, Runnable listener) {
        List<Runnable> list = listeners.get(entityClass);
        if (list != null) list.remove(listener);
    }

    /**
     * Listeners run at once on the thread that made the change, after each single put or remove.
     * Real observers are called from the store's own thread after the transaction commits.
     */
    void changed(Class<?> entityClass) {
        List<Runnable> copy;
        synchronized (this) {
            List<Runnable> list = listeners.get(entityClass);
            if (list == null || list.isEmpty()) return;
            copy = new ArrayList<>(list);
        }
        for (Runnable listener : copy) listener.run();
    }

    @Override
    public void close() {
        closed = true;
        synchronized (openFiles) {
            openFiles.remove(path);
        }
    }

    public static boolean deleteAllFiles(File objectStoreDirectory) {
        String dir = objectStoreDirectory.getAbsolutePath();
        synchronized (openFiles) {
            if (openFiles.contains(dir)) throw new IllegalStateException("Cannot delete files: store is still open");
        }
        synchronized (DATA) {
            return DATA.remove(dir) != null;
        }
    }

    public static boolean deleteAllFiles(Object androidContext, String customDbNameOrNull) {
        File dir = new File(defaultBaseDirectory((Context) androidContext),
                customDbNameOrNull != null ? customDbNameOrNull : "objectbox");
        return deleteAllFiles(dir);
    }
}
