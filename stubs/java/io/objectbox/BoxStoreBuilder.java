/*
 * Stand-in (stubs/): ObjectBox's store builder, part of the in-memory replacement of the classes
 * that end in ObjectBox's native library (served for x86_64 only). It keeps the registered entities
 * and the store directory; the model bytes are taken and not read.
 */
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    private Object context;
    private File baseDirectory;
    private File directory;
    private String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    File resolveDirectory() {
        // A set directory wins over name and base here. ObjectBox's builder throws when they are
        // combined.
        if (directory != null) return directory;
        File base = baseDirectory;
        if (base == null && context instanceof Context) base = BoxStore.defaultBaseDirectory((Context) context);
        if (base == null) base = new File("objectbox");
        return new File(base, name);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
