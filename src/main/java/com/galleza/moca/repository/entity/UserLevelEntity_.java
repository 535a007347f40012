/*
 * Describes UserLevelEntity to ObjectBox: its names, its type id, the cursor factory, the id
 * getter and eighteen Property constants that UserLevelEntityCursor and queries read. After id,
 * unique, uid and timestamp come two parallel groups of seven fields, one prefixed rich and one
 * prefixed charm, each holding a current value, level, next diff, level max, total, title string
 * and image string. Static initialisation runs in declaration order, so __INSTANCE precedes the
 * properties and the properties precede the array that lists them.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserLevelEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserLevelEntity_ implements EntityInfo<UserLevelEntity> {

    // region ObjectBox Code

    public static final String __DB_NAME = "UserLevelEntity";

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserLevelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final String __ENTITY_NAME = "UserLevelEntity";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final Class<UserLevelEntity> __ENTITY_CLASS = UserLevelEntity.class;

    /**
     * Type id handed to the store by getEntityId; the other two info classes here use 7 and 8.
     */
    public static final int __ENTITY_ID = 9;

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<UserLevelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Builds UserLevelEntityCursor instances, whose put writes these properties in three collect
     * calls.
     */
    public static final CursorFactory<UserLevelEntity> __CURSOR_FACTORY = new UserLevelEntityCursor.Factory();

    @Internal
    public static final class UserLevelEntityIdGetter implements IdGetter<UserLevelEntity> {
        @Override
        public long getId(UserLevelEntity object) {
            return object.getId();
        }
    }

    @Internal
    public static final UserLevelEntityIdGetter __ID_GETTER = new UserLevelEntityIdGetter();

    /**
     * Must precede the Property fields, which pass it to their constructors during static
     * initialisation.
     */
    public static final UserLevelEntity_ __INSTANCE = new UserLevelEntity_();

    /**
     * Ordinal 0 and id 1; the trailing true and "id" flag it as the id property and give its
     * column name.
     */
    public static final Property<UserLevelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserLevelEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public static final Property<UserLevelEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public static final Property<UserLevelEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    /**
     * The rich group takes ordinals 4 to 10 (ids 5 to 11), ending with its two String fields.
     */
    public static final Property<UserLevelEntity> richCurrentValue = new Property<>(__INSTANCE, 4, 5, int.class, "richCurrentValue");

    public static final Property<UserLevelEntity> richLevel = new Property<>(__INSTANCE, 5, 6, int.class, "richLevel");

    public static final Property<UserLevelEntity> richNextDiff = new Property<>(__INSTANCE, 6, 7, int.class, "richNextDiff");

    public static final Property<UserLevelEntity> richCurrentLevelMax = new Property<>(__INSTANCE, 7, 8, int.class, "richCurrentLevelMax");

    public static final Property<UserLevelEntity> richTotal = new Property<>(__INSTANCE, 8, 9, int.class, "richTotal");

    public static final Property<UserLevelEntity> richLevelTitle = new Property<>(__INSTANCE, 9, 10, String.class, "richLevelTitle");

    public static final Property<UserLevelEntity> richImage = new Property<>(__INSTANCE, 10, 11, String.class, "richImage");

    /**
     * The charm group mirrors the rich one at ordinals 11 to 17 (ids 12 to 18).
     */
    public static final Property<UserLevelEntity> charmCurrentValue = new Property<>(__INSTANCE, 11, 12, int.class, "charmCurrentValue");

    public static final Property<UserLevelEntity> charmLevel = new Property<>(__INSTANCE, 12, 13, int.class, "charmLevel");

    public static final Property<UserLevelEntity> charmNextDiff = new Property<>(__INSTANCE, 13, 14, int.class, "charmNextDiff");

    public static final Property<UserLevelEntity> charmCurrentLevelMax = new Property<>(__INSTANCE, 14, 15, int.class, "charmCurrentLevelMax");

    public static final Property<UserLevelEntity> charmTotal = new Property<>(__INSTANCE, 15, 16, int.class, "charmTotal");

    public static final Property<UserLevelEntity> charmLevelTitle = new Property<>(__INSTANCE, 16, 17, String.class, "charmLevelTitle");

    public static final Property<UserLevelEntity> charmImage = new Property<>(__INSTANCE, 17, 18, String.class, "charmImage");

    /**
     * Entry positions must equal ordinals, 0 to 17, because the ordinal is a property's index in
     * this array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserLevelEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            richCurrentValue,
            richLevel,
            richNextDiff,
            richCurrentLevelMax,
            richTotal,
            richLevelTitle,
            richImage,
            charmCurrentValue,
            charmLevel,
            charmNextDiff,
            charmCurrentLevelMax,
            charmTotal,
            charmLevelTitle,
            charmImage
    };

    /**
     * Points at the same Property as id.
     */
    public static final Property<UserLevelEntity> __ID_PROPERTY = id;

    /**
     * Returns the shared static array itself, so every caller sees the same object.
     */
    @Override
    public Property<UserLevelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserLevelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserLevelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    // endregion
}
