/*
 * Describes the ConversationEntity box to the store: its name and entity id 3, each property's
 * ordinal, model id and type, its id getter, its cursor factory, and two relations to
 * MessageEntity. ConversationEntityCursor reads the property ids here to know which slots to
 * write. Java runs these static initialisers in text order, so __INSTANCE is built before the
 * properties that take it, and the relations are built after lastMessageId.
 */
package com.cynorex.message.entity;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "ConversationEntity". Ids follow the model in
 * app.store.schema.EntitySchema.
 */
public final class ConversationEntity_ implements EntityInfo<ConversationEntity> {

    /**
     * Entity name the store uses to match this class to its model entry.
     */
    public static final String __ENTITY_NAME = "ConversationEntity";

    /**
     * Entity id 3 in the model, separate from MessageEntity's 1 and SearchEntity's 4.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<ConversationEntity> __ENTITY_CLASS = ConversationEntity.class;

    public static final String __DB_NAME = "ConversationEntity";

    /**
     * Declared before __INSTANCE. That order is fine because the factory does not read any of this
     * class's fields when it is built.
     */
    public static final CursorFactory<ConversationEntity> __CURSOR_FACTORY = new ConversationEntityCursor.Factory();

    @Internal
    static final ConversationEntityIdGetter __ID_GETTER = new ConversationEntityIdGetter();

    /**
     * Must stay above the Property fields. Each of them passes __INSTANCE to its constructor, and
     * a later declaration would hand them null.
     */
    public final static ConversationEntity_ __INSTANCE = new ConversationEntity_();

    /**
     * In each property, the first number is the ordinal and the second is the model id. For id,
     * these are ordinal 0 and model id 1, and the true marks it as the id property.
     */
    public final static Property<ConversationEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ConversationEntity> versionId = new Property<>(__INSTANCE, 1, 3, long.class, "versionId");

    /**
     * conversationKey has ordinal 2 but model id 6, and the cursor writes by the id. Changing the
     * id without changing the model would send values to a different property.
     */
    public final static Property<ConversationEntity> conversationKey = new Property<>(__INSTANCE, 2, 6, String.class, "conversationKey");

    public final static Property<ConversationEntity> conversationSortKey = new Property<>(__INSTANCE, 3, 7, long.class, "conversationSortKey");

    public final static Property<ConversationEntity> conversationType = new Property<>(__INSTANCE, 4, 8, int.class, "conversationType");

    public final static Property<ConversationEntity> unread = new Property<>(__INSTANCE, 5, 9, int.class, "unread");

    /**
     * Stored as boolean, and the cursor passes it as 1 or 0.
     */
    public final static Property<ConversationEntity> isOfficial = new Property<>(__INSTANCE, 6, 15, boolean.class, "isOfficial");

    public final static Property<ConversationEntity> tid = new Property<>(__INSTANCE, 7, 16, int.class, "tid");

    /**
     * rawString has ordinal 8 and model id 4. The cursor writes it under id 4.
     */
    public final static Property<ConversationEntity> rawString = new Property<>(__INSTANCE, 8, 4, String.class, "rawString");

    public final static Property<ConversationEntity> updateTime = new Property<>(__INSTANCE, 9, 11, int.class, "updateTime");

    public final static Property<ConversationEntity> dbUpdateTimestamp = new Property<>(__INSTANCE, 10, 12, long.class, "dbUpdateTimestamp");

    public final static Property<ConversationEntity> hasReply = new Property<>(__INSTANCE, 11, 13, boolean.class, "hasReply");

    public final static Property<ConversationEntity> stick = new Property<>(__INSTANCE, 12, 14, int.class, "stick");

    public final static Property<ConversationEntity> nick = new Property<>(__INSTANCE, 13, 17, String.class, "nick");

    public final static Property<ConversationEntity> portrait = new Property<>(__INSTANCE, 14, 18, String.class, "portrait");

    public final static Property<ConversationEntity> gender = new Property<>(__INSTANCE, 15, 20, int.class, "gender");

    public final static Property<ConversationEntity> intimacyValue = new Property<>(__INSTANCE, 16, 23, int.class, "intimacyValue");

    public final static Property<ConversationEntity> online = new Property<>(__INSTANCE, 17, 24, int.class, "online");

    /** Target id of {@link #lastMessage}; virtual: it lives in the ToOne, not in a field. */
    public final static Property<ConversationEntity> lastMessageId = new Property<>(__INSTANCE, 18, 10, long.class, "lastMessageId", true);

    /**
     * The index of each property equals its ordinal, from id at 0 to lastMessageId at 18. This
     * array must stay below every property it lists, or those slots would hold null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ConversationEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            versionId,
            conversationKey,
            conversationSortKey,
            conversationType,
            unread,
            isOfficial,
            tid,
            rawString,
            updateTime,
            dbUpdateTimestamp,
            hasReply,
            stick,
            nick,
            portrait,
            gender,
            intimacyValue,
            online,
            lastMessageId
    };

    /**
     * getIdProperty() returns this, so it must be the property marked as the id.
     */
    public final static Property<ConversationEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ConversationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ConversationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConversationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConversationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConversationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ConversationEntityIdGetter implements IdGetter<ConversationEntity> {
        @Override
        public long getId(ConversationEntity object) {
            return object.getId();
        }
    }

    /** To-one relation "lastMessage" to target entity "MessageEntity". */
    public static final RelationInfo<ConversationEntity, MessageEntity> lastMessage =
            new RelationInfo<>(ConversationEntity_.__INSTANCE, MessageEntity_.__INSTANCE, lastMessageId,
                    new ToOneGetter<ConversationEntity, MessageEntity>() {
                        @Override
                        public ToOne<MessageEntity> getToOne(ConversationEntity entity) {
                            return entity.getLastMessage();
                        }
                    });

    /** To-many relation "messages" to target entity "MessageEntity" (standalone relation 2). */
    public static final RelationInfo<ConversationEntity, MessageEntity> messages =
            new RelationInfo<>(ConversationEntity_.__INSTANCE, MessageEntity_.__INSTANCE,
                    new ToManyGetter<ConversationEntity, MessageEntity>() {
                        @Override
                        public List<MessageEntity> getToMany(ConversationEntity entity) {
                            return entity.getMessages();
                        }
                    }, 2);
}
