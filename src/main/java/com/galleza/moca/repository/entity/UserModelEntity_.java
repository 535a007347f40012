/*
 * Describes the UserModelEntity type to the ObjectBox store. One shared instance exposes the table
 * name, the entity id, the 27 Property descriptors with their ordinals and property ids, the id
 * property, the factory that builds UserModelEntityCursor objects, and the getter that reads an
 * entity's id. The store reaches all of these through the EntityInfo methods, and each of those
 * methods returns a static field unchanged. Query code can also use the static Property fields
 * directly. Static fields initialize from top to bottom, so the declaration order below matters.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Every getter returns a static field, so two calls always hand back the same object.
 */
public final class UserModelEntity_ implements EntityInfo<UserModelEntity> {

    /**
     * Table name in the database, returned by getDbName. It is the same text as the entity name
     * further down.
     */
    public static final String __DB_NAME = "UserModelEntity";

    /**
     * Entity id in the store model. The other entity types in this package use 11, 12 and 13.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "UserModelEntity";

    public static final Class<UserModelEntity> __ENTITY_CLASS = UserModelEntity.class;

    /**
     * The store calls this to open a UserModelEntityCursor inside a transaction. The nested class
     * here is named Factory, unlike the CursorFactory-style names used by the other cursors.
     */
    public static final CursorFactory<UserModelEntity> __CURSOR_FACTORY = new UserModelEntityCursor.Factory();
 /**
  * One shared id getter, returned by getIdGetter.
  */
 @Internal
    public static final UserModelEntityIdGetter __ID_GETTER = new UserModelEntityIdGetter();

    /**
     * This is created before any Property field because every Property constructor receives it.
     * Moving a Property above this line would give it a null owner.
     */
    public static final UserModelEntity_ __INSTANCE = new UserModelEntity_();

    /**
     * The arguments are owner, ordinal, property id, Java type, name, the id flag and the database
     * name. This is the only Property here that passes the id flag.
     */
    public static final Property<UserModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class,
            "id", true, "id");

    public static final Property<UserModelEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class,
            "unique");

    public static final Property<UserModelEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class,
            "uid");

    public static final Property<UserModelEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class,
            "timestamp");

    public static final Property<UserModelEntity> nick = new Property<>(__INSTANCE, 4, 5, String.class,
            "nick");

    public static final Property<UserModelEntity> portrait = new Property<>(__INSTANCE, 5, 6, String.class,
            "portrait");

    public static final Property<UserModelEntity> gender = new Property<>(__INSTANCE, 6, 7, int.class,
            "gender");

    public static final Property<UserModelEntity> hometown = new Property<>(__INSTANCE, 7, 8, String.class,
            "hometown");

    public static final Property<UserModelEntity> birth = new Property<>(__INSTANCE, 8, 9, String.class,
            "birth");

    public static final Property<UserModelEntity> description = new Property<>(__INSTANCE, 9, 10, String.class,
            "description");

    public static final Property<UserModelEntity> timbre = new Property<>(__INSTANCE, 10, 11, int.class,
            "timbre");

    public static final Property<UserModelEntity> location = new Property<>(__INSTANCE, 11, 12, String.class,
            "location");

    public static final Property<UserModelEntity> official = new Property<>(__INSTANCE, 12, 13, int.class,
            "official");

    public static final Property<UserModelEntity> isVip = new Property<>(__INSTANCE, 13, 14, boolean.class,
            "isVip");

    public static final Property<UserModelEntity> authentication = new Property<>(__INSTANCE, 14, 15, int.class,
            "authentication");

    public static final Property<UserModelEntity> authenticationPhoto = new Property<>(__INSTANCE, 15, 16, String.class,
            "authenticationPhoto");

    public static final Property<UserModelEntity> rawString = new Property<>(__INSTANCE, 16, 17, String.class,
            "rawString");

    public static final Property<UserModelEntity> age = new Property<>(__INSTANCE, 17, 18, int.class,
            "age");

    public static final Property<UserModelEntity> constellation = new Property<>(__INSTANCE, 18, 19, String.class,
            "constellation");

    public static final Property<UserModelEntity> job = new Property<>(__INSTANCE, 19, 20, String.class,
            "job");

    public static final Property<UserModelEntity> incoming = new Property<>(__INSTANCE, 20, 21, String.class,
            "incoming");

    public static final Property<UserModelEntity> height = new Property<>(__INSTANCE, 21, 22, String.class,
            "height");

    public static final Property<UserModelEntity> referrer = new Property<>(__INSTANCE, 22, 23, int.class,
            "referrer");

    /**
     * From here on, ordinals and ids no longer match: country_flag has ordinal 23 but id 25, gif
     * has 24 and 26, firstVideo has 25 and 28, and myFamilyId has 26 and 24. Id 27 is not used, so
     * a property id cannot be worked out from a property's position.
     */
    public static final Property<UserModelEntity> country_flag = new Property<>(__INSTANCE, 23, 25, String.class,
            "country_flag");

    public static final Property<UserModelEntity> gif = new Property<>(__INSTANCE, 24, 26, String.class,
            "gif");

    public static final Property<UserModelEntity> firstVideo = new Property<>(__INSTANCE, 25, 28, String.class,
            "firstVideo");

    public static final Property<UserModelEntity> myFamilyId = new Property<>(__INSTANCE, 26, 24, int.class,
            "myFamilyId");

    /**
     * The array order follows the ordinals; for example, country_flag sits at index 23. The array
     * is declared after all the properties because one built earlier would hold nulls.
     */
    public static final Property<UserModelEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            nick,
            portrait,
            gender,
            hometown,
            birth,
            description,
            timbre,
            location,
            official,
            isVip,
            authentication,
            authenticationPhoto,
            rawString,
            age,
            constellation,
            job,
            incoming,
            height,
            referrer,
            country_flag,
            gif,
            firstVideo,
            myFamilyId
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final Property<UserModelEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserModelEntity>[] getAllProperties() {
        // This returns the shared array, so writing into it changes it for every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserModelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserModelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserModelEntity> getEntityClass() {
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
     * Reads an entity's id for the store. ObjectBox treats an id of 0 as an entity that has not
     * been put yet.
     */
    @Internal
    public static final class UserModelEntityIdGetter implements IdGetter<UserModelEntity> {
        @Override
        public long getId(UserModelEntity entity) {
            return entity.getId();
        }
    }
}
