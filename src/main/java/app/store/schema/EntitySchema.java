package app.store.schema;

import com.cynorex.message.entity.ConversationEntity_;
import com.cynorex.message.entity.MessageEntity_;
import com.cynorex.message.entity.SearchEntity_;

import l.b.d;
import l.b.g_2;

/**
 * 实体模型定义
 */
public class EntitySchema {
    public static void defineConversationEntity(g_2 modelBuilder) {
        g_2.a_2 conversationEntity = modelBuilder.c("ConversationEntity");
        conversationEntity.e(3, 988456537377807034L);
        // These values repeat the pair set on the last property, "online", below. They must stay
        // in step if properties are added.
        conversationEntity.f(24, 7092152473726455936L);
        conversationEntity.d(1);
        g_2.b idProp0 = conversationEntity.g("id", 6);
        idProp0.d(1, 4755700987628117388L);
        idProp0.c(129);

        g_2.b versionIdProp1 = conversationEntity.g("versionId", 6);
        versionIdProp1.d(3, 9167080248762179386L);
        versionIdProp1.c(4);
        g_2.b conversationKeyProp2 = conversationEntity.g("conversationKey", 9);
        conversationKeyProp2.d(6, 1305369435483036243L);
        conversationKeyProp2.c(2080);
        conversationKeyProp2.e(5, 3245359127596102106L);
        g_2.b conversationSortKeyProp3 = conversationEntity.g("conversationSortKey", 6);
        conversationSortKeyProp3.d(7, 3017418422899445642L);
        conversationSortKeyProp3.c(12);
        conversationSortKeyProp3.e(9, 5626794959373105511L);
        g_2.b conversationTypeProp4 = conversationEntity.g("conversationType", 5);
        conversationTypeProp4.d(8, 449365562882655230L);
        conversationTypeProp4.c(4);
        g_2.b unreadProp5 = conversationEntity.g("unread", 5);
        unreadProp5.d(9, 3651449935148918213L);
        unreadProp5.c(4);
        g_2.b isOfficialProp6 = conversationEntity.g("isOfficial", 1);
        isOfficialProp6.d(15, 4958660516810302076L);
        isOfficialProp6.c(4);
        g_2.b tidProp7 = conversationEntity.g("tid", 5);
        tidProp7.d(16, 1655453378252263287L);
        tidProp7.c(4);
        g_2.b rawStringProp8 = conversationEntity.g("rawString", 9);
        rawStringProp8.d(4, 6794985046084351701L);
        g_2.b updateTimeProp9 = conversationEntity.g("updateTime", 5);
        updateTimeProp9.d(11, 6997402832236957954L);
        updateTimeProp9.c(4);
        g_2.b dbUpdateTimestampProp10 = conversationEntity.g("dbUpdateTimestamp", 6);
        dbUpdateTimestampProp10.d(12, 6067880285523529242L);
        dbUpdateTimestampProp10.c(4);
        g_2.b hasReplyProp11 = conversationEntity.g("hasReply", 1);
        hasReplyProp11.d(13, 1807050306555382565L);
        hasReplyProp11.c(4);
        g_2.b stickProp12 = conversationEntity.g("stick", 5);
        stickProp12.d(14, 4360991889935042763L);
        stickProp12.c(4);
        g_2.b nickProp13 = conversationEntity.g("nick", 9);
        nickProp13.d(17, 5137446764120158777L);
        g_2.b portraitProp14 = conversationEntity.g("portrait", 9);
        portraitProp14.d(18, 1410689638289310433L);
        g_2.b genderProp15 = conversationEntity.g("gender", 5);
        genderProp15.d(20, 479686813303523105L);
        genderProp15.c(4);
        g_2.b intimacyValueProp16 = conversationEntity.g("intimacyValue", 5);
        intimacyValueProp16.d(23, 6590285174874291787L);
        intimacyValueProp16.c(4);
        g_2.b onlineProp17 = conversationEntity.g("online", 5);
        onlineProp17.d(24, 7092152473726455936L);
        onlineProp17.c(4);
        // Links to MessageEntity by name, so MessageEntity must also be defined in the same model.
        g_2.b lastMessageProp18 = conversationEntity.i("lastMessageId", "MessageEntity", "lastMessage", 11);
        lastMessageProp18.d(10, 2617167192184551349L);
        lastMessageProp18.c(1548);
        lastMessageProp18.e(11, 2338118598532574571L);
        // The trailing pair repeats the MessageEntity pair passed to e(1, ...) in
        // defineMessageEntity. The pair before it is repeated in buildModel's f(2, ...).
        conversationEntity.j("messages", 2, 6050502187489058274L, 1, 6911372539647312851L);
        conversationEntity.c();
    }

    public static void defineMessageEntity(g_2 modelBuilder) {
        g_2.a_2 messageEntity = modelBuilder.c("MessageEntity");
        messageEntity.e(1, 6911372539647312851L);
        // This pair repeats the one on messageSortKey, the highest property index here.
        messageEntity.f(9, 8691146989073820340L);
        messageEntity.d(1);
        g_2.b idProp0 = messageEntity.g("id", 6);
        idProp0.d(7, 6149672652848726517L);
        idProp0.c(129);
        g_2.b versionIdProp1 = messageEntity.g("versionId", 6);
        versionIdProp1.d(3, 3383299219778671743L);
        versionIdProp1.c(4);
        g_2.b messageSortKeyProp2 = messageEntity.g("messageSortKey", 6);
        messageSortKeyProp2.d(9, 8691146989073820340L);
        messageSortKeyProp2.c(12);
        messageSortKeyProp2.e(10, 3920136015919721265L);
        g_2.b messageIdProp3 = messageEntity.g("messageId", 6);
        messageIdProp3.d(8, 7357966001498073859L);
        messageIdProp3.c(44);
        messageIdProp3.e(8, 6981795837785989624L);
        g_2.b rawStringProp4 = messageEntity.g("rawString", 9);
        rawStringProp4.d(4, 4461216129628566500L);
        messageEntity.c();
    }

    public static void defineSearchEntity(g_2 modelBuilder) {
        // The variable name says message, but this defines SearchEntity.
        g_2.a_2 messageEntity = modelBuilder.c("SearchEntity");
        messageEntity.e(4, 6108669765766065560L);
        // This pair repeats the one on "content", the last property.
        messageEntity.f(3, 8581168839662073600L);
        messageEntity.d(1);
        g_2.b idProp0 = messageEntity.g("id", 6);
        idProp0.d(1, 7587470509034142998L);
        idProp0.c(129);
        g_2.b messageIdProp3 = messageEntity.g("messageId", 6);
        messageIdProp3.d(2, 2838901962299775645L);
        messageIdProp3.c(44);
        // This pair repeats the one in buildModel's e(12, ...), the highest across all entities.
        messageIdProp3.e(12, 4896391895606475398L);
        g_2.b contentProp4 = messageEntity.g("content", 9);
        contentProp4.d(3, 8581168839662073600L);
        messageEntity.c();
    }

    public static d createStore() {
        d builder = new d(buildModel());
        // The entity order here differs from buildModel. Each registration is separate from the
        // byte model.
        builder.g(MessageEntity_.__INSTANCE);
        builder.g(ConversationEntity_.__INSTANCE);
        builder.g(SearchEntity_.__INSTANCE);
        return builder;
    }

    public static byte[] buildModel() {
        g_2 modelBuilder = new g_2();
        // These three pairs repeat values inside the entity definitions: SearchEntity's e(4, ...),
        // its messageId e(12, ...), and the "messages" j(...) call. Adding entities or indexes
        // means updating both places.
        modelBuilder.d(4, 6108669765766065560L);
        modelBuilder.e(12, 4896391895606475398L);
        modelBuilder.f(2, 6050502187489058274L);
        defineMessageEntity(modelBuilder);
        defineConversationEntity(modelBuilder);
        defineSearchEntity(modelBuilder);
        return modelBuilder.a();
    }
}
