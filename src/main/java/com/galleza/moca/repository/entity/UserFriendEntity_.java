/*
 * Declares UserFriendEntity to ObjectBox: its table name, entity id 6, and thirteen properties
 * with ordinals and property ids, with id as the key. The static block creates the shared instance
 * before any Property, because each one names it as owner. It then builds the ordered array and
 * sets the key property. UserFriendEntityCursor copies its property ids from these fields. The
 * store reaches that cursor through the factory returned by getCursorFactory.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "UserFriendEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserFriendEntity_ implements EntityInfo<UserFriendEntity> {

    public static final String __DB_NAME = "UserFriendEntity";

    /**
     * getEntityId returns the same 6 as a literal.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "UserFriendEntity";

    /**
     * The one shared instance that owns every Property below.
     */
    public static final UserFriendEntity_ __INSTANCE;

    public static final Property<UserFriendEntity> id;

    public static final Property<UserFriendEntity> unique;

    public static final Property<UserFriendEntity> uid;

    public static final Property<UserFriendEntity> timestamp;

    public static final Property<UserFriendEntity> type;

    public static final Property<UserFriendEntity> targetId;

    public static final Property<UserFriendEntity> nick;

    public static final Property<UserFriendEntity> portrait;

    public static final Property<UserFriendEntity> gender;

    public static final Property<UserFriendEntity> birth;

    public static final Property<UserFriendEntity> description;

    public static final Property<UserFriendEntity> state;

    public static final Property<UserFriendEntity> relation;

    @SuppressWarnings("unchecked")
    public static final Property<UserFriendEntity>[] __ALL_PROPERTIES;

    public static final Property<UserFriendEntity> __ID_PROPERTY;

    public static final Class<UserFriendEntity> __ENTITY_CLASS = UserFriendEntity.class;

    /**
     * Initialized before the static block because it appears earlier in the class.
     */
    public static final CursorFactory<UserFriendEntity> __CURSOR_FACTORY = new UserFriendEntityCursor.CursorFactory();

    @Internal
    public static final IdGetter __ID_GETTER = new IdGetter();

    static {
        __INSTANCE = new UserFriendEntity_();
        // Only the key gets the extra flag and database name. Elsewhere ordinal n pairs with
        // property id n+1; for example, type at ordinal 4 has id 5.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
        uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
        timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
        type = new Property<>(__INSTANCE, 4, 5, int.class, "type");
        targetId = new Property<>(__INSTANCE, 5, 6, int.class, "targetId");
        nick = new Property<>(__INSTANCE, 6, 7, String.class, "nick");
        portrait = new Property<>(__INSTANCE, 7, 8, String.class, "portrait");
        gender = new Property<>(__INSTANCE, 8, 9, int.class, "gender");
        birth = new Property<>(__INSTANCE, 9, 10, String.class, "birth");
        description = new Property<>(__INSTANCE, 10, 11, String.class, "description");
        state = new Property<>(__INSTANCE, 11, 12, int.class, "state");
        // Last property, at ordinal 12 with id 13, matching the relationId the cursor reads. New
        // properties would follow at ordinal 13 and id 14.
        relation = new Property<>(__INSTANCE, 12, 13, String.class, "relation");
        // Index equals ordinal, so this order must match each second constructor argument.
        __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            type,
            targetId,
            nick,
            portrait,
            gender,
            birth,
            description,
            state,
            relation
        };
        // The same object as id, so getIdProperty and key queries share one instance.
        __ID_PROPERTY = id;
    }

    @Override
    public Property<UserFriendEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserFriendEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserFriendEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserFriendEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<UserFriendEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Literal equal to __DB_NAME; change both together.
        return "UserFriendEntity";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public String getEntityName() {
        return "UserFriendEntity";
    }

    @Internal
    public static final class IdGetter implements io.objectbox.internal.IdGetter<UserFriendEntity> {
        @Override
        public long getId(UserFriendEntity object) {
            // A null entity throws NullPointerException.
            return object.getId();
        }
    }
}
