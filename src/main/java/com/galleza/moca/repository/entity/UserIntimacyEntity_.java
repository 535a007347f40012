/*
 * Describes UserIntimacyEntity to ObjectBox: its database and entity names, its type id, its id
 * getter, the factory for UserIntimacyEntityCursor, and ten Property constants. Queries and
 * UserIntimacyEntityCursor both read these constants; the cursor takes each property's id from
 * them to tag the values it writes. Declaration order matters because static fields initialise in
 * sequence, and every Property needs __INSTANCE to exist already.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserIntimacyEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserIntimacyEntity_ implements EntityInfo<UserIntimacyEntity> {

    // region ObjectBox Code

    public static final String __DB_NAME = "UserIntimacyEntity";

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserIntimacyEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final String __ENTITY_NAME = "UserIntimacyEntity";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final Class<UserIntimacyEntity> __ENTITY_CLASS = UserIntimacyEntity.class;

    /**
     * Type id handed to the store by getEntityId; the image-cache and level info classes use 7 and
     * 9.
     */
    public static final int __ENTITY_ID = 8;

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<UserIntimacyEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The store uses this factory to build the cursor whose put writes the properties declared
     * below.
     */
    public static final CursorFactory<UserIntimacyEntity> __CURSOR_FACTORY = new UserIntimacyEntityCursor.Factory();

    /**
     * getId simply returns the entity's own id; UserIntimacyEntityCursor.getId delegates here.
     */
    @Internal
    public static final class UserIntimacyEntityIdGetter implements IdGetter<UserIntimacyEntity> {
        @Override
        public long getId(UserIntimacyEntity object) {
            return object.getId();
        }
    }

    @Internal
    public static final UserIntimacyEntityIdGetter __ID_GETTER = new UserIntimacyEntityIdGetter();

    /**
     * Declared before the Property fields so that they receive a non-null owner during static
     * initialisation.
     */
    public static final UserIntimacyEntity_ __INSTANCE = new UserIntimacyEntity_();

    /**
     * Ordinal 0 and property id 1. The trailing true and "id" mark it as the id property and give
     * its column name.
     */
    public static final Property<UserIntimacyEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserIntimacyEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public static final Property<UserIntimacyEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public static final Property<UserIntimacyEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public static final Property<UserIntimacyEntity> targetId = new Property<>(__INSTANCE, 4, 5, int.class, "targetId");

    public static final Property<UserIntimacyEntity> intimacy = new Property<>(__INSTANCE, 5, 6, String.class, "intimacy");

    public static final Property<UserIntimacyEntity> value = new Property<>(__INSTANCE, 6, 7, int.class, "value");

    public static final Property<UserIntimacyEntity> limit = new Property<>(__INSTANCE, 7, 8, int.class, "limit");

    public static final Property<UserIntimacyEntity> points = new Property<>(__INSTANCE, 8, 9, int.class, "points");

    /**
     * Last property, ordinal 9 and id 10. With ten properties, __ALL_PROPERTIES has indexes 0 to
     * 9.
     */
    public static final Property<UserIntimacyEntity> limitPoints = new Property<>(__INSTANCE, 9, 10, int.class, "limitPoints");

    /**
     * Entries must follow the ordinals given in the constructors, because a property's ordinal is
     * its position here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserIntimacyEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            targetId,
            intimacy,
            value,
            limit,
            points,
            limitPoints
    };

    /**
     * Same object as id, so getIdProperty and queries on id refer to one Property.
     */
    public static final Property<UserIntimacyEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserIntimacyEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserIntimacyEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserIntimacyEntity> getIdGetter() {
        return __ID_GETTER;
    }

    // endregion
}
