/*
 * Describes the MessageEntity box to the store: entity id 1, five properties with their ordinals
 * and model ids, an id getter and a cursor factory. MessageEntityCursor takes its slot ids from
 * these properties. ConversationEntity_ links its relations here through __INSTANCE, so that field
 * must be built before it is read.
 */
package com.cynorex.message.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MessageEntity". Ids follow the model in app.store.schema.EntitySchema.
 */
public final class MessageEntity_ implements EntityInfo<MessageEntity> {

    public static final String __ENTITY_NAME = "MessageEntity";

    /**
     * Entity id 1 in the model. ConversationEntity_ refers to this entity as the target of both
     * its relations.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<MessageEntity> __ENTITY_CLASS = MessageEntity.class;

    public static final String __DB_NAME = "MessageEntity";

    public static final CursorFactory<MessageEntity> __CURSOR_FACTORY = new MessageEntityCursor.Factory();

    @Internal
    static final MessageEntityIdGetter __ID_GETTER = new MessageEntityIdGetter();

    /**
     * Must come before the properties, because each passes it to its constructor in text order.
     */
    public final static MessageEntity_ __INSTANCE = new MessageEntity_();

    /**
     * The id property has ordinal 0 and model id 7, so its model id does not follow its position.
     */
    public final static Property<MessageEntity> id = new Property<>(__INSTANCE, 0, 7, long.class, "id", true, "id");

    public final static Property<MessageEntity> versionId = new Property<>(__INSTANCE, 1, 3, long.class, "versionId");

    /**
     * messageSortKey and messageId swap order: ordinals 2 and 3 map to model ids 9 and 8.
     */
    public final static Property<MessageEntity> messageSortKey = new Property<>(__INSTANCE, 2, 9, long.class, "messageSortKey");

    public final static Property<MessageEntity> messageId = new Property<>(__INSTANCE, 3, 8, long.class, "messageId");

    public final static Property<MessageEntity> rawString = new Property<>(__INSTANCE, 4, 4, String.class, "rawString");

    /**
     * Listed in ordinal order, from id at 0 to rawString at 4. The array must stay below all five
     * properties.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MessageEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            versionId,
            messageSortKey,
            messageId,
            rawString
    };

    public final static Property<MessageEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MessageEntityIdGetter implements IdGetter<MessageEntity> {
        @Override
        public long getId(MessageEntity object) {
            return object.getId();
        }
    }
}
