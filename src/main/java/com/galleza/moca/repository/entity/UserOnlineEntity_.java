/*
 * Describes UserOnlineEntity to the ObjectBox store. The description holds the table and entity
 * names, entity id 11, six Property descriptors, the id property, a factory for
 * UserOnlineEntityCursor and an id getter. The cursor reads its property ids from the fields here,
 * and the store reaches the rest through the EntityInfo getters. Each getter returns a static
 * field as it is.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserOnlineEntity_ implements EntityInfo<UserOnlineEntity> {

    public static final String __DB_NAME = "UserOnlineEntity";

    /**
     * Entity id in the model. The neighbouring types in this package use 10, 12 and 13.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "UserOnlineEntity";

    public static final Class<UserOnlineEntity> __ENTITY_CLASS = UserOnlineEntity.class;

    /**
     * Handed to the store through getCursorFactory. The store uses it to create a
     * UserOnlineEntityCursor for each transaction.
     */
    public static final CursorFactory<UserOnlineEntity> __CURSOR_FACTORY = new UserOnlineEntityCursor.UserOnlineEntityCursorFactory();
 @Internal
    public static final UserOnlineEntityIdGetter __ID_GETTER = new UserOnlineEntityIdGetter();

    /**
     * This must come before the Property fields, since each Property takes it as its owner.
     * Declared later, it would still be null when they are built.
     */
    public static final UserOnlineEntity_ __INSTANCE = new UserOnlineEntity_();

    /**
     * Ordinal 0 and property id 1, with the id flag set. It is the only property here with that
     * flag, and __ID_PROPERTY points to it.
     */
    public static final Property<UserOnlineEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserOnlineEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public static final Property<UserOnlineEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public static final Property<UserOnlineEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    /**
     * online is an int property with id 5. The cursor passes it through a numeric slot together
     * with uid and timestamp.
     */
    public static final Property<UserOnlineEntity> online = new Property<>(__INSTANCE, 4, 5, int.class, "online");

    public static final Property<UserOnlineEntity> message = new Property<>(__INSTANCE, 5, 6, String.class, "message");

    /**
     * Six entries ordered by ordinal, from id at 0 to message at 5. The array comes after the
     * properties so that it captures built objects rather than nulls.
     */
    public static final Property<UserOnlineEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            online,
            message
    };

    public static final Property<UserOnlineEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserOnlineEntity>[] getAllProperties() {
        // Returns the shared array, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserOnlineEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserOnlineEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserOnlineEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserOnlineEntity> getEntityClass() {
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
     * Reads the id the store needs in order to tell a new entity (id 0) from a stored one.
     */
    @Internal
    public static final class UserOnlineEntityIdGetter implements IdGetter<UserOnlineEntity> {
        @Override
        public long getId(UserOnlineEntity entity) {
            return entity.getId();
        }
    }
}
