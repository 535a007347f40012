/*
 * Describes UserPhotoEntity to the ObjectBox store. The description holds the table and entity
 * names, entity id 12, eight Property descriptors, the id property, the cursor factory and the id
 * getter. UserPhotoEntityCursor reads the property ids from here when it writes, and the store
 * calls the EntityInfo getters, each of which returns one of the static fields. Property ids run
 * one above their ordinals, for example key with ordinal 7 and id 8.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserPhotoEntity_ implements EntityInfo<UserPhotoEntity> {

    public static final String __DB_NAME = "UserPhotoEntity";

    /**
     * Entity id in the model. Other types in this package use 10, 11 and 13.
     */
    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "UserPhotoEntity";

    public static final Class<UserPhotoEntity> __ENTITY_CLASS = UserPhotoEntity.class;

    public static final CursorFactory<UserPhotoEntity> __CURSOR_FACTORY = new UserPhotoEntityCursor.UserPhotoEntityCursorFactory();
 @Internal
    public static final UserPhotoEntityIdGetter __ID_GETTER = new UserPhotoEntityIdGetter();

    /**
     * Created ahead of the Property fields because each one is constructed with it as owner. A
     * Property placed above it would get null.
     */
    public static final UserPhotoEntity_ __INSTANCE = new UserPhotoEntity_();

    /**
     * This is the only Property here marked as the id. __ID_PROPERTY and getIdProperty point to
     * it.
     */
    public static final Property<UserPhotoEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserPhotoEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public static final Property<UserPhotoEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public static final Property<UserPhotoEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public static final Property<UserPhotoEntity> url = new Property<>(__INSTANCE, 4, 5, String.class, "url");

    public static final Property<UserPhotoEntity> status = new Property<>(__INSTANCE, 5, 6, int.class, "status");

    /**
     * pos has ordinal 6 and id 7. The cursor puts it in the fourth numeric slot.
     */
    public static final Property<UserPhotoEntity> pos = new Property<>(__INSTANCE, 6, 7, int.class, "pos");

    public static final Property<UserPhotoEntity> key = new Property<>(__INSTANCE, 7, 8, String.class, "key");

    /**
     * Eight entries ordered by ordinal, from id at 0 to key at 7. The array must stay below the
     * property declarations, or it would hold nulls.
     */
    public static final Property<UserPhotoEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            url,
            status,
            pos,
            key
    };

    public static final Property<UserPhotoEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserPhotoEntity>[] getAllProperties() {
        // Returns the shared array, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserPhotoEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserPhotoEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserPhotoEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserPhotoEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Gives the store the entity's id. An id of 0 means the entity has not been stored yet.
     */
    @Internal
    public static final class UserPhotoEntityIdGetter implements IdGetter<UserPhotoEntity> {
        @Override
        public long getId(UserPhotoEntity entity) {
            return entity.getId();
        }
    }
}
