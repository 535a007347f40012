/*
 * Declares UserCavalierEntity to ObjectBox: its table name, entity id 5, and thirteen properties,
 * each with an ordinal and a property id, with id as the key. The static block creates the shared
 * instance first, then each Property bound to it, then the ordered array and the key reference.
 * UserCavalierEntityCursor copies its property ids from these fields when it loads. The getters
 * return the shared statics, so the store, queries and the cursor all rely on one description of
 * the entity.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "UserCavalierEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserCavalierEntity_ implements EntityInfo<UserCavalierEntity> {

    public static final String __DB_NAME = "UserCavalierEntity";

    /**
     * getEntityId returns this same 5 as a literal, so the two change together.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "UserCavalierEntity";

    /**
     * Built first in the static block because each Property needs its owner.
     */
    public static final UserCavalierEntity_ __INSTANCE;

    public static final Property<UserCavalierEntity> id;

    public static final Property<UserCavalierEntity> unique;

    public static final Property<UserCavalierEntity> uid;

    public static final Property<UserCavalierEntity> timestamp;

    public static final Property<UserCavalierEntity> targetId;

    public static final Property<UserCavalierEntity> nick;

    public static final Property<UserCavalierEntity> portrait;

    public static final Property<UserCavalierEntity> gender;

    public static final Property<UserCavalierEntity> birth;

    public static final Property<UserCavalierEntity> description;

    public static final Property<UserCavalierEntity> value;

    public static final Property<UserCavalierEntity> point;

    public static final Property<UserCavalierEntity> total;

    @SuppressWarnings("unchecked")
    public static final Property<UserCavalierEntity>[] __ALL_PROPERTIES;

    public static final Property<UserCavalierEntity> __ID_PROPERTY;

    public static final Class<UserCavalierEntity> __ENTITY_CLASS = UserCavalierEntity.class;

    /**
     * The store builds UserCavalierEntityCursor instances through this factory. It is set before
     * the static block runs, because field initializers and static blocks run in textual order.
     */
    public static final CursorFactory<UserCavalierEntity> __CURSOR_FACTORY = new UserCavalierEntityCursor.CursorFactory();

    @Internal
    public static final IdGetter __ID_GETTER = new IdGetter();

    static {
        __INSTANCE = new UserCavalierEntity_();
        // Only id passes the key flag and a database name. Ordinal n gets property id n+1; for
        // example, targetId at ordinal 4 has id 5, which the cursor reads as targetIdId.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
        uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
        timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
        targetId = new Property<>(__INSTANCE, 4, 5, int.class, "targetId");
        nick = new Property<>(__INSTANCE, 5, 6, String.class, "nick");
        portrait = new Property<>(__INSTANCE, 6, 7, String.class, "portrait");
        gender = new Property<>(__INSTANCE, 7, 8, int.class, "gender");
        // birth is stored as a String, so the cursor sends it with the other strings rather than
        // the numbers.
        birth = new Property<>(__INSTANCE, 8, 9, String.class, "birth");
        description = new Property<>(__INSTANCE, 9, 10, String.class, "description");
        value = new Property<>(__INSTANCE, 10, 11, String.class, "value");
        point = new Property<>(__INSTANCE, 11, 12, int.class, "point");
        // total closes the list at ordinal 12 with id 13. A new property would take ordinal 13 and
        // id 14 and must also be appended to __ALL_PROPERTIES.
        total = new Property<>(__INSTANCE, 12, 13, int.class, "total");
        // Array index equals ordinal, from id at 0 to total at 12.
        __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            targetId,
            nick,
            portrait,
            gender,
            birth,
            description,
            value,
            point,
            total
        };
        __ID_PROPERTY = id;
    }

    @Override
    public Property<UserCavalierEntity>[] getAllProperties() {
        // Hands out the shared array, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserCavalierEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserCavalierEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserCavalierEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<UserCavalierEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Literal equal to __DB_NAME; keep the two in step.
        return "UserCavalierEntity";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "UserCavalierEntity";
    }

    @Internal
    public static final class IdGetter implements io.objectbox.internal.IdGetter<UserCavalierEntity> {
        @Override
        public long getId(UserCavalierEntity object) {
            // Reads the key directly; a null entity throws NullPointerException.
            return object.getId();
        }
    }
}
