/*
 * Describes UserImageCacheEntity to ObjectBox: its names, its numeric entity id, the factory that
 * builds its cursors, how to read an object's id, and one Property per stored field. The
 * EntityInfo getters return these static constants, so the store and query code share one
 * description. Static fields initialise from top to bottom, so the shared instance has to exist
 * before any Property that refers to it.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserImageCacheEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserImageCacheEntity_ implements EntityInfo<UserImageCacheEntity> {

    // region ObjectBox Code

    public static final String __DB_NAME = "UserImageCacheEntity";

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserImageCacheEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final String __ENTITY_NAME = "UserImageCacheEntity";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final Class<UserImageCacheEntity> __ENTITY_CLASS = UserImageCacheEntity.class;

    /**
     * Fixed numeric id of this entity type, returned by getEntityId; the other info classes shown
     * here use 8 and 9.
     */
    public static final int __ENTITY_ID = 7;

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<UserImageCacheEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final CursorFactory<UserImageCacheEntity> __CURSOR_FACTORY = new UserImageCacheEntityCursor.CursorFactory();

    @Internal
    public static final class UserImageCacheEntityIdGetter implements IdGetter<UserImageCacheEntity> {
        @Override
        public long getId(UserImageCacheEntity object) {
            return object.getId();
        }
    }

    @Internal
    public static final UserImageCacheEntityIdGetter __ID_GETTER = new UserImageCacheEntityIdGetter();

    /**
     * Must stay above the Property fields, because their constructors receive __INSTANCE during
     * static initialisation and would get null if it were declared later.
     */
    public static final UserImageCacheEntity_ __INSTANCE = new UserImageCacheEntity_();

    /**
     * The arguments are the owning info, the ordinal (its index in __ALL_PROPERTIES), the property
     * id, the Java type and the name; the extra true and "id" mark this as the id property and
     * give its database name.
     */
    public static final Property<UserImageCacheEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Every property here has id = ordinal + 1. For example, unique has ordinal 1 and id 2, and
     * cursors tag written values with that id.
     */
    public static final Property<UserImageCacheEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public static final Property<UserImageCacheEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public static final Property<UserImageCacheEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public static final Property<UserImageCacheEntity> path = new Property<>(__INSTANCE, 4, 5, String.class, "path");

    public static final Property<UserImageCacheEntity> width = new Property<>(__INSTANCE, 5, 6, int.class, "width");

    public static final Property<UserImageCacheEntity> height = new Property<>(__INSTANCE, 6, 7, int.class, "height");

    public static final Property<UserImageCacheEntity> url = new Property<>(__INSTANCE, 7, 8, String.class, "url");

    /**
     * Array order must follow the ordinals, so id sits at index 0 and url at index 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserImageCacheEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            path,
            width,
            height,
            url
    };

    public static final Property<UserImageCacheEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserImageCacheEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserImageCacheEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserImageCacheEntity> getIdGetter() {
        return __ID_GETTER;
    }

    // endregion
}
