/*
 * Describes the SearchEntity box to the store: entity id 4 and three properties, with an id getter
 * and a cursor factory. The properties' model ids follow their ordinals: id is 1, messageId is 2
 * and content is 3. SearchEntityCursor uses those ids as its write slots. __INSTANCE is declared
 * above the properties because each passes it to its constructor as the static initialisers run in
 * order.
 */
package com.cynorex.message.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchEntity". Ids follow the model in app.store.schema.EntitySchema.
 */
public final class SearchEntity_ implements EntityInfo<SearchEntity> {

    public static final String __ENTITY_NAME = "SearchEntity";

    /**
     * Entity id 4 in the model, apart from MessageEntity at 1 and ConversationEntity at 3.
     */
    public static final int __ENTITY_ID = 4;

    public static final Class<SearchEntity> __ENTITY_CLASS = SearchEntity.class;

    public static final String __DB_NAME = "SearchEntity";

    public static final CursorFactory<SearchEntity> __CURSOR_FACTORY = new SearchEntityCursor.Factory();

    @Internal
    static final SearchEntityIdGetter __ID_GETTER = new SearchEntityIdGetter();

    public final static SearchEntity_ __INSTANCE = new SearchEntity_();

    /**
     * The id property has ordinal 0 and model id 1. The true marks it as the id.
     */
    public final static Property<SearchEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * A plain long property, with ordinal 1 and model id 2.
     */
    public final static Property<SearchEntity> messageId = new Property<>(__INSTANCE, 1, 2, long.class, "messageId");

    public final static Property<SearchEntity> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    /**
     * Ordered by ordinal, so the index of each property equals its ordinal. The array must stay
     * below the properties it lists.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            messageId,
            content
    };

    public final static Property<SearchEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SearchEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SearchEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SearchEntityIdGetter implements IdGetter<SearchEntity> {
        @Override
        public long getId(SearchEntity object) {
            return object.getId();
        }
    }
}
