/*
 * Describes AppConfigEntity to ObjectBox: its name, entity id and Java class, the six Property
 * objects used in queries and by AppConfigEntityCursor, a cursor factory and an id getter.
 * Everything is held in static final fields that are built when the class loads. The EntityInfo
 * methods just return those fields through the single __INSTANCE. AppConfigEntityCursor reads
 * __ID_GETTER and each property's id from here, so the ids set on these properties are the ones
 * the cursor sends on put.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppConfigEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppConfigEntity_ implements EntityInfo<AppConfigEntity> {

    public static final String __DB_NAME = "AppConfigEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AppConfigEntity";

    public static final Class<AppConfigEntity> __ENTITY_CLASS = AppConfigEntity.class;

    public static final CursorFactory<AppConfigEntity> __CURSOR_FACTORY = new AppConfigEntityCursor.AppConfigEntityCursorFactory();

    @Internal
    public static final AppConfigEntityIdGetter __ID_GETTER = new AppConfigEntityIdGetter();

    /**
     * This must be declared before the properties below. Static fields initialize in textual
     * order, so a property declared above it would receive null as its owning entity info.
     */
    public final static AppConfigEntity_ __INSTANCE = new AppConfigEntity_();

    /**
     * Only the id property takes the trailing true and "id" arguments. The number right after
     * __INSTANCE matches each property's index in __ALL_PROPERTIES, running from 0 here to 5 for
     * gift.
     */
    public final static Property<AppConfigEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AppConfigEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    /**
     * uid and timestamp are the only numeric values besides id, and they are the two numeric pairs
     * that AppConfigEntityCursor.put fills.
     */
    public final static Property<AppConfigEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<AppConfigEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public final static Property<AppConfigEntity> beauty = new Property<>(__INSTANCE, 4, 5, String.class, "beauty");

    public final static Property<AppConfigEntity> gift = new Property<>(__INSTANCE, 5, 6, String.class, "gift");

    /**
     * getAllProperties returns the properties in this order, which follows the index passed to
     * each Property.
     */
    public final static Property<AppConfigEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            beauty,
            gift
    };

    public final static Property<AppConfigEntity> __ID_PROPERTY = id;

    @Override
    public Property<AppConfigEntity>[] getAllProperties() {
        // This returns the shared array itself rather than a copy, so anything written into it is
        // seen by every later caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AppConfigEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<AppConfigEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<AppConfigEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<AppConfigEntity> getIdProperty() {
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
     * Reads the id straight from the entity. AppConfigEntityCursor.getId reaches this through its
     * idGetter field.
     */
    @Internal
    public static final class AppConfigEntityIdGetter implements IdGetter<AppConfigEntity> {
        @Override
        public long getId(AppConfigEntity object) {
            return object.getId();
        }
    }

}
