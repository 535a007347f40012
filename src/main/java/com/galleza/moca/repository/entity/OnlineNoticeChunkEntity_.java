/*
 * Describes OnlineNoticeChunkEntity to ObjectBox with two stored properties, id and curTime, plus
 * a to-many relation to OnlineNoticeUserEntity. Static fields hold the name, entity id, class,
 * cursor factory and id getter, and the EntityInfo methods return them through __INSTANCE. The
 * relation's getter reads the entity's userList field directly, which is the same list
 * OnlineNoticeChunkEntityCursor.put passes to checkApplyToManyToDb. Initializing this class also
 * reads OnlineNoticeUserEntity_.__INSTANCE, because the relation names that class as its target.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OnlineNoticeChunkEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OnlineNoticeChunkEntity_ implements EntityInfo<OnlineNoticeChunkEntity> {

    public static final String __DB_NAME = "OnlineNoticeChunkEntity";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "OnlineNoticeChunkEntity";

    public static final Class<OnlineNoticeChunkEntity> __ENTITY_CLASS = OnlineNoticeChunkEntity.class;

    public static final CursorFactory<OnlineNoticeChunkEntity> __CURSOR_FACTORY = new OnlineNoticeChunkEntityCursor.OnlineNoticeChunkEntityCursorFactory();

    @Internal
    public static final OnlineNoticeChunkEntityIdGetter __ID_GETTER = new OnlineNoticeChunkEntityIdGetter();

    /**
     * This is declared before id, curTime and userList because each of them takes __INSTANCE, and
     * static fields initialize top to bottom. If it were placed after them, they would get null.
     */
    public final static OnlineNoticeChunkEntity_ __INSTANCE = new OnlineNoticeChunkEntity_();

    public final static Property<OnlineNoticeChunkEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OnlineNoticeChunkEntity> curTime = new Property<>(__INSTANCE, 1, 2, long.class, "curTime");

    /**
     * userList is not in this array because it is a RelationInfo, not a Property. As a result,
     * getAllProperties returns only id and curTime.
     */
    public final static Property<OnlineNoticeChunkEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            curTime
    };

    public final static Property<OnlineNoticeChunkEntity> __ID_PROPERTY = id;

    /**
     * Links this entity as the source to OnlineNoticeUserEntity_ as the target. The anonymous
     * getter returns the entity's own userList field rather than a copy.
     */
    public final static RelationInfo<OnlineNoticeChunkEntity, OnlineNoticeUserEntity> userList = new RelationInfo<>(__INSTANCE, OnlineNoticeUserEntity_.__INSTANCE,
            new ToManyGetter<OnlineNoticeChunkEntity, OnlineNoticeUserEntity>() {
                @Override
                public List<OnlineNoticeUserEntity> getToMany(OnlineNoticeChunkEntity entity) {
                    return entity.userList;
                }
            }, 1);

    @Override
    public Property<OnlineNoticeChunkEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<OnlineNoticeChunkEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<OnlineNoticeChunkEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<OnlineNoticeChunkEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<OnlineNoticeChunkEntity> getIdProperty() {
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
     * OnlineNoticeChunkEntityCursor.getId uses this through its idGetter field. It returns
     * whatever id the entity currently holds.
     */
    @Internal
    public static final class OnlineNoticeChunkEntityIdGetter implements IdGetter<OnlineNoticeChunkEntity> {
        @Override
        public long getId(OnlineNoticeChunkEntity object) {
            return object.getId();
        }
    }

}
