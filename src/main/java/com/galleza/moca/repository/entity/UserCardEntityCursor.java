/*
 * Writes UserCardEntity objects, which carry nine strings and many numeric values, into an
 * ObjectBox store inside a transaction. Each collect call has a fixed number of value slots, so
 * put spreads the values over four successive calls on the same cursor. Only the last call passes
 * the entity's id and returns the assigned id. Property ids are read once from UserCardEntity_
 * into static fields. The nested factory builds a cursor from a transaction, a cursor handle and
 * the store.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for once per Transaction.
 */
public final class UserCardEntityCursor extends Cursor<UserCardEntity> {
    /**
     * Internal use only.
     */
    @Internal
    public static final class UserCardEntityCursorFactory implements CursorFactory<UserCardEntity> {
        @Override
        public Cursor<UserCardEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCardEntityCursor(tx, cursor, boxStore);
        }
    }


    public final static UserCardEntity_.IdGetter idGetter = UserCardEntity_.__ID_GETTER;


    /**
     * These cache the ids of all 21 properties, and put uses them to label each value it sends.
     */
    public final static int uniqueId = UserCardEntity_.unique.id;
    public final static int uidId = UserCardEntity_.uid.id;
    public final static int timestampId = UserCardEntity_.timestamp.id;
    public final static int positionId = UserCardEntity_.position.id;
    public final static int statusId = UserCardEntity_.status.id;
    public final static int isLikeId = UserCardEntity_.isLike.id;
    public final static int tagTitleId = UserCardEntity_.tagTitle.id;
    public final static int tagStartColorId = UserCardEntity_.tagStartColor.id;
    public final static int tagEndColorId = UserCardEntity_.tagEndColor.id;
    public final static int cardIdId = UserCardEntity_.cardId.id;
    public final static int tabIdId = UserCardEntity_.tabId.id;
    public final static int voiceUrlId = UserCardEntity_.voiceUrl.id;
    public final static int durationId = UserCardEntity_.duration.id;
    public final static int dramaIdId = UserCardEntity_.dramaId.id;
    public final static int coverUrlId = UserCardEntity_.coverUrl.id;
    public final static int captionTextId = UserCardEntity_.captionText.id;
    public final static int backgroundIdId = UserCardEntity_.backgroundId.id;
    public final static int backgroundTypeId = UserCardEntity_.backgroundType.id;
    public final static int backgroundUrlId = UserCardEntity_.backgroundUrl.id;
    public final static int isRecommendId = UserCardEntity_.isRecommend.id;
    public final static int cvId = UserCardEntity_.cv.id;

    public UserCardEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserCardEntity_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(UserCardEntity entity) {
        return idGetter.getId(entity);
    }


    @Override
    public final long put(UserCardEntity entity) {
        // Each null string gets id 0, so its pair is sent empty, the same as the padding pairs
        // further down.
        String unique = entity.getUnique();
        int __id1 = unique != null ? uniqueId : 0;
        String tagTitle = entity.getTagTitle();
        int __id26 = tagTitle != null ? tagTitleId : 0;
        String tagStartColor = entity.getTagStartColor();
        int __id27 = tagStartColor != null ? tagStartColorId : 0;
        String tagEndColor = entity.getTagEndColor();
        int __id28 = tagEndColor != null ? tagEndColorId : 0;

        // First of four calls: the id argument is 0 and the result is ignored, so it only hands
        // over the first four strings.
        collect400000(cursor, 0, 1, __id1, unique, __id26, tagTitle, __id27, tagStartColor,
                __id28, tagEndColor);

        String voiceUrl = entity.getVoiceUrl();
        int __id30 = voiceUrl != null ? voiceUrlId : 0;
        String coverUrl = entity.getCoverUrl();
        int __id31 = coverUrl != null ? coverUrlId : 0;
        String captionText = entity.getCaptionText();
        int __id32 = captionText != null ? captionTextId : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id34 = backgroundUrl != null ? backgroundUrlId : 0;

        // Second call, again with id 0 and an ignored result, for the voice, cover, caption and
        // background URL strings.
        collect400000(cursor, 0, 0, __id30, voiceUrl, __id31, coverUrl, __id32, captionText,
                __id34, backgroundUrl);

        String cv = entity.getCv();
        int __id36 = cv != null ? cvId : 0;

        // Third call carries the last string, cv, with the other string pairs empty. Its numeric
        // pairs take timestamp, uid, position, status, isLike, cardId and duration, leaving only
        // the final pair empty.
        collect313311(cursor, 0, 0, __id36, cv, 0, null, 0, null, 0, null, timestampId,
                entity.getTimestamp(), uidId, entity.getUid(), positionId, entity.getPosition(),
                statusId, entity.getStatus(), isLikeId, entity.isLike(), cardIdId,
                entity.getCardId(), durationId, entity.getDuration(), 0, 0);

        // The final call passes the entity's real id and carries the remaining five values: tabId,
        // dramaId, backgroundId, backgroundType and isRecommend. Only this call's return value is
        // kept, and it comes after the three calls that pass the other values.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0,
                null, tabIdId, entity.getTabId(), dramaIdId, entity.getDramaId(), backgroundIdId,
                entity.getBackgroundId(), backgroundTypeId, entity.getBackgroundType(), isRecommendId,
                entity.isRecommend(), 0, 0, 0, 0, 0, 0);
        // Storing the id means a later put of this object passes it back into this final call.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
