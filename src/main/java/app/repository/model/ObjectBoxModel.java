/*
 * Describes fifteen stored entity types to the ObjectBox library and hands that description to a
 * new BoxStoreBuilder. Each define method opens one entity on a shared ModelBuilder, gives it a
 * number/uid pair and a lastPropertyId pair, adds its properties (each with a number/uid pair, a
 * type code and optional flags), adds any relation(...) links, and closes it with entityDone().
 * buildModelBytes sets the model-wide "last" pairs, runs all fifteen define methods on one builder
 * in a fixed order and serializes the result. buildModel wraps those bytes in a BoxStoreBuilder
 * and registers the matching generated entity info objects in the same order. The numbers are
 * cross-linked: relation targets repeat other entities' pairs, and the model-wide pairs repeat the
 * highest entity, index and relation pairs found inside the define methods.
 */
package app.repository.model;

import com.galleza.moca.repository.entity.AppConfigEntity_;
import com.galleza.moca.repository.entity.OnlineNoticeChunkEntity_;
import com.galleza.moca.repository.entity.OnlineNoticeUserEntity_;
import com.galleza.moca.repository.entity.UserCardEntity_;
import com.galleza.moca.repository.entity.UserCavalierEntity_;
import com.galleza.moca.repository.entity.UserFriendEntity_;
import com.galleza.moca.repository.entity.UserImageCacheEntity_;
import com.galleza.moca.repository.entity.UserIntimacyEntity_;
import com.galleza.moca.repository.entity.UserLevelEntity_;
import com.galleza.moca.repository.entity.UserModelEntity_;
import com.galleza.moca.repository.entity.UserOnlineEntity_;
import com.galleza.moca.repository.entity.UserPhotoEntity_;
import com.galleza.moca.repository.entity.UserRelationEntity_;
import com.galleza.moca.repository.entity.UserSocialEntity_;
import com.galleza.moca.repository.entity.UserTimelineEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * ObjectBox model: entity and property ids/uids of every stored entity, and the store builder using them.
 */
public class ObjectBoxModel {
    /**
     * AppConfigEntity is entity 1. The pair on its lastPropertyId(...) line repeats the pair given to its last
     * property, "gift" (6, 4526674990961399037L). Every entity in this class follows that rule:
     * the lastPropertyId(...) pair equals the id(...) pair of its highest-numbered property.
     */
    public static void defineAppConfigEntity(ModelBuilder modelBuilder){
        // modelBuilder.entity(name) opens the entity and returns the EntityBuilder used by every
        // later call in this method. It stays open until entityDone() at the end, so nothing else
        // may open an entity on the same ModelBuilder in between.
        ModelBuilder.EntityBuilder appConfigEntityBuilder = modelBuilder.entity("AppConfigEntity");
        // Entity numbers 1 to 15 are each used exactly once across the fifteen define methods, and
        // each entity has its own uid. This entity takes number 1, the lowest.
        appConfigEntityBuilder.id(1, 2070109454299432381L);
        appConfigEntityBuilder.lastPropertyId(6, 4526674990961399037L);
        // All fifteen entities pass the same entity-level flags value 1, so this line matches the
        // rest of the class.
        appConfigEntityBuilder.flags(1);
        // Every entity starts with an "id" property of type code 6 as number 1. Thirteen of them
        // give it flags(129). The two OnlineNotice* entities give it flags(1) instead, and that is
        // the only difference among the id properties.
        ModelBuilder.PropertyBuilder propertyBuilder = appConfigEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 8693096347700136067L);
        propertyBuilder.flags(129);
        // "unique" appears in every entity except the two OnlineNotice* ones. Each time it carries
        // the same flags(2080) line plus an extra indexId(n, ...) pair. Across the class, n runs from 1 to
        // 13 with no number used twice, and the pair at the model level on line 606 must track the
        // highest n.
        ModelBuilder.PropertyBuilder propertyBuilder1 = appConfigEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 6484405264225825401L);
        propertyBuilder1.flags(2080);
        propertyBuilder1.indexId(1, 5358742905883812560L);
        // In each of the thirteen entities that have "unique", properties 3 and 4 are "uid" (type
        // code 5) and "timestamp" (type code 6), declared in that order with flags(4). The
        // per-entity fields start at number 5.
        ModelBuilder.PropertyBuilder propertyBuilder2 = appConfigEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 8899829490280085628L);
        // Throughout the class, every non-id property of type code 1, 5, 6 or 7 carries flags(4).
        // No property of type code 9 carries flags except "unique". A property added here with a
        // numeric type code would match that pattern by taking flags(4).
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = appConfigEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 3619632315790668312L);
        propertyBuilder3.flags(4);
        // "beauty" and "gift" are type code 9 with no flags call, so the builder keeps whatever
        // defaults it starts with for them.
        ModelBuilder.PropertyBuilder propertyBuilder4 = appConfigEntityBuilder.property("beauty", 9);
        propertyBuilder4.id(5, 6079075783323290509L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = appConfigEntityBuilder.property("gift", 9);
        propertyBuilder5.id(6, 4526674990961399037L);
        // Closes AppConfigEntity so that the next define method can open its own entity on the
        // shared builder.
        appConfigEntityBuilder.entityDone();
    }

    /**
     * OnlineNoticeChunkEntity has only two plain properties. Its list of users goes through the
     * relation(...) call below, not through property(...).
     */
    public static void defineOnlineNoticeChunkEntity(ModelBuilder modelBuilder){
        // Entity number 2. This entity has no "unique" property and so no indexId(...) call, which
        // is why the index numbers go straight from 1 (AppConfigEntity) to 2 (UserCardEntity).
        ModelBuilder.EntityBuilder onlineNoticeChunkEntity = modelBuilder.entity("OnlineNoticeChunkEntity");
        onlineNoticeChunkEntity.id(2, 24798346393605607L);
        onlineNoticeChunkEntity.lastPropertyId(2, 4851007083163377432L);
        onlineNoticeChunkEntity.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = onlineNoticeChunkEntity.property("id", 6);
        propertyBuilder.id(1, 5253732321010392960L);
        // The id here uses flags(1) rather than the flags(129) found on the thirteen entities that
        // have "unique". OnlineNoticeUserEntity uses flags(1) as well.
        propertyBuilder.flags(1);
        // "curTime" is number 2 and the highest number here, so lastPropertyId(2, ...) above
        // repeats its pair exactly.
        ModelBuilder.PropertyBuilder propertyBuilder1 = onlineNoticeChunkEntity.property("curTime", 6);
        propertyBuilder1.id(2, 4851007083163377432L);
        propertyBuilder1.flags(4);
        // The last two arguments, 3 and 5895388935473006685L, repeat the entity pair of
        // OnlineNoticeUserEntity on line 69. Renumbering that entity means this call has to change
        // with it. The pair (1, 4577666140602528029L) is the first of the two relation(...) numbers used
        // in this class.
        onlineNoticeChunkEntity.relation("userList",1,4577666140602528029L,3,5895388935473006685L);
        // relation(...) is attached to the still-open EntityBuilder, so it has to come before
        // entityDone() here.
        onlineNoticeChunkEntity.entityDone();
    }

    /**
     * Defines entity number 3, the target of the "userList" relation declared on
     * OnlineNoticeChunkEntity. It has four properties numbered 1 to 4 with no gaps, so
     * lastPropertyId(4, ...) repeats the pair on "portrait". Like the chunk entity it has no
     * "unique" property or index, and its id uses flags(1). "userId" takes number 2, the spot that
     * "unique" holds in the other entities, and has the same type code 5 and flags(4) as their
     * "uid".
     */
    public static void defineOnlineNoticeUserEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder onlineNoticeUserEntity = modelBuilder.entity("OnlineNoticeUserEntity");
        onlineNoticeUserEntity.id(3, 5895388935473006685L);
        onlineNoticeUserEntity.lastPropertyId(4, 8241999069524936059L);
        onlineNoticeUserEntity.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = onlineNoticeUserEntity.property("id", 6);
        propertyBuilder.id(1, 8785855156129697993L);
        propertyBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder1 = onlineNoticeUserEntity.property("userId", 5);
        propertyBuilder1.id(2, 4332662888385935786L);
        propertyBuilder1.flags(4);
        // "nick" and "portrait" are type code 9 without flags, like the same-named properties in
        // UserCavalierEntity, UserFriendEntity and UserModelEntity.
        ModelBuilder.PropertyBuilder propertyBuilder2 = onlineNoticeUserEntity.property("nick", 9);
        propertyBuilder2.id(3, 96265453788989166L);
        ModelBuilder.PropertyBuilder propertyBuilder3 = onlineNoticeUserEntity.property("portrait", 9);
        propertyBuilder3.id(4, 8241999069524936059L);
        // Closes the entity. No relation(...) call appears here, so the link between the two
        // OnlineNotice* entities is declared only from the chunk side.
        onlineNoticeUserEntity.entityDone();
    }

    /**
     * UserCardEntity has 22 properties, numbered 1 to 22 without gaps. The lastPropertyId(...) pair therefore
     * repeats the pair on "cv".
     */
    public static void defineUserCardEntity(ModelBuilder modelBuilder){
        // Entity number 4, with the largest property count after UserModelEntity.
        ModelBuilder.EntityBuilder userCardEntityBuilder = modelBuilder.entity("UserCardEntity");
        userCardEntityBuilder.id(4, 8194200882899296973L);
        userCardEntityBuilder.lastPropertyId(22, 4377851162319583250L);
        userCardEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userCardEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 4538952593993332476L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userCardEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 1933994782476200582L);
        propertyBuilder1.flags(2080);
        // Index numbers rise with entity numbers. For entities 4 to 15, the index number is the
        // entity number minus 2, because entities 2 and 3 have no index. Here entity 4 gives 4 - 2
        // = 2, and UserTimelineEntity, entity 15, gives 13, the value repeated by lastIndexId.
        propertyBuilder1.indexId(2, 3416919594796222091L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userCardEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 8917107694911003373L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userCardEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 3311502087334057349L);
        propertyBuilder3.flags(4);
        // Properties 5 to 22 are this entity's own fields. The numeric ones (type codes 5 and 7)
        // each get flags(4), and the type code 9 ones get none.
        ModelBuilder.PropertyBuilder propertyBuilder4 = userCardEntityBuilder.property("position", 5);
        propertyBuilder4.id(5, 6123116932393795762L);
        propertyBuilder4.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userCardEntityBuilder.property("status", 5);
        propertyBuilder5.id(6, 4432120701861879862L);
        propertyBuilder5.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userCardEntityBuilder.property("isLike", 5);
        propertyBuilder6.id(7, 1354030226790583352L);
        propertyBuilder6.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userCardEntityBuilder.property("tagTitle", 9);
        propertyBuilder7.id(8, 9042448953438082847L);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userCardEntityBuilder.property("tagStartColor", 9);
        propertyBuilder8.id(9, 2480325855127090164L);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userCardEntityBuilder.property("tagEndColor", 9);
        propertyBuilder9.id(10, 8261830018788079069L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userCardEntityBuilder.property("cardId", 5);
        propertyBuilder10.id(11, 5511341350643852399L);
        propertyBuilder10.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userCardEntityBuilder.property("tabId", 5);
        propertyBuilder11.id(12, 2286667525327662872L);
        propertyBuilder11.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userCardEntityBuilder.property("voiceUrl", 9);
        propertyBuilder12.id(13, 5597824424576931055L);
        // "duration" is the only property in the class with type code 7. Like the other numeric
        // properties it carries flags(4).
        ModelBuilder.PropertyBuilder propertyBuilder13 = userCardEntityBuilder.property("duration", 7);
        propertyBuilder13.id(14, 6358273812359325447L);
        propertyBuilder13.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder14 = userCardEntityBuilder.property("dramaId", 5);
        propertyBuilder14.id(15, 2712666913562912530L);
        propertyBuilder14.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder15 = userCardEntityBuilder.property("coverUrl", 9);
        propertyBuilder15.id(16, 8793638143300890123L);
        ModelBuilder.PropertyBuilder propertyBuilder16 = userCardEntityBuilder.property("captionText", 9);
        propertyBuilder16.id(17, 6588906557577948898L);
        ModelBuilder.PropertyBuilder propertyBuilder17 = userCardEntityBuilder.property("backgroundId", 5);
        propertyBuilder17.id(18, 1125296768750082994L);
        propertyBuilder17.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder18 = userCardEntityBuilder.property("backgroundType", 5);
        propertyBuilder18.id(19, 4717805174343646098L);
        propertyBuilder18.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder19 = userCardEntityBuilder.property("backgroundUrl", 9);
        propertyBuilder19.id(20, 5307050101501753929L);
        ModelBuilder.PropertyBuilder propertyBuilder20 = userCardEntityBuilder.property("isRecommend", 5);
        propertyBuilder20.id(21, 5613797851210596174L);
        propertyBuilder20.flags(4);
        // Property 22 is the highest number in this entity. Adding a property 23 would mean a new
        // id(23, uid) pair and moving the lastPropertyId(...) pair above to match it.
        ModelBuilder.PropertyBuilder propertyBuilder21 = userCardEntityBuilder.property("cv", 9);
        propertyBuilder21.id(22, 4377851162319583250L);
        userCardEntityBuilder.entityDone();
    }

    /**
     * UserCavalierEntity is entity 5. Its lastPropertyId(...) pair repeats the pair on "total" (13).
     */
    public static void defineUserCavalierEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userCavalierEntityBuilder = modelBuilder.entity("UserCavalierEntity");
        // Entity number 5. Its "unique" index therefore gets number 5 - 2 = 3.
        userCavalierEntityBuilder.id(5, 860214454417985861L);
        userCavalierEntityBuilder.lastPropertyId(13, 3497260757484923544L);
        userCavalierEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userCavalierEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 6762546608323934352L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userCavalierEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 638402057740939448L);
        propertyBuilder1.flags(2080);
        // Index 3 in the sequence 1 to 13 in which each number is used once.
        propertyBuilder1.indexId(3, 3317976096910415200L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userCavalierEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 8054363667476096952L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userCavalierEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 8129768914498695277L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userCavalierEntityBuilder.property("targetId", 5);
        propertyBuilder4.id(5, 7624933375305075613L);
        propertyBuilder4.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userCavalierEntityBuilder.property("nick", 9);
        propertyBuilder5.id(6, 7549943965664794485L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userCavalierEntityBuilder.property("portrait", 9);
        propertyBuilder6.id(7, 1184911440735807017L);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userCavalierEntityBuilder.property("gender", 5);
        propertyBuilder7.id(8, 6372533646209941836L);
        propertyBuilder7.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userCavalierEntityBuilder.property("birth", 9);
        propertyBuilder8.id(9, 4209020977737580574L);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userCavalierEntityBuilder.property("description", 9);
        propertyBuilder9.id(10, 3712937790662472084L);
        // "value" is type code 9 here, while UserIntimacyEntity declares a "value" of type code 5.
        // Type codes belong to each entity's own property and are not shared by name.
        ModelBuilder.PropertyBuilder propertyBuilder10 = userCavalierEntityBuilder.property("value", 9);
        propertyBuilder10.id(11, 5525440158691827762L);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userCavalierEntityBuilder.property("point", 5);
        propertyBuilder11.id(12, 8381056104292858655L);
        propertyBuilder11.flags(4);
        // "total" is the highest number here, 13, and is repeated by this entity's
        // lastPropertyId(...) pair.
        ModelBuilder.PropertyBuilder propertyBuilder12 = userCavalierEntityBuilder.property("total", 5);
        propertyBuilder12.id(13, 3497260757484923544L);
        propertyBuilder12.flags(4);
        userCavalierEntityBuilder.entityDone();
    }

    /**
     * UserFriendEntity is entity 6. Its entity pair on line 197 is repeated by the "friends"
     * relation(...) call in UserSocialEntity on line 554.
     */
    public static void defineUserFriendEntity(ModelBuilder modelBuilder){
        // Entity number 6. Its index gets number 6 - 2 = 4.
        ModelBuilder.EntityBuilder userFriendEntityBuilder = modelBuilder.entity("UserFriendEntity");
        userFriendEntityBuilder.id(6, 1254618693277816679L);
        userFriendEntityBuilder.lastPropertyId(13, 7610448043467836433L);
        userFriendEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userFriendEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 8558958380734288538L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userFriendEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 5053970372780072882L);
        propertyBuilder1.flags(2080);
        // Index 4 in the 1 to 13 sequence.
        propertyBuilder1.indexId(4, 5551340795354991667L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userFriendEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 5345425089519546151L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userFriendEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 9039141378467346940L);
        propertyBuilder3.flags(4);
        // "type" is number 5, which pushes "targetId" to number 6 here. In UserCavalierEntity,
        // UserIntimacyEntity and UserRelationEntity, "targetId" is number 5.
        ModelBuilder.PropertyBuilder propertyBuilder4 = userFriendEntityBuilder.property("type", 5);
        propertyBuilder4.id(5, 7115165772371318696L);
        propertyBuilder4.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userFriendEntityBuilder.property("targetId", 5);
        propertyBuilder5.id(6, 4288799073384688192L);
        propertyBuilder5.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userFriendEntityBuilder.property("nick", 9);
        propertyBuilder6.id(7, 3221339955966002657L);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userFriendEntityBuilder.property("portrait", 9);
        propertyBuilder7.id(8, 1391894182496661975L);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userFriendEntityBuilder.property("gender", 5);
        propertyBuilder8.id(9, 24582861348338475L);
        propertyBuilder8.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userFriendEntityBuilder.property("birth", 9);
        propertyBuilder9.id(10, 3405746679992864429L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userFriendEntityBuilder.property("description", 9);
        propertyBuilder10.id(11, 4480234459071251490L);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userFriendEntityBuilder.property("state", 5);
        propertyBuilder11.id(12, 8156186128682554616L);
        propertyBuilder11.flags(4);
        // "relation" is an ordinary type code 9 property, not a relation(...) link. The only link
        // that touches this entity is "friends", declared on UserSocialEntity with this entity as
        // its target.
        ModelBuilder.PropertyBuilder propertyBuilder12 = userFriendEntityBuilder.property("relation", 9);
        propertyBuilder12.id(13, 7610448043467836433L);
        userFriendEntityBuilder.entityDone();
    }

    /**
     * UserImageCacheEntity is entity 7. Its lastPropertyId(...) pair repeats the pair on "url" (8).
     */
    public static void defineUserImageCacheEntity(ModelBuilder modelBuilder){
        // Entity number 7. Its index gets number 7 - 2 = 5.
        ModelBuilder.EntityBuilder userImageCacheEntityBuilder = modelBuilder.entity("UserImageCacheEntity");
        userImageCacheEntityBuilder.id(7, 116319065018412479L);
        userImageCacheEntityBuilder.lastPropertyId(8, 2848152678692512823L);
        userImageCacheEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userImageCacheEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 16007394490462550L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userImageCacheEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 1390179577996054495L);
        propertyBuilder1.flags(2080);
        // Index 5 in the 1 to 13 sequence.
        propertyBuilder1.indexId(5, 4513099832589774108L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userImageCacheEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 1202488462622122570L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userImageCacheEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 7853679660660797725L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userImageCacheEntityBuilder.property("path", 9);
        propertyBuilder4.id(5, 8087860112922072769L);
        // "width" and "height" are type code 5 with flags(4). UserModelEntity also has a "height",
        // but it is type code 9 there.
        ModelBuilder.PropertyBuilder propertyBuilder5 = userImageCacheEntityBuilder.property("width", 5);
        propertyBuilder5.id(6, 3199171355594219918L);
        propertyBuilder5.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userImageCacheEntityBuilder.property("height", 5);
        propertyBuilder6.id(7, 4333883078003282437L);
        propertyBuilder6.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userImageCacheEntityBuilder.property("url", 9);
        propertyBuilder7.id(8, 2848152678692512823L);
        // "url" is number 8, the highest, matching lastPropertyId(8, ...) above.
        userImageCacheEntityBuilder.entityDone();
    }

    /**
     * UserIntimacyEntity is entity 8. Its lastPropertyId(...) pair repeats the pair on "limitPoints" (10).
     */
    public static void defineUserIntimacyEntity(ModelBuilder modelBuilder){
        // Entity number 8. Its index gets number 8 - 2 = 6.
        ModelBuilder.EntityBuilder userIntimacyEntityBuilder = modelBuilder.entity("UserIntimacyEntity");
        userIntimacyEntityBuilder.id(8, 4320514812224124614L);
        userIntimacyEntityBuilder.lastPropertyId(10, 5118367810981142632L);
        userIntimacyEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userIntimacyEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 6144062599490632775L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userIntimacyEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 1989001397950446747L);
        propertyBuilder1.flags(2080);
        // Index 6 in the 1 to 13 sequence.
        propertyBuilder1.indexId(6, 4348262796070972145L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userIntimacyEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 6082641116873011289L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userIntimacyEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 5989296830925300022L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userIntimacyEntityBuilder.property("targetId", 5);
        propertyBuilder4.id(5, 5623102931589300830L);
        propertyBuilder4.flags(4);
        // "intimacy" is the only type code 9 property among this entity's own fields. Properties 7
        // to 10 are all type code 5 with flags(4).
        ModelBuilder.PropertyBuilder propertyBuilder5 = userIntimacyEntityBuilder.property("intimacy", 9);
        propertyBuilder5.id(6, 7939071527048160464L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userIntimacyEntityBuilder.property("value", 5);
        propertyBuilder6.id(7, 3514125110145866760L);
        propertyBuilder6.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userIntimacyEntityBuilder.property("limit", 5);
        propertyBuilder7.id(8, 8313443315765086291L);
        propertyBuilder7.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userIntimacyEntityBuilder.property("points", 5);
        propertyBuilder8.id(9, 1841031251855146616L);
        propertyBuilder8.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userIntimacyEntityBuilder.property("limitPoints", 5);
        propertyBuilder9.id(10, 5118367810981142632L);
        propertyBuilder9.flags(4);
        // Closes entity 8, after "limitPoints" (number 10) as the last property.
        userIntimacyEntityBuilder.entityDone();
    }

    /**
     * UserLevelEntity is entity 9, with properties numbered 1 to 18. Its lastPropertyId(...) pair repeats the
     * pair on "charmImage".
     */
    public static void defineUserLevelEntity(ModelBuilder modelBuilder){
        // Entity number 9. Its index gets number 9 - 2 = 7. This is the first entity that
        // buildModelBytes defines, even though its number is 9.
        ModelBuilder.EntityBuilder userLevelEntityBuilder = modelBuilder.entity("UserLevelEntity");
        userLevelEntityBuilder.id(9, 3892534058557437142L);
        userLevelEntityBuilder.lastPropertyId(18, 7463213371293407873L);
        userLevelEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userLevelEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 5255476111752448319L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userLevelEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 2361052143360851805L);
        propertyBuilder1.flags(2080);
        // Index 7 in the 1 to 13 sequence.
        propertyBuilder1.indexId(7, 3468544527983365880L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userLevelEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 697850723294358746L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userLevelEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 8284759312736170020L);
        propertyBuilder3.flags(4);
        // Properties 5 to 11 (rich*) and 12 to 18 (charm*) form two groups of seven with the same
        // type pattern: five type code 5 values with flags(4), then two type code 9 values.
        // Keeping that pattern means each group changes in step with the other.
        ModelBuilder.PropertyBuilder propertyBuilder4 = userLevelEntityBuilder.property("richCurrentValue", 5);
        propertyBuilder4.id(5, 4463096932898820951L);
        propertyBuilder4.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userLevelEntityBuilder.property("richLevel", 5);
        propertyBuilder5.id(6, 6339979037600069804L);
        propertyBuilder5.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userLevelEntityBuilder.property("richNextDiff", 5);
        propertyBuilder6.id(7, 6851941254916530430L);
        propertyBuilder6.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userLevelEntityBuilder.property("richCurrentLevelMax", 5);
        propertyBuilder7.id(8, 5980185894420243472L);
        propertyBuilder7.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userLevelEntityBuilder.property("richTotal", 5);
        propertyBuilder8.id(9, 1792387607887082252L);
        propertyBuilder8.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userLevelEntityBuilder.property("richLevelTitle", 9);
        propertyBuilder9.id(10, 2207555783114201651L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userLevelEntityBuilder.property("richImage", 9);
        propertyBuilder10.id(11, 2078440493597923302L);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userLevelEntityBuilder.property("charmCurrentValue", 5);
        propertyBuilder11.id(12, 7165320295335150485L);
        propertyBuilder11.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userLevelEntityBuilder.property("charmLevel", 5);
        propertyBuilder12.id(13, 9075103382525947165L);
        propertyBuilder12.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder13 = userLevelEntityBuilder.property("charmNextDiff", 5);
        propertyBuilder13.id(14, 6841348474772030931L);
        propertyBuilder13.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder14 = userLevelEntityBuilder.property("charmCurrentLevelMax", 5);
        propertyBuilder14.id(15, 5050773245409467033L);
        propertyBuilder14.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder15 = userLevelEntityBuilder.property("charmTotal", 5);
        propertyBuilder15.id(16, 8433617668919662038L);
        propertyBuilder15.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder16 = userLevelEntityBuilder.property("charmLevelTitle", 9);
        propertyBuilder16.id(17, 825587648819369090L);
        ModelBuilder.PropertyBuilder propertyBuilder17 = userLevelEntityBuilder.property("charmImage", 9);
        propertyBuilder17.id(18, 7463213371293407873L);
        // Closes entity 9 after "charmImage", number 18.
        userLevelEntityBuilder.entityDone();
    }

    /**
     * UserModelEntity is entity 10. Its property numbers are not contiguous. They run 1 to 23,
     * then 25, 26 and 28, and 24 ("myFamilyId") is declared last. Number 27 is not used at all.
     * The lastPropertyId(...) pair follows the highest number, 28 on "firstVideo", not the last property
     * declared.
     */
    public static void defineUserModelEntity(ModelBuilder modelBuilder){
        // Entity number 10. Its index gets number 10 - 2 = 8.
        ModelBuilder.EntityBuilder userModelEntityBuilder = modelBuilder.entity("UserModelEntity");
        userModelEntityBuilder.id(10, 8453462267387312317L);
        userModelEntityBuilder.lastPropertyId(28, 1522525677934502507L);
        userModelEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userModelEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 3422212251688191621L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userModelEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 2222864356219478172L);
        propertyBuilder1.flags(2080);
        // Index 8 in the 1 to 13 sequence.
        propertyBuilder1.indexId(8, 2013632452913396059L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userModelEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 6207090776769278825L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userModelEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 6260445318054864966L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userModelEntityBuilder.property("nick", 9);
        propertyBuilder4.id(5, 6362293680011929454L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userModelEntityBuilder.property("portrait", 9);
        propertyBuilder5.id(6, 999031385083995580L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userModelEntityBuilder.property("gender", 5);
        propertyBuilder6.id(7, 999655798129564689L);
        propertyBuilder6.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userModelEntityBuilder.property("hometown", 9);
        propertyBuilder7.id(8, 6059063220057636830L);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userModelEntityBuilder.property("birth", 9);
        propertyBuilder8.id(9, 4414599976812965073L);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userModelEntityBuilder.property("description", 9);
        propertyBuilder9.id(10, 4155762159150803112L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userModelEntityBuilder.property("timbre", 5);
        propertyBuilder10.id(11, 6241684492859880857L);
        propertyBuilder10.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userModelEntityBuilder.property("location", 9);
        propertyBuilder11.id(12, 2100777002623314846L);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userModelEntityBuilder.property("official", 5);
        propertyBuilder12.id(13, 6312270088752233406L);
        propertyBuilder12.flags(4);
        // "isVip" is the only property in the class with type code 1. It still gets flags(4), like
        // every other non-string, non-id property.
        ModelBuilder.PropertyBuilder propertyBuilder13 = userModelEntityBuilder.property("isVip", 1);
        propertyBuilder13.id(14, 1228718168740804483L);
        propertyBuilder13.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder14 = userModelEntityBuilder.property("authentication", 5);
        propertyBuilder14.id(15, 2073238889567848704L);
        propertyBuilder14.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder15 = userModelEntityBuilder.property("authenticationPhoto", 9);
        propertyBuilder15.id(16, 8876049238060803112L);
        // "rawString" is type code 9 like the other text fields. Nothing in the model sets a
        // length or format for it.
        ModelBuilder.PropertyBuilder propertyBuilder16 = userModelEntityBuilder.property("rawString", 9);
        propertyBuilder16.id(17, 2626849997943025123L);
        ModelBuilder.PropertyBuilder propertyBuilder17 = userModelEntityBuilder.property("age", 5);
        propertyBuilder17.id(18, 812592242596072767L);
        propertyBuilder17.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder18 = userModelEntityBuilder.property("constellation", 9);
        propertyBuilder18.id(19, 3274251834572489649L);
        ModelBuilder.PropertyBuilder propertyBuilder19 = userModelEntityBuilder.property("job", 9);
        propertyBuilder19.id(20, 6061723020503265262L);
        ModelBuilder.PropertyBuilder propertyBuilder20 = userModelEntityBuilder.property("incoming", 9);
        propertyBuilder20.id(21, 3589465257790326413L);
        // "height" is type code 9 in this entity, but type code 5 in UserImageCacheEntity.
        ModelBuilder.PropertyBuilder propertyBuilder21 = userModelEntityBuilder.property("height", 9);
        propertyBuilder21.id(22, 1869071019214790365L);
        ModelBuilder.PropertyBuilder propertyBuilder22 = userModelEntityBuilder.property("referrer", 5);
        propertyBuilder22.id(23, 5966330642644611593L);
        propertyBuilder22.flags(4);
        // After "referrer" at 23, the next property declared is number 25, not 24. Number 24 goes
        // to "myFamilyId", which is declared last.
        ModelBuilder.PropertyBuilder propertyBuilder23 = userModelEntityBuilder.property("country_flag", 9);
        propertyBuilder23.id(25, 6461163146751183478L);
        ModelBuilder.PropertyBuilder propertyBuilder24 = userModelEntityBuilder.property("gif", 9);
        propertyBuilder24.id(26, 2472234455584785046L);
        // Number 28 is the highest used in this entity, so it sets the lastPropertyId(28, ...)
        // pair above even though another property follows it in the code.
        ModelBuilder.PropertyBuilder propertyBuilder25 = userModelEntityBuilder.property("firstVideo", 9);
        propertyBuilder25.id(28, 1522525677934502507L);
        // This property keeps number 24 even though it is declared after 28. The number, not the
        // position in the code, is what the id(...) pair carries.
        ModelBuilder.PropertyBuilder propertyBuilder26 = userModelEntityBuilder.property("myFamilyId", 5);
        propertyBuilder26.id(24, 3405316552176591862L);
        propertyBuilder26.flags(4);
        userModelEntityBuilder.entityDone();
    }

    /**
     * UserOnlineEntity is entity 11. Its lastPropertyId(...) pair repeats the pair on "message" (6).
     */
    public static void defineUserOnlineEntity(ModelBuilder modelBuilder){
        // Entity number 11. Its index gets number 11 - 2 = 9.
        ModelBuilder.EntityBuilder userOnlineEntityBuilder = modelBuilder.entity("UserOnlineEntity");
        userOnlineEntityBuilder.id(11, 5842972680695059203L);
        userOnlineEntityBuilder.lastPropertyId(6, 4509222454390968357L);
        userOnlineEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userOnlineEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 6323706650046813483L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userOnlineEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 4385713968222495687L);
        propertyBuilder1.flags(2080);
        // Index 9 in the 1 to 13 sequence.
        propertyBuilder1.indexId(9, 5216588675076058144L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userOnlineEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 8584751439659575246L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userOnlineEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 7510195203374684513L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userOnlineEntityBuilder.property("online", 5);
        propertyBuilder4.id(5, 8272812588602289930L);
        propertyBuilder4.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userOnlineEntityBuilder.property("message", 9);
        propertyBuilder5.id(6, 4509222454390968357L);
        // Closes entity 11 after "message", number 6.
        userOnlineEntityBuilder.entityDone();
    }

    /**
     * UserPhotoEntity is entity 12. Its lastPropertyId(...) pair repeats the pair on "key" (8).
     */
    public static void defineUserPhotoEntity(ModelBuilder modelBuilder){
        // Entity number 12. Its index gets number 12 - 2 = 10.
        ModelBuilder.EntityBuilder userPhotoEntityBuilder = modelBuilder.entity("UserPhotoEntity");
        userPhotoEntityBuilder.id(12, 7571194234737066005L);
        userPhotoEntityBuilder.lastPropertyId(8, 4124313624373236654L);
        userPhotoEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userPhotoEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 1686986253095740872L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userPhotoEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 7793841571515236745L);
        propertyBuilder1.flags(2080);
        // Index 10 in the 1 to 13 sequence.
        propertyBuilder1.indexId(10, 2902818152539869635L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userPhotoEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 5773577357863798787L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userPhotoEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 3804731354317474342L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userPhotoEntityBuilder.property("url", 9);
        propertyBuilder4.id(5, 5029562806849943416L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userPhotoEntityBuilder.property("status", 5);
        propertyBuilder5.id(6, 6569554431300995390L);
        propertyBuilder5.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userPhotoEntityBuilder.property("pos", 5);
        propertyBuilder6.id(7, 5773807284539537347L);
        propertyBuilder6.flags(4);
        // "key" is number 8, the highest, and is repeated by lastPropertyId(8, ...).
        ModelBuilder.PropertyBuilder propertyBuilder7 = userPhotoEntityBuilder.property("key", 9);
        propertyBuilder7.id(8, 4124313624373236654L);
        userPhotoEntityBuilder.entityDone();
    }

    /**
     * UserRelationEntity is entity 13. Its lastPropertyId(...) pair repeats the pair on "greet" (7).
     */
    public static void defineUserRelationEntity(ModelBuilder modelBuilder){
        // Entity number 13. Its index gets number 13 - 2 = 11.
        ModelBuilder.EntityBuilder userRelationEntityBuilder = modelBuilder.entity("UserRelationEntity");
        userRelationEntityBuilder.id(13, 7553164667431439527L);
        userRelationEntityBuilder.lastPropertyId(7, 4138933006585226272L);
        userRelationEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userRelationEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 8211587675593449608L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userRelationEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 2216888529166986000L);
        propertyBuilder1.flags(2080);
        // Index 11 in the 1 to 13 sequence.
        propertyBuilder1.indexId(11, 7195475936594718430L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userRelationEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 7067010725641395845L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userRelationEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 9048279512318518160L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userRelationEntityBuilder.property("targetId", 5);
        propertyBuilder4.id(5, 1527377739100771024L);
        propertyBuilder4.flags(4);
        // As in UserFriendEntity, "relation" is a plain type code 9 property and not a
        // relation(...) link.
        ModelBuilder.PropertyBuilder propertyBuilder5 = userRelationEntityBuilder.property("relation", 9);
        propertyBuilder5.id(6, 6643628866887781664L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userRelationEntityBuilder.property("greet", 5);
        propertyBuilder6.id(7, 4138933006585226272L);
        propertyBuilder6.flags(4);
        userRelationEntityBuilder.entityDone();
    }

    /**
     * Defines entity number 14, whose index gets 14 - 2 = 12. Besides the shared first four
     * properties, it has three type code 5 counters, numbered 5 to 7, so lastPropertyId(7, ...)
     * repeats the pair on "numFollowing". It also declares the "friends" relation to
     * UserFriendEntity, the second of the two relation(...) calls in the class. It is the last
     * define method called from buildModelBytes.
     */
    public static void defineUserSocialEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userSocialEntityBuilder = modelBuilder.entity("UserSocialEntity");
        userSocialEntityBuilder.id(14, 3848929269128449257L);
        userSocialEntityBuilder.lastPropertyId(7, 4544966396161760553L);
        userSocialEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userSocialEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 8067166436388373125L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userSocialEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 6493161968504192817L);
        propertyBuilder1.flags(2080);
        // Index 12 in the 1 to 13 sequence.
        propertyBuilder1.indexId(12, 2036502185177972917L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userSocialEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 6866114439163771325L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userSocialEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 6933681644865017568L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userSocialEntityBuilder.property("numMutual", 5);
        propertyBuilder4.id(5, 2374690944043990737L);
        propertyBuilder4.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userSocialEntityBuilder.property("numFollower", 5);
        propertyBuilder5.id(6, 4515215761173892755L);
        propertyBuilder5.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userSocialEntityBuilder.property("numFollowing", 5);
        propertyBuilder6.id(7, 4544966396161760553L);
        propertyBuilder6.flags(4);
        // Relation number 2, pointing at entity 6. Its last two arguments equal UserFriendEntity's
        // entity pair (6, 1254618693277816679L), and its first pair is the one repeated by
        // lastRelationId in buildModelBytes. It has to come before entityDone() because it
        // attaches to this open entity.
        userSocialEntityBuilder.relation("friends",2,8291778908608439268L,6,1254618693277816679L);
        userSocialEntityBuilder.entityDone();
    }

    /**
     * Defines entity number 15, the highest entity number, with index number 15 - 2 = 13, the
     * highest index number. buildModelBytes repeats both pairs at model level: its entity pair in
     * lastEntityId and its index pair in lastIndexId. Its properties are numbered 1 to 13 without
     * gaps, so lastPropertyId(13, ...) repeats the pair on "isDel".
     */
    public static void defineUserTimelineEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userTimelineEntityBuilder = modelBuilder.entity("UserTimelineEntity");
        userTimelineEntityBuilder.id(15, 8201129450859681819L);
        userTimelineEntityBuilder.lastPropertyId(13, 1733906731259117000L);
        userTimelineEntityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userTimelineEntityBuilder.property("id", 6);
        propertyBuilder.id(1, 7825019604787412321L);
        propertyBuilder.flags(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userTimelineEntityBuilder.property("unique", 9);
        propertyBuilder1.id(2, 1405276808751608606L);
        propertyBuilder1.flags(2080);
        // Index 13 is the highest index number. lastIndexId(13, 3510828901700362468L) in
        // buildModelBytes repeats this exact pair.
        propertyBuilder1.indexId(13, 3510828901700362468L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userTimelineEntityBuilder.property("uid", 5);
        propertyBuilder2.id(3, 2955427014315151803L);
        propertyBuilder2.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userTimelineEntityBuilder.property("timestamp", 6);
        propertyBuilder3.id(4, 8051470828032007972L);
        propertyBuilder3.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userTimelineEntityBuilder.property("content", 9);
        propertyBuilder4.id(5, 779990890213746446L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userTimelineEntityBuilder.property("postId", 9);
        propertyBuilder5.id(6, 8744420803520788051L);
        // "createTime" is a second type code 6 field alongside "timestamp" (number 4). Both carry
        // flags(4).
        ModelBuilder.PropertyBuilder propertyBuilder6 = userTimelineEntityBuilder.property("createTime", 6);
        propertyBuilder6.id(7, 6992821110328873924L);
        propertyBuilder6.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userTimelineEntityBuilder.property("likeNum", 5);
        propertyBuilder7.id(8, 3152296413492713857L);
        propertyBuilder7.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userTimelineEntityBuilder.property("visitCount", 5);
        propertyBuilder8.id(9, 9187884614031925503L);
        propertyBuilder8.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userTimelineEntityBuilder.property("city", 9);
        propertyBuilder9.id(10, 1346073910532509234L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userTimelineEntityBuilder.property("commentNum", 5);
        propertyBuilder10.id(11, 4817516714943967386L);
        propertyBuilder10.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userTimelineEntityBuilder.property("likeStatus", 5);
        propertyBuilder11.id(12, 8845806672217588309L);
        propertyBuilder11.flags(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userTimelineEntityBuilder.property("isDel", 5);
        propertyBuilder12.id(13, 1733906731259117000L);
        propertyBuilder12.flags(4);
        // Closes entity 15. buildModelBytes calls this method fourth, not last, so the define
        // order does not follow entity numbers.
        userTimelineEntityBuilder.entityDone();
    }

    /**
     * The model bytes are assembled in three steps: header pairs first, then one define call per
     * entity, then the final call on the builder. Each define method must close its entity with
     * its own trailing entityDone() before the next one starts, because every one of them opens a new
     * entity on the same shared builder.
     */
    public static byte[] buildModelBytes() {
        // A fresh ModelBuilder is created on every call, so repeated calls never share partially
        // built state. All define calls below write into this one instance.
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity number in use is 15 (UserTimelineEntity), and this pair repeats that
        // entity's pair exactly.
        modelBuilder.lastEntityId(15, 8201129450859681819L);
        // Index numbers run from 1 to 13. This pair equals the one on UserTimelineEntity's
        // "unique" indexId(...) call.
        modelBuilder.lastIndexId(13, 3510828901700362468L);
        // This pair repeats the "friends" pair on UserSocialEntity (2, 8291778908608439268L). It
        // is the higher of the two relation(...) numbers in use; "userList" uses 1.
        modelBuilder.lastRelationId(2, 8291778908608439268L);
        // Fifteen define calls, one per define method. They run in a fixed order that differs from
        // both declaration order and entity numbers: the first call defines entity 9. Each entity
        // carries its own number, so the order only has to match the registration order in
        // buildModel, which it does.
        defineUserLevelEntity(modelBuilder);
        defineUserPhotoEntity(modelBuilder);
        defineUserCardEntity(modelBuilder);
        defineUserTimelineEntity(modelBuilder);
        defineUserModelEntity(modelBuilder);
        defineUserFriendEntity(modelBuilder);
        defineUserOnlineEntity(modelBuilder);
        defineOnlineNoticeChunkEntity(modelBuilder);
        defineUserCavalierEntity(modelBuilder);
        defineAppConfigEntity(modelBuilder);
        defineUserIntimacyEntity(modelBuilder);
        defineUserRelationEntity(modelBuilder);
        defineOnlineNoticeUserEntity(modelBuilder);
        defineUserImageCacheEntity(modelBuilder);
        defineUserSocialEntity(modelBuilder);
        // Serializes the finished model. By this point every define method has already closed its
        // entity with entityDone().
        return modelBuilder.build();
    }

    /**
     * Builds the model bytes again on every call and wraps them in a new BoxStoreBuilder. It then
     * registers one generated entity info object (the __INSTANCE of each *_ class) for each of the
     * fifteen define calls, in the same order as buildModelBytes. It returns the builder without
     * building a store, so the caller can set further options before building.
     */
    public static BoxStoreBuilder buildModel(){
        // The constructor gets the serialized model directly, so any change to the define methods
        // reaches the store through this call.
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(buildModelBytes());
        // The fifteen registrations pair one-to-one, by entity name, with the fifteen entities in
        // the model bytes, and follow the same sequence: UserLevelEntity first and
        // UserSocialEntity last.
        boxStoreBuilder.entity(UserLevelEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserPhotoEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserCardEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserTimelineEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserModelEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserFriendEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserOnlineEntity_.__INSTANCE);
        boxStoreBuilder.entity(OnlineNoticeChunkEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserCavalierEntity_.__INSTANCE);
        boxStoreBuilder.entity(AppConfigEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserIntimacyEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserRelationEntity_.__INSTANCE);
        boxStoreBuilder.entity(OnlineNoticeUserEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserImageCacheEntity_.__INSTANCE);
        boxStoreBuilder.entity(UserSocialEntity_.__INSTANCE);
        // Only the configured builder is returned. Opening the store is left to the caller.
        return boxStoreBuilder;
    }

}
