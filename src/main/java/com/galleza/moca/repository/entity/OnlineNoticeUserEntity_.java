/*
 * Describes OnlineNoticeUserEntity to ObjectBox. It holds four properties (id, userId, nick,
 * portrait), the entity name, id and class, the cursor factory and an id getter, all in static
 * final fields that the EntityInfo methods return. OnlineNoticeUserEntityCursor copies each
 * property's id from here when it loads. OnlineNoticeChunkEntity_ uses __INSTANCE as the target of
 * its userList relation, so this entity is reached both on its own and through chunks.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OnlineNoticeUserEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OnlineNoticeUserEntity_ implements EntityInfo<OnlineNoticeUserEntity> {

    public static final String __DB_NAME = "OnlineNoticeUserEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "OnlineNoticeUserEntity";

    public static final Class<OnlineNoticeUserEntity> __ENTITY_CLASS = OnlineNoticeUserEntity.class;

    public static final CursorFactory<OnlineNoticeUserEntity> __CURSOR_FACTORY = new OnlineNoticeUserEntityCursor.OnlineNoticeUserEntityCursorFactory();

    @Internal
    public static final OnlineNoticeUserEntityIdGetter __ID_GETTER = new OnlineNoticeUserEntityIdGetter();

    /**
     * This must stay above the Property fields, which pass it to their constructors. Java runs
     * static initializers in textual order, so moving it lower would hand them null.
     */
    public final static OnlineNoticeUserEntity_ __INSTANCE = new OnlineNoticeUserEntity_();

    /**
     * Only the id property has the trailing true and "id" arguments. The number after __INSTANCE
     * matches each property's position in __ALL_PROPERTIES.
     */
    public final static Property<OnlineNoticeUserEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OnlineNoticeUserEntity> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");

    public final static Property<OnlineNoticeUserEntity> nick = new Property<>(__INSTANCE, 2, 3, String.class, "nick");

    public final static Property<OnlineNoticeUserEntity> portrait = new Property<>(__INSTANCE, 3, 4, String.class, "portrait");

    /**
     * getAllProperties returns this same array instance to every caller.
     */
    public final static Property<OnlineNoticeUserEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            nick,
            portrait
    };

    public final static Property<OnlineNoticeUserEntity> __ID_PROPERTY = id;

    @Override
    public Property<OnlineNoticeUserEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<OnlineNoticeUserEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<OnlineNoticeUserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<OnlineNoticeUserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<OnlineNoticeUserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
     * Backs getIdGetter and the idGetter field of OnlineNoticeUserEntityCursor, returning the id
     * the entity currently holds.
     */
    @Internal
    public static final class OnlineNoticeUserEntityIdGetter implements IdGetter<OnlineNoticeUserEntity> {
        @Override
        public long getId(OnlineNoticeUserEntity object) {
            return object.getId();
        }
    }

}
