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

import l.b.BoxStoreBuilder;
import l.b.ModelBuilder;

/**
 * ObjectBox model: entity and property ids/uids of every stored entity, and the store builder using them.
 */
public class ObjectBoxModel {
    /**
     * AppConfigEntity is entity 1. The pair on its f(...) line repeats the pair given to its last
     * property, "gift" (6, 4526674990961399037L). Every entity in this class follows that rule:
     * the f(...) pair equals the d(...) pair of its highest-numbered property.
     */
    public static void defineAppConfigEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder appConfigEntityBuilder = modelBuilder.c("AppConfigEntity");
        appConfigEntityBuilder.e(1, 2070109454299432381L);
        appConfigEntityBuilder.f(6, 4526674990961399037L);
        appConfigEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = appConfigEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 8693096347700136067L);
        propertyBuilder.c(129);
        // "unique" appears in every entity except the two OnlineNotice* ones. Each time it carries
        // the same c(2080) line plus an extra e(n, ...) pair. Across the class, n runs from 1 to
        // 13 with no number used twice, and the pair at the model level on line 606 must track the
        // highest n.
        ModelBuilder.PropertyBuilder propertyBuilder1 = appConfigEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 6484405264225825401L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(1, 5358742905883812560L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = appConfigEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 8899829490280085628L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = appConfigEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 3619632315790668312L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = appConfigEntityBuilder.g("beauty", 9);
        propertyBuilder4.d(5, 6079075783323290509L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = appConfigEntityBuilder.g("gift", 9);
        propertyBuilder5.d(6, 4526674990961399037L);
        appConfigEntityBuilder.c();
    }

    /**
     * OnlineNoticeChunkEntity has only two plain properties. Its list of users goes through the
     * j(...) call below, not through g(...).
     */
    public static void defineOnlineNoticeChunkEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder onlineNoticeChunkEntity = modelBuilder.c("OnlineNoticeChunkEntity");
        onlineNoticeChunkEntity.e(2, 24798346393605607L);
        onlineNoticeChunkEntity.f(2, 4851007083163377432L);
        onlineNoticeChunkEntity.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = onlineNoticeChunkEntity.g("id", 6);
        propertyBuilder.d(1, 5253732321010392960L);
        propertyBuilder.c(1);
        ModelBuilder.PropertyBuilder propertyBuilder1 = onlineNoticeChunkEntity.g("curTime", 6);
        propertyBuilder1.d(2, 4851007083163377432L);
        propertyBuilder1.c(4);
        // The last two arguments, 3 and 5895388935473006685L, repeat the entity pair of
        // OnlineNoticeUserEntity on line 69. Renumbering that entity means this call has to change
        // with it. The pair (1, 4577666140602528029L) is the first of the two j(...) numbers used
        // in this class.
        onlineNoticeChunkEntity.j("userList",1,4577666140602528029L,3,5895388935473006685L);
        onlineNoticeChunkEntity.c();
    }

    /**
     * OnlineNoticeUserEntity is entity 3 and the target of "userList" on line 63. It has no
     * "unique" property.
     */
    public static void defineOnlineNoticeUserEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder onlineNoticeUserEntity = modelBuilder.c("OnlineNoticeUserEntity");
        onlineNoticeUserEntity.e(3, 5895388935473006685L);
        onlineNoticeUserEntity.f(4, 8241999069524936059L);
        onlineNoticeUserEntity.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = onlineNoticeUserEntity.g("id", 6);
        propertyBuilder.d(1, 8785855156129697993L);
        propertyBuilder.c(1);
        ModelBuilder.PropertyBuilder propertyBuilder1 = onlineNoticeUserEntity.g("userId", 5);
        propertyBuilder1.d(2, 4332662888385935786L);
        propertyBuilder1.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder2 = onlineNoticeUserEntity.g("nick", 9);
        propertyBuilder2.d(3, 96265453788989166L);
        ModelBuilder.PropertyBuilder propertyBuilder3 = onlineNoticeUserEntity.g("portrait", 9);
        propertyBuilder3.d(4, 8241999069524936059L);
        onlineNoticeUserEntity.c();
    }

    /**
     * UserCardEntity has 22 properties, numbered 1 to 22 without gaps. The f(...) pair therefore
     * repeats the pair on "cv".
     */
    public static void defineUserCardEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userCardEntityBuilder = modelBuilder.c("UserCardEntity");
        userCardEntityBuilder.e(4, 8194200882899296973L);
        userCardEntityBuilder.f(22, 4377851162319583250L);
        userCardEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userCardEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 4538952593993332476L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userCardEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 1933994782476200582L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(2, 3416919594796222091L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userCardEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 8917107694911003373L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userCardEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 3311502087334057349L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userCardEntityBuilder.g("position", 5);
        propertyBuilder4.d(5, 6123116932393795762L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userCardEntityBuilder.g("status", 5);
        propertyBuilder5.d(6, 4432120701861879862L);
        propertyBuilder5.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userCardEntityBuilder.g("isLike", 5);
        propertyBuilder6.d(7, 1354030226790583352L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userCardEntityBuilder.g("tagTitle", 9);
        propertyBuilder7.d(8, 9042448953438082847L);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userCardEntityBuilder.g("tagStartColor", 9);
        propertyBuilder8.d(9, 2480325855127090164L);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userCardEntityBuilder.g("tagEndColor", 9);
        propertyBuilder9.d(10, 8261830018788079069L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userCardEntityBuilder.g("cardId", 5);
        propertyBuilder10.d(11, 5511341350643852399L);
        propertyBuilder10.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userCardEntityBuilder.g("tabId", 5);
        propertyBuilder11.d(12, 2286667525327662872L);
        propertyBuilder11.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userCardEntityBuilder.g("voiceUrl", 9);
        propertyBuilder12.d(13, 5597824424576931055L);
        // "duration" is the only property declared with type code 7.
        ModelBuilder.PropertyBuilder propertyBuilder13 = userCardEntityBuilder.g("duration", 7);
        propertyBuilder13.d(14, 6358273812359325447L);
        propertyBuilder13.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder14 = userCardEntityBuilder.g("dramaId", 5);
        propertyBuilder14.d(15, 2712666913562912530L);
        propertyBuilder14.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder15 = userCardEntityBuilder.g("coverUrl", 9);
        propertyBuilder15.d(16, 8793638143300890123L);
        ModelBuilder.PropertyBuilder propertyBuilder16 = userCardEntityBuilder.g("captionText", 9);
        propertyBuilder16.d(17, 6588906557577948898L);
        ModelBuilder.PropertyBuilder propertyBuilder17 = userCardEntityBuilder.g("backgroundId", 5);
        propertyBuilder17.d(18, 1125296768750082994L);
        propertyBuilder17.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder18 = userCardEntityBuilder.g("backgroundType", 5);
        propertyBuilder18.d(19, 4717805174343646098L);
        propertyBuilder18.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder19 = userCardEntityBuilder.g("backgroundUrl", 9);
        propertyBuilder19.d(20, 5307050101501753929L);
        ModelBuilder.PropertyBuilder propertyBuilder20 = userCardEntityBuilder.g("isRecommend", 5);
        propertyBuilder20.d(21, 5613797851210596174L);
        propertyBuilder20.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder21 = userCardEntityBuilder.g("cv", 9);
        propertyBuilder21.d(22, 4377851162319583250L);
        userCardEntityBuilder.c();
    }

    /**
     * UserCavalierEntity is entity 5. Its f(...) pair repeats the pair on "total" (13).
     */
    public static void defineUserCavalierEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userCavalierEntityBuilder = modelBuilder.c("UserCavalierEntity");
        userCavalierEntityBuilder.e(5, 860214454417985861L);
        userCavalierEntityBuilder.f(13, 3497260757484923544L);
        userCavalierEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userCavalierEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 6762546608323934352L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userCavalierEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 638402057740939448L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(3, 3317976096910415200L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userCavalierEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 8054363667476096952L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userCavalierEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 8129768914498695277L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userCavalierEntityBuilder.g("targetId", 5);
        propertyBuilder4.d(5, 7624933375305075613L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userCavalierEntityBuilder.g("nick", 9);
        propertyBuilder5.d(6, 7549943965664794485L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userCavalierEntityBuilder.g("portrait", 9);
        propertyBuilder6.d(7, 1184911440735807017L);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userCavalierEntityBuilder.g("gender", 5);
        propertyBuilder7.d(8, 6372533646209941836L);
        propertyBuilder7.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userCavalierEntityBuilder.g("birth", 9);
        propertyBuilder8.d(9, 4209020977737580574L);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userCavalierEntityBuilder.g("description", 9);
        propertyBuilder9.d(10, 3712937790662472084L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userCavalierEntityBuilder.g("value", 9);
        propertyBuilder10.d(11, 5525440158691827762L);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userCavalierEntityBuilder.g("point", 5);
        propertyBuilder11.d(12, 8381056104292858655L);
        propertyBuilder11.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userCavalierEntityBuilder.g("total", 5);
        propertyBuilder12.d(13, 3497260757484923544L);
        propertyBuilder12.c(4);
        userCavalierEntityBuilder.c();
    }

    /**
     * UserFriendEntity is entity 6. Its entity pair on line 197 is repeated by the "friends"
     * j(...) call in UserSocialEntity on line 554.
     */
    public static void defineUserFriendEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userFriendEntityBuilder = modelBuilder.c("UserFriendEntity");
        userFriendEntityBuilder.e(6, 1254618693277816679L);
        userFriendEntityBuilder.f(13, 7610448043467836433L);
        userFriendEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userFriendEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 8558958380734288538L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userFriendEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 5053970372780072882L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(4, 5551340795354991667L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userFriendEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 5345425089519546151L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userFriendEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 9039141378467346940L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userFriendEntityBuilder.g("type", 5);
        propertyBuilder4.d(5, 7115165772371318696L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userFriendEntityBuilder.g("targetId", 5);
        propertyBuilder5.d(6, 4288799073384688192L);
        propertyBuilder5.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userFriendEntityBuilder.g("nick", 9);
        propertyBuilder6.d(7, 3221339955966002657L);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userFriendEntityBuilder.g("portrait", 9);
        propertyBuilder7.d(8, 1391894182496661975L);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userFriendEntityBuilder.g("gender", 5);
        propertyBuilder8.d(9, 24582861348338475L);
        propertyBuilder8.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userFriendEntityBuilder.g("birth", 9);
        propertyBuilder9.d(10, 3405746679992864429L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userFriendEntityBuilder.g("description", 9);
        propertyBuilder10.d(11, 4480234459071251490L);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userFriendEntityBuilder.g("state", 5);
        propertyBuilder11.d(12, 8156186128682554616L);
        propertyBuilder11.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userFriendEntityBuilder.g("relation", 9);
        propertyBuilder12.d(13, 7610448043467836433L);
        userFriendEntityBuilder.c();
    }

    /**
     * UserImageCacheEntity is entity 7. Its f(...) pair repeats the pair on "url" (8).
     */
    public static void defineUserImageCacheEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userImageCacheEntityBuilder = modelBuilder.c("UserImageCacheEntity");
        userImageCacheEntityBuilder.e(7, 116319065018412479L);
        userImageCacheEntityBuilder.f(8, 2848152678692512823L);
        userImageCacheEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userImageCacheEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 16007394490462550L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userImageCacheEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 1390179577996054495L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(5, 4513099832589774108L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userImageCacheEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 1202488462622122570L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userImageCacheEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 7853679660660797725L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userImageCacheEntityBuilder.g("path", 9);
        propertyBuilder4.d(5, 8087860112922072769L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userImageCacheEntityBuilder.g("width", 5);
        propertyBuilder5.d(6, 3199171355594219918L);
        propertyBuilder5.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userImageCacheEntityBuilder.g("height", 5);
        propertyBuilder6.d(7, 4333883078003282437L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userImageCacheEntityBuilder.g("url", 9);
        propertyBuilder7.d(8, 2848152678692512823L);
        userImageCacheEntityBuilder.c();
    }

    /**
     * UserIntimacyEntity is entity 8. Its f(...) pair repeats the pair on "limitPoints" (10).
     */
    public static void defineUserIntimacyEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userIntimacyEntityBuilder = modelBuilder.c("UserIntimacyEntity");
        userIntimacyEntityBuilder.e(8, 4320514812224124614L);
        userIntimacyEntityBuilder.f(10, 5118367810981142632L);
        userIntimacyEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userIntimacyEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 6144062599490632775L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userIntimacyEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 1989001397950446747L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(6, 4348262796070972145L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userIntimacyEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 6082641116873011289L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userIntimacyEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 5989296830925300022L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userIntimacyEntityBuilder.g("targetId", 5);
        propertyBuilder4.d(5, 5623102931589300830L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userIntimacyEntityBuilder.g("intimacy", 9);
        propertyBuilder5.d(6, 7939071527048160464L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userIntimacyEntityBuilder.g("value", 5);
        propertyBuilder6.d(7, 3514125110145866760L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userIntimacyEntityBuilder.g("limit", 5);
        propertyBuilder7.d(8, 8313443315765086291L);
        propertyBuilder7.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userIntimacyEntityBuilder.g("points", 5);
        propertyBuilder8.d(9, 1841031251855146616L);
        propertyBuilder8.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userIntimacyEntityBuilder.g("limitPoints", 5);
        propertyBuilder9.d(10, 5118367810981142632L);
        propertyBuilder9.c(4);
        userIntimacyEntityBuilder.c();
    }

    /**
     * UserLevelEntity is entity 9, with properties numbered 1 to 18. Its f(...) pair repeats the
     * pair on "charmImage".
     */
    public static void defineUserLevelEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userLevelEntityBuilder = modelBuilder.c("UserLevelEntity");
        userLevelEntityBuilder.e(9, 3892534058557437142L);
        userLevelEntityBuilder.f(18, 7463213371293407873L);
        userLevelEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userLevelEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 5255476111752448319L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userLevelEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 2361052143360851805L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(7, 3468544527983365880L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userLevelEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 697850723294358746L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userLevelEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 8284759312736170020L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userLevelEntityBuilder.g("richCurrentValue", 5);
        propertyBuilder4.d(5, 4463096932898820951L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userLevelEntityBuilder.g("richLevel", 5);
        propertyBuilder5.d(6, 6339979037600069804L);
        propertyBuilder5.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userLevelEntityBuilder.g("richNextDiff", 5);
        propertyBuilder6.d(7, 6851941254916530430L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userLevelEntityBuilder.g("richCurrentLevelMax", 5);
        propertyBuilder7.d(8, 5980185894420243472L);
        propertyBuilder7.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userLevelEntityBuilder.g("richTotal", 5);
        propertyBuilder8.d(9, 1792387607887082252L);
        propertyBuilder8.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userLevelEntityBuilder.g("richLevelTitle", 9);
        propertyBuilder9.d(10, 2207555783114201651L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userLevelEntityBuilder.g("richImage", 9);
        propertyBuilder10.d(11, 2078440493597923302L);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userLevelEntityBuilder.g("charmCurrentValue", 5);
        propertyBuilder11.d(12, 7165320295335150485L);
        propertyBuilder11.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userLevelEntityBuilder.g("charmLevel", 5);
        propertyBuilder12.d(13, 9075103382525947165L);
        propertyBuilder12.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder13 = userLevelEntityBuilder.g("charmNextDiff", 5);
        propertyBuilder13.d(14, 6841348474772030931L);
        propertyBuilder13.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder14 = userLevelEntityBuilder.g("charmCurrentLevelMax", 5);
        propertyBuilder14.d(15, 5050773245409467033L);
        propertyBuilder14.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder15 = userLevelEntityBuilder.g("charmTotal", 5);
        propertyBuilder15.d(16, 8433617668919662038L);
        propertyBuilder15.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder16 = userLevelEntityBuilder.g("charmLevelTitle", 9);
        propertyBuilder16.d(17, 825587648819369090L);
        ModelBuilder.PropertyBuilder propertyBuilder17 = userLevelEntityBuilder.g("charmImage", 9);
        propertyBuilder17.d(18, 7463213371293407873L);
        userLevelEntityBuilder.c();
    }

    /**
     * UserModelEntity is entity 10. Its property numbers are not contiguous. They run 1 to 23,
     * then 25, 26 and 28, and 24 ("myFamilyId") is declared last. Number 27 is not used at all.
     * The f(...) pair follows the highest number, 28 on "firstVideo", not the last property
     * declared.
     */
    public static void defineUserModelEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userModelEntityBuilder = modelBuilder.c("UserModelEntity");
        userModelEntityBuilder.e(10, 8453462267387312317L);
        userModelEntityBuilder.f(28, 1522525677934502507L);
        userModelEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userModelEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 3422212251688191621L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userModelEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 2222864356219478172L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(8, 2013632452913396059L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userModelEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 6207090776769278825L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userModelEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 6260445318054864966L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userModelEntityBuilder.g("nick", 9);
        propertyBuilder4.d(5, 6362293680011929454L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userModelEntityBuilder.g("portrait", 9);
        propertyBuilder5.d(6, 999031385083995580L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userModelEntityBuilder.g("gender", 5);
        propertyBuilder6.d(7, 999655798129564689L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userModelEntityBuilder.g("hometown", 9);
        propertyBuilder7.d(8, 6059063220057636830L);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userModelEntityBuilder.g("birth", 9);
        propertyBuilder8.d(9, 4414599976812965073L);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userModelEntityBuilder.g("description", 9);
        propertyBuilder9.d(10, 4155762159150803112L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userModelEntityBuilder.g("timbre", 5);
        propertyBuilder10.d(11, 6241684492859880857L);
        propertyBuilder10.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userModelEntityBuilder.g("location", 9);
        propertyBuilder11.d(12, 2100777002623314846L);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userModelEntityBuilder.g("official", 5);
        propertyBuilder12.d(13, 6312270088752233406L);
        propertyBuilder12.c(4);
        // "isVip" is the only property in the class declared with type code 1. Every other
        // property uses 5, 6, 7 or 9.
        ModelBuilder.PropertyBuilder propertyBuilder13 = userModelEntityBuilder.g("isVip", 1);
        propertyBuilder13.d(14, 1228718168740804483L);
        propertyBuilder13.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder14 = userModelEntityBuilder.g("authentication", 5);
        propertyBuilder14.d(15, 2073238889567848704L);
        propertyBuilder14.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder15 = userModelEntityBuilder.g("authenticationPhoto", 9);
        propertyBuilder15.d(16, 8876049238060803112L);
        ModelBuilder.PropertyBuilder propertyBuilder16 = userModelEntityBuilder.g("rawString", 9);
        propertyBuilder16.d(17, 2626849997943025123L);
        ModelBuilder.PropertyBuilder propertyBuilder17 = userModelEntityBuilder.g("age", 5);
        propertyBuilder17.d(18, 812592242596072767L);
        propertyBuilder17.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder18 = userModelEntityBuilder.g("constellation", 9);
        propertyBuilder18.d(19, 3274251834572489649L);
        ModelBuilder.PropertyBuilder propertyBuilder19 = userModelEntityBuilder.g("job", 9);
        propertyBuilder19.d(20, 6061723020503265262L);
        ModelBuilder.PropertyBuilder propertyBuilder20 = userModelEntityBuilder.g("incoming", 9);
        propertyBuilder20.d(21, 3589465257790326413L);
        ModelBuilder.PropertyBuilder propertyBuilder21 = userModelEntityBuilder.g("height", 9);
        propertyBuilder21.d(22, 1869071019214790365L);
        ModelBuilder.PropertyBuilder propertyBuilder22 = userModelEntityBuilder.g("referrer", 5);
        propertyBuilder22.d(23, 5966330642644611593L);
        propertyBuilder22.c(4);
        // The number jumps from 23 to 25 here. Number 24 belongs to "myFamilyId" on line 436.
        ModelBuilder.PropertyBuilder propertyBuilder23 = userModelEntityBuilder.g("country_flag", 9);
        propertyBuilder23.d(25, 6461163146751183478L);
        ModelBuilder.PropertyBuilder propertyBuilder24 = userModelEntityBuilder.g("gif", 9);
        propertyBuilder24.d(26, 2472234455584785046L);
        // Number 28 is the highest in this entity, and line 369 repeats this pair.
        ModelBuilder.PropertyBuilder propertyBuilder25 = userModelEntityBuilder.g("firstVideo", 9);
        propertyBuilder25.d(28, 1522525677934502507L);
        // This property keeps number 24 even though it is declared after 28. The number, not the
        // position in the code, is what the d(...) pair carries.
        ModelBuilder.PropertyBuilder propertyBuilder26 = userModelEntityBuilder.g("myFamilyId", 5);
        propertyBuilder26.d(24, 3405316552176591862L);
        propertyBuilder26.c(4);
        userModelEntityBuilder.c();
    }

    /**
     * UserOnlineEntity is entity 11. Its f(...) pair repeats the pair on "message" (6).
     */
    public static void defineUserOnlineEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userOnlineEntityBuilder = modelBuilder.c("UserOnlineEntity");
        userOnlineEntityBuilder.e(11, 5842972680695059203L);
        userOnlineEntityBuilder.f(6, 4509222454390968357L);
        userOnlineEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userOnlineEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 6323706650046813483L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userOnlineEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 4385713968222495687L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(9, 5216588675076058144L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userOnlineEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 8584751439659575246L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userOnlineEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 7510195203374684513L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userOnlineEntityBuilder.g("online", 5);
        propertyBuilder4.d(5, 8272812588602289930L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userOnlineEntityBuilder.g("message", 9);
        propertyBuilder5.d(6, 4509222454390968357L);
        userOnlineEntityBuilder.c();
    }

    /**
     * UserPhotoEntity is entity 12. Its f(...) pair repeats the pair on "key" (8).
     */
    public static void defineUserPhotoEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userPhotoEntityBuilder = modelBuilder.c("UserPhotoEntity");
        userPhotoEntityBuilder.e(12, 7571194234737066005L);
        userPhotoEntityBuilder.f(8, 4124313624373236654L);
        userPhotoEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userPhotoEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 1686986253095740872L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userPhotoEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 7793841571515236745L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(10, 2902818152539869635L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userPhotoEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 5773577357863798787L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userPhotoEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 3804731354317474342L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userPhotoEntityBuilder.g("url", 9);
        propertyBuilder4.d(5, 5029562806849943416L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userPhotoEntityBuilder.g("status", 5);
        propertyBuilder5.d(6, 6569554431300995390L);
        propertyBuilder5.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userPhotoEntityBuilder.g("pos", 5);
        propertyBuilder6.d(7, 5773807284539537347L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userPhotoEntityBuilder.g("key", 9);
        propertyBuilder7.d(8, 4124313624373236654L);
        userPhotoEntityBuilder.c();
    }

    /**
     * UserRelationEntity is entity 13. Its f(...) pair repeats the pair on "greet" (7).
     */
    public static void defineUserRelationEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userRelationEntityBuilder = modelBuilder.c("UserRelationEntity");
        userRelationEntityBuilder.e(13, 7553164667431439527L);
        userRelationEntityBuilder.f(7, 4138933006585226272L);
        userRelationEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userRelationEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 8211587675593449608L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userRelationEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 2216888529166986000L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(11, 7195475936594718430L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userRelationEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 7067010725641395845L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userRelationEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 9048279512318518160L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userRelationEntityBuilder.g("targetId", 5);
        propertyBuilder4.d(5, 1527377739100771024L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userRelationEntityBuilder.g("relation", 9);
        propertyBuilder5.d(6, 6643628866887781664L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userRelationEntityBuilder.g("greet", 5);
        propertyBuilder6.d(7, 4138933006585226272L);
        propertyBuilder6.c(4);
        userRelationEntityBuilder.c();
    }

    /**
     * UserSocialEntity is entity 14. Besides its seven properties, it has a "friends" link
     * pointing to UserFriendEntity.
     */
    public static void defineUserSocialEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userSocialEntityBuilder = modelBuilder.c("UserSocialEntity");
        userSocialEntityBuilder.e(14, 3848929269128449257L);
        userSocialEntityBuilder.f(7, 4544966396161760553L);
        userSocialEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userSocialEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 8067166436388373125L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userSocialEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 6493161968504192817L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(12, 2036502185177972917L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userSocialEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 6866114439163771325L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userSocialEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 6933681644865017568L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userSocialEntityBuilder.g("numMutual", 5);
        propertyBuilder4.d(5, 2374690944043990737L);
        propertyBuilder4.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userSocialEntityBuilder.g("numFollower", 5);
        propertyBuilder5.d(6, 4515215761173892755L);
        propertyBuilder5.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userSocialEntityBuilder.g("numFollowing", 5);
        propertyBuilder6.d(7, 4544966396161760553L);
        propertyBuilder6.c(4);
        // The pair 6 and 1254618693277816679L is UserFriendEntity's entity pair from line 197. The
        // pair (2, 8291778908608439268L) is repeated at the model level on line 607.
        userSocialEntityBuilder.j("friends",2,8291778908608439268L,6,1254618693277816679L);
        userSocialEntityBuilder.c();
    }

    /**
     * UserTimelineEntity is entity 15, the highest entity number. Its entity pair and its "unique"
     * pair are both repeated at the model level on lines 605 and 606.
     */
    public static void defineUserTimelineEntity(ModelBuilder modelBuilder){
        ModelBuilder.EntityBuilder userTimelineEntityBuilder = modelBuilder.c("UserTimelineEntity");
        userTimelineEntityBuilder.e(15, 8201129450859681819L);
        userTimelineEntityBuilder.f(13, 1733906731259117000L);
        userTimelineEntityBuilder.d(1);
        ModelBuilder.PropertyBuilder propertyBuilder = userTimelineEntityBuilder.g("id", 6);
        propertyBuilder.d(1, 7825019604787412321L);
        propertyBuilder.c(129);
        ModelBuilder.PropertyBuilder propertyBuilder1 = userTimelineEntityBuilder.g("unique", 9);
        propertyBuilder1.d(2, 1405276808751608606L);
        propertyBuilder1.c(2080);
        propertyBuilder1.e(13, 3510828901700362468L);
        ModelBuilder.PropertyBuilder propertyBuilder2 = userTimelineEntityBuilder.g("uid", 5);
        propertyBuilder2.d(3, 2955427014315151803L);
        propertyBuilder2.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder3 = userTimelineEntityBuilder.g("timestamp", 6);
        propertyBuilder3.d(4, 8051470828032007972L);
        propertyBuilder3.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder4 = userTimelineEntityBuilder.g("content", 9);
        propertyBuilder4.d(5, 779990890213746446L);
        ModelBuilder.PropertyBuilder propertyBuilder5 = userTimelineEntityBuilder.g("postId", 9);
        propertyBuilder5.d(6, 8744420803520788051L);
        ModelBuilder.PropertyBuilder propertyBuilder6 = userTimelineEntityBuilder.g("createTime", 6);
        propertyBuilder6.d(7, 6992821110328873924L);
        propertyBuilder6.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder7 = userTimelineEntityBuilder.g("likeNum", 5);
        propertyBuilder7.d(8, 3152296413492713857L);
        propertyBuilder7.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder8 = userTimelineEntityBuilder.g("visitCount", 5);
        propertyBuilder8.d(9, 9187884614031925503L);
        propertyBuilder8.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder9 = userTimelineEntityBuilder.g("city", 9);
        propertyBuilder9.d(10, 1346073910532509234L);
        ModelBuilder.PropertyBuilder propertyBuilder10 = userTimelineEntityBuilder.g("commentNum", 5);
        propertyBuilder10.d(11, 4817516714943967386L);
        propertyBuilder10.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder11 = userTimelineEntityBuilder.g("likeStatus", 5);
        propertyBuilder11.d(12, 8845806672217588309L);
        propertyBuilder11.c(4);
        ModelBuilder.PropertyBuilder propertyBuilder12 = userTimelineEntityBuilder.g("isDel", 5);
        propertyBuilder12.d(13, 1733906731259117000L);
        propertyBuilder12.c(4);
        userTimelineEntityBuilder.c();
    }

    /**
     * The model bytes are assembled in three steps: header pairs first, then one define call per
     * entity, then the final call on the builder. Each define method must close its entity with
     * its own trailing c() before the next one starts, because every one of them opens a new
     * entity on the same shared builder.
     */
    public static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats the entity pair of UserTimelineEntity (15, 8201129450859681819L),
        // which has the highest entity number of the fifteen. If an entity with a higher number is
        // added, this pair has to follow it.
        modelBuilder.d(15, 8201129450859681819L);
        // This pair repeats the pair given on UserTimelineEntity's "unique" property (13,
        // 3510828901700362468L). The "unique" properties number their pairs 1 to 13 with no
        // repeats, and 13 is the highest. A new entity with a "unique" property would take 14, and
        // this line would then have to move to 14 as well.
        modelBuilder.e(13, 3510828901700362468L);
        // This pair repeats the "friends" pair on UserSocialEntity (2, 8291778908608439268L). It
        // is the higher of the two j(...) numbers in use; "userList" uses 1.
        modelBuilder.f(2, 8291778908608439268L);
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
        return modelBuilder.a();
    }

    /**
     * This creates the store builder from the serialized model above and then registers the
     * generated companion for each entity. It registers the fifteen entities in the same order
     * that buildModelBytes defines them, so an entity added there should be added here too.
     */
    public static BoxStoreBuilder buildModel(){
        // This calls buildModelBytes again, so each call to buildModel serializes the model
        // afresh.
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(buildModelBytes());
        boxStoreBuilder.g(UserLevelEntity_.__INSTANCE);
        boxStoreBuilder.g(UserPhotoEntity_.__INSTANCE);
        boxStoreBuilder.g(UserCardEntity_.__INSTANCE);
        boxStoreBuilder.g(UserTimelineEntity_.__INSTANCE);
        boxStoreBuilder.g(UserModelEntity_.__INSTANCE);
        boxStoreBuilder.g(UserFriendEntity_.__INSTANCE);
        boxStoreBuilder.g(UserOnlineEntity_.__INSTANCE);
        boxStoreBuilder.g(OnlineNoticeChunkEntity_.__INSTANCE);
        boxStoreBuilder.g(UserCavalierEntity_.__INSTANCE);
        boxStoreBuilder.g(AppConfigEntity_.__INSTANCE);
        boxStoreBuilder.g(UserIntimacyEntity_.__INSTANCE);
        boxStoreBuilder.g(UserRelationEntity_.__INSTANCE);
        boxStoreBuilder.g(OnlineNoticeUserEntity_.__INSTANCE);
        boxStoreBuilder.g(UserImageCacheEntity_.__INSTANCE);
        boxStoreBuilder.g(UserSocialEntity_.__INSTANCE);
        return boxStoreBuilder;
    }

}
