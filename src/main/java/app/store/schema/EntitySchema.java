/*
 * Builds an ObjectBox model in code for three entities and hands it to a store builder. buildModel
 * records the highest entity, index and relation ids, then calls each define method to add one
 * entity with its properties, type and flag codes and indexes, and serialises the model to bytes.
 * createStore wraps those bytes in a BoxStoreBuilder and registers the three generated entity
 * classes. Each local id is paired with a long uid, and these pairs are how ObjectBox identifies
 * entities, properties, indexes and relations in an existing store, so they stay fixed once data
 * has been written.
 */
package app.store.schema;

import com.cynorex.message.entity.ConversationEntity_;
import com.cynorex.message.entity.MessageEntity_;
import com.cynorex.message.entity.SearchEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * 实体模型定义
 */
public class EntitySchema {
    /**
     * Adds ConversationEntity with local id 3; each property gets a local id plus uid, and
     * entityDone closes it before the next entity starts.
     */
    public static void defineConversationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder conversationEntity = modelBuilder.entity("ConversationEntity");
        conversationEntity.id(3, 988456537377807034L);
        // This pair repeats the one on "online" below, the highest property id in the entity;
        // adding a property means going above 24 and updating this call.
        conversationEntity.lastPropertyId(24, 7092152473726455936L);
        conversationEntity.flags(1);
        // Property ids here do not follow declaration order and some numbers up to 24 are unused,
        // e.g. 2 and 5.
        ModelBuilder.PropertyBuilder idProp0 = conversationEntity.property("id", 6);
        idProp0.id(1, 4755700987628117388L);
        idProp0.flags(129);

        ModelBuilder.PropertyBuilder versionIdProp1 = conversationEntity.property("versionId", 6);
        versionIdProp1.id(3, 9167080248762179386L);
        versionIdProp1.flags(4);
        ModelBuilder.PropertyBuilder conversationKeyProp2 = conversationEntity.property("conversationKey", 9);
        conversationKeyProp2.id(6, 1305369435483036243L);
        conversationKeyProp2.flags(2080);
        // Index ids come from one pool shared by all entities: this entity uses 5, 9 and 11,
        // MessageEntity 8 and 10, SearchEntity 12.
        conversationKeyProp2.indexId(5, 3245359127596102106L);
        ModelBuilder.PropertyBuilder conversationSortKeyProp3 = conversationEntity.property("conversationSortKey", 6);
        conversationSortKeyProp3.id(7, 3017418422899445642L);
        conversationSortKeyProp3.flags(12);
        conversationSortKeyProp3.indexId(9, 5626794959373105511L);
        ModelBuilder.PropertyBuilder conversationTypeProp4 = conversationEntity.property("conversationType", 5);
        conversationTypeProp4.id(8, 449365562882655230L);
        conversationTypeProp4.flags(4);
        ModelBuilder.PropertyBuilder unreadProp5 = conversationEntity.property("unread", 5);
        unreadProp5.id(9, 3651449935148918213L);
        unreadProp5.flags(4);
        ModelBuilder.PropertyBuilder isOfficialProp6 = conversationEntity.property("isOfficial", 1);
        isOfficialProp6.id(15, 4958660516810302076L);
        isOfficialProp6.flags(4);
        ModelBuilder.PropertyBuilder tidProp7 = conversationEntity.property("tid", 5);
        tidProp7.id(16, 1655453378252263287L);
        tidProp7.flags(4);
        // rawString, nick and portrait get no flags call, unlike the other scalar properties here.
        ModelBuilder.PropertyBuilder rawStringProp8 = conversationEntity.property("rawString", 9);
        rawStringProp8.id(4, 6794985046084351701L);
        ModelBuilder.PropertyBuilder updateTimeProp9 = conversationEntity.property("updateTime", 5);
        updateTimeProp9.id(11, 6997402832236957954L);
        updateTimeProp9.flags(4);
        ModelBuilder.PropertyBuilder dbUpdateTimestampProp10 = conversationEntity.property("dbUpdateTimestamp", 6);
        dbUpdateTimestampProp10.id(12, 6067880285523529242L);
        dbUpdateTimestampProp10.flags(4);
        ModelBuilder.PropertyBuilder hasReplyProp11 = conversationEntity.property("hasReply", 1);
        hasReplyProp11.id(13, 1807050306555382565L);
        hasReplyProp11.flags(4);
        ModelBuilder.PropertyBuilder stickProp12 = conversationEntity.property("stick", 5);
        stickProp12.id(14, 4360991889935042763L);
        stickProp12.flags(4);
        ModelBuilder.PropertyBuilder nickProp13 = conversationEntity.property("nick", 9);
        nickProp13.id(17, 5137446764120158777L);
        ModelBuilder.PropertyBuilder portraitProp14 = conversationEntity.property("portrait", 9);
        portraitProp14.id(18, 1410689638289310433L);
        ModelBuilder.PropertyBuilder genderProp15 = conversationEntity.property("gender", 5);
        genderProp15.id(20, 479686813303523105L);
        genderProp15.flags(4);
        ModelBuilder.PropertyBuilder intimacyValueProp16 = conversationEntity.property("intimacyValue", 5);
        intimacyValueProp16.id(23, 6590285174874291787L);
        intimacyValueProp16.flags(4);
        ModelBuilder.PropertyBuilder onlineProp17 = conversationEntity.property("online", 5);
        onlineProp17.id(24, 7092152473726455936L);
        onlineProp17.flags(4);
        // This property links to MessageEntity, with "lastMessage" passed as the target name, and
        // carries its own index (id 11).
        ModelBuilder.PropertyBuilder lastMessageProp18 = conversationEntity.property("lastMessageId", "MessageEntity", "lastMessage", 11);
        lastMessageProp18.id(10, 2617167192184551349L);
        lastMessageProp18.flags(1548);
        lastMessageProp18.indexId(11, 2338118598532574571L);
        // The trailing pair repeats the MessageEntity pair passed to id(1, ...) in
        // defineMessageEntity. The pair before it is repeated in buildModel's lastRelationId(2, ...).
        conversationEntity.relation("messages", 2, 6050502187489058274L, 1, 6911372539647312851L);
        conversationEntity.entityDone();
    }

    /**
     * Adds MessageEntity with local id 1; its uid is the one repeated at the end of the "messages"
     * relation call in defineConversationEntity.
     */
    public static void defineMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder messageEntity = modelBuilder.entity("MessageEntity");
        messageEntity.id(1, 6911372539647312851L);
        // This pair repeats the one on messageSortKey, the highest property id in this entity.
        messageEntity.lastPropertyId(9, 8691146989073820340L);
        messageEntity.flags(1);
        ModelBuilder.PropertyBuilder idProp0 = messageEntity.property("id", 6);
        idProp0.id(7, 6149672652848726517L);
        idProp0.flags(129);
        ModelBuilder.PropertyBuilder versionIdProp1 = messageEntity.property("versionId", 6);
        versionIdProp1.id(3, 3383299219778671743L);
        versionIdProp1.flags(4);
        // messageSortKey and messageId are the two indexed properties here, with index ids 10 and
        // 8.
        ModelBuilder.PropertyBuilder messageSortKeyProp2 = messageEntity.property("messageSortKey", 6);
        messageSortKeyProp2.id(9, 8691146989073820340L);
        messageSortKeyProp2.flags(12);
        messageSortKeyProp2.indexId(10, 3920136015919721265L);
        ModelBuilder.PropertyBuilder messageIdProp3 = messageEntity.property("messageId", 6);
        messageIdProp3.id(8, 7357966001498073859L);
        messageIdProp3.flags(44);
        messageIdProp3.indexId(8, 6981795837785989624L);
        ModelBuilder.PropertyBuilder rawStringProp4 = messageEntity.property("rawString", 9);
        rawStringProp4.id(4, 4461216129628566500L);
        messageEntity.entityDone();
    }

    /**
     * Adds SearchEntity with local id 4, the highest entity id, which buildModel's lastEntityId
     * call repeats.
     */
    public static void defineSearchEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder messageEntity = modelBuilder.entity("SearchEntity");
        messageEntity.id(4, 6108669765766065560L);
        // This pair repeats the one on "content", the highest of the three property ids.
        messageEntity.lastPropertyId(3, 8581168839662073600L);
        messageEntity.flags(1);
        ModelBuilder.PropertyBuilder idProp0 = messageEntity.property("id", 6);
        idProp0.id(1, 7587470509034142998L);
        idProp0.flags(129);
        // Uses the same type and flag codes as messageId in MessageEntity.
        ModelBuilder.PropertyBuilder messageIdProp3 = messageEntity.property("messageId", 6);
        messageIdProp3.id(2, 2838901962299775645L);
        messageIdProp3.flags(44);
        // This pair repeats the one in buildModel's lastIndexId(12, ...), the highest across all entities.
        messageIdProp3.indexId(12, 4896391895606475398L);
        ModelBuilder.PropertyBuilder contentProp4 = messageEntity.property("content", 9);
        contentProp4.id(3, 8581168839662073600L);
        messageEntity.entityDone();
    }

    public static BoxStoreBuilder createStore() {
        // buildModel runs afresh on each call, so each BoxStoreBuilder gets its own serialised
        // copy of the model.
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModel());
        // Each generated class registered here matches one entity name added in buildModel; there
        // are three of each.
        builder.entity(MessageEntity_.__INSTANCE);
        builder.entity(ConversationEntity_.__INSTANCE);
        builder.entity(SearchEntity_.__INSTANCE);
        return builder;
    }

    public static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These three pairs repeat values inside the entity definitions: SearchEntity's id(4, ...),
        // its messageId indexId(12, ...), and the "messages" relation(...) call. Adding entities or indexes
        // means updating both places.
        modelBuilder.lastEntityId(4, 6108669765766065560L);
        modelBuilder.lastIndexId(12, 4896391895606475398L);
        modelBuilder.lastRelationId(2, 6050502187489058274L);
        // The define calls run after the last* calls, and each entity is finished by entityDone
        // before build().
        defineMessageEntity(modelBuilder);
        defineConversationEntity(modelBuilder);
        defineSearchEntity(modelBuilder);
        // build() returns the finished model as bytes, which createStore passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
