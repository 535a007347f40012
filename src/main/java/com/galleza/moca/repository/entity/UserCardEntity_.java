/*
 * Describes UserCardEntity to the ObjectBox store: its table name, entity id 4, and 22 persisted
 * properties, each with an ordinal and a property id, with id as the key. The static block first
 * creates one shared instance. It then creates every Property bound to that instance, then fills
 * the ordered array and sets the key property, so all metadata is ready once the class loads. The
 * getters return these shared statics. The store uses the cursor factory to build the cursor that
 * writes these entities and the id getter to read their keys.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "UserCardEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserCardEntity_ implements EntityInfo<UserCardEntity> {

    public static final String __DB_NAME = "UserCardEntity";

    /**
     * getEntityId returns the same number 4 as a literal, so a change here must also be made
     * there.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "UserCardEntity";

    /**
     * Created first in the static block because every Property constructor below takes it as its
     * owner.
     */
    public static final UserCardEntity_ __INSTANCE;

    public static final Property<UserCardEntity> id;

    public static final Property<UserCardEntity> unique;

    public static final Property<UserCardEntity> uid;

    public static final Property<UserCardEntity> timestamp;

    public static final Property<UserCardEntity> position;

    public static final Property<UserCardEntity> status;

    public static final Property<UserCardEntity> isLike;

    public static final Property<UserCardEntity> tagTitle;

    public static final Property<UserCardEntity> tagStartColor;

    public static final Property<UserCardEntity> tagEndColor;

    public static final Property<UserCardEntity> cardId;

    public static final Property<UserCardEntity> tabId;

    public static final Property<UserCardEntity> voiceUrl;

    public static final Property<UserCardEntity> duration;

    public static final Property<UserCardEntity> dramaId;

    public static final Property<UserCardEntity> coverUrl;

    public static final Property<UserCardEntity> captionText;

    public static final Property<UserCardEntity> backgroundId;

    public static final Property<UserCardEntity> backgroundType;

    public static final Property<UserCardEntity> backgroundUrl;

    public static final Property<UserCardEntity> isRecommend;

    public static final Property<UserCardEntity> cv;

    /**
     * Index equals each property's ordinal, the second constructor argument, running from id at 0
     * to cv at 21.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserCardEntity>[] __ALL_PROPERTIES;

    public static final Property<UserCardEntity> __ID_PROPERTY;

    public static final Class<UserCardEntity> __ENTITY_CLASS = UserCardEntity.class;

    /**
     * The store calls this factory to build a UserCardEntityCursor for a transaction. Here the
     * nested class is named UserCardEntityCursorFactory, while the other entities use
     * CursorFactory.
     */
    public static final CursorFactory<UserCardEntity> __CURSOR_FACTORY = new UserCardEntityCursor.UserCardEntityCursorFactory();

    /**
     * Holds no state, so one instance serves every caller.
     */
    @Internal
    public static final IdGetter __ID_GETTER = new IdGetter();

    static {
        // Static fields and static blocks run in textual order, so __ENTITY_CLASS,
        // __CURSOR_FACTORY and __ID_GETTER are already set when this block starts.
        __INSTANCE = new UserCardEntity_();
        // Arguments are owner, ordinal, property id, Java type and name, then the key flag and
        // database name, which only id passes. Each property id is its ordinal plus one; for
        // example, ordinal 0 gets id 1.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
        uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
        timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
        position = new Property<>(__INSTANCE, 4, 5, int.class, "position");
        status = new Property<>(__INSTANCE, 5, 6, int.class, "status");
        isLike = new Property<>(__INSTANCE, 6, 7, int.class, "isLike");
        tagTitle = new Property<>(__INSTANCE, 7, 8, String.class, "tagTitle");
        tagStartColor = new Property<>(__INSTANCE, 8, 9, String.class, "tagStartColor");
        tagEndColor = new Property<>(__INSTANCE, 9, 10, String.class, "tagEndColor");
        cardId = new Property<>(__INSTANCE, 10, 11, int.class, "cardId");
        tabId = new Property<>(__INSTANCE, 11, 12, int.class, "tabId");
        voiceUrl = new Property<>(__INSTANCE, 12, 13, String.class, "voiceUrl");
        // duration is the only float column; every other property is a long, int or String.
        duration = new Property<>(__INSTANCE, 13, 14, float.class, "duration");
        dramaId = new Property<>(__INSTANCE, 14, 15, int.class, "dramaId");
        coverUrl = new Property<>(__INSTANCE, 15, 16, String.class, "coverUrl");
        captionText = new Property<>(__INSTANCE, 16, 17, String.class, "captionText");
        backgroundId = new Property<>(__INSTANCE, 17, 18, int.class, "backgroundId");
        backgroundType = new Property<>(__INSTANCE, 18, 19, int.class, "backgroundType");
        backgroundUrl = new Property<>(__INSTANCE, 19, 20, String.class, "backgroundUrl");
        isRecommend = new Property<>(__INSTANCE, 20, 21, int.class, "isRecommend");
        // Last property, at ordinal 21 with id 22. A new property takes the next ordinal and id
        // and must be added to __ALL_PROPERTIES at the matching index.
        cv = new Property<>(__INSTANCE, 21, 22, String.class, "cv");
        __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            position,
            status,
            isLike,
            tagTitle,
            tagStartColor,
            tagEndColor,
            cardId,
            tabId,
            voiceUrl,
            duration,
            dramaId,
            coverUrl,
            captionText,
            backgroundId,
            backgroundType,
            backgroundUrl,
            isRecommend,
            cv
        };
        // The key property is the same object as id, so getIdProperty and queries on id share one
        // instance.
        __ID_PROPERTY = id;
    }

    @Override
    public Property<UserCardEntity>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so a caller that changes it changes it for
        // everyone.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserCardEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserCardEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserCardEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<UserCardEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME but written as a literal, so the two must be kept in step.
        return "UserCardEntity";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getEntityName() {
        return "UserCardEntity";
    }

    @Internal
    public static final class IdGetter implements io.objectbox.internal.IdGetter<UserCardEntity> {
        @Override
        public long getId(UserCardEntity object) {
            // Reads the key straight from the entity; a null argument throws NullPointerException.
            return object.getId();
        }
    }

}
