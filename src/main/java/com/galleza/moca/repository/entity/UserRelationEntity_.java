/*
 * Describes UserRelationEntity to the ObjectBox store. The description holds the table and entity
 * names, entity id 13, seven Property descriptors, the id property, a factory for
 * UserRelationEntityCursor and an id getter. The cursor reads its property ids from the fields
 * here, and the store uses the EntityInfo getters, each of which returns a static field. Each
 * property id is its ordinal plus one, for example greet with ordinal 6 and id 7.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserRelationEntity_ implements EntityInfo<UserRelationEntity> {

    public static final String __DB_NAME = "UserRelationEntity";

    /**
     * Entity id in the model. The other types in this package use 10, 11 and 12.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "UserRelationEntity";

    public static final Class<UserRelationEntity> __ENTITY_CLASS = UserRelationEntity.class;

    /**
     * The store gets this factory from getCursorFactory to create cursors that write relations.
     */
    public static final CursorFactory<UserRelationEntity> __CURSOR_FACTORY = new UserRelationEntityCursor.UserRelationEntityCursorFactory();
 @Internal
    public static final UserRelationEntityIdGetter __ID_GETTER = new UserRelationEntityIdGetter();

    /**
     * This must be initialized before the Property fields below, which take it as their owner.
     */
    public static final UserRelationEntity_ __INSTANCE = new UserRelationEntity_();

    /**
     * The only Property here with the id flag; __ID_PROPERTY refers to it.
     */
    public static final Property<UserRelationEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserRelationEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public static final Property<UserRelationEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public static final Property<UserRelationEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    /**
     * An int property holding targetId. The cursor passes it in a numeric slot.
     */
    public static final Property<UserRelationEntity> targetId = new Property<>(__INSTANCE, 4, 5, int.class, "targetId");

    public static final Property<UserRelationEntity> relation = new Property<>(__INSTANCE, 5, 6, String.class, "relation");

    public static final Property<UserRelationEntity> greet = new Property<>(__INSTANCE, 6, 7, int.class, "greet");

    /**
     * Seven entries ordered by ordinal. The array is declared after the properties so that none of
     * its entries is null.
     */
    public static final Property<UserRelationEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            targetId,
            relation,
            greet
    };

    public static final Property<UserRelationEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserRelationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserRelationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserRelationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserRelationEntity> getIdGetter() {
        // Returns the shared id getter, which reads getId from the entity.
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserRelationEntity> getEntityClass() {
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
     * Reads the entity's id. The store treats 0 as not yet stored.
     */
    @Internal
    public static final class UserRelationEntityIdGetter implements IdGetter<UserRelationEntity> {
        @Override
        public long getId(UserRelationEntity entity) {
            return entity.getId();
        }
    }
}
