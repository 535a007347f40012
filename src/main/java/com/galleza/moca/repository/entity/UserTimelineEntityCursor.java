/*
 * Writes UserTimelineEntity objects into ObjectBox storage. put splits each entity across three
 * native collect calls. The first call takes the four string fields, with the content object
 * turned into a string by TimelineContentConverter. The next two calls take the eight numeric
 * fields. The first call carries PUT_FLAG_FIRST, and the last carries PUT_FLAG_COMPLETE together
 * with the entity id; the id that call returns is written back to the entity. The static ids are
 * copied from UserTimelineEntity_, so both classes agree on property ids.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

public final class UserTimelineEntityCursor extends Cursor<UserTimelineEntity> {
    public static final UserTimelineEntity_.UserTimelineIdGetter idGetter = UserTimelineEntity_.__ID_GETTER;

    /**
     * Each cursor holds its own converter, and put calls it only when content is not null.
     */
    public final TimelineContentConverter contentConverter = new TimelineContentConverter();

    public final static int uniqueId = UserTimelineEntity_.unique.id;
    public final static int uidId = UserTimelineEntity_.uid.id;
    public final static int timestampId = UserTimelineEntity_.timestamp.id;
    public final static int contentId = UserTimelineEntity_.content.id;
    public final static int postIdId = UserTimelineEntity_.postId.id;
    public final static int createTimeId = UserTimelineEntity_.createTime.id;
    public final static int likeNumId = UserTimelineEntity_.likeNum.id;
    public final static int visitCountId = UserTimelineEntity_.visitCount.id;
    public final static int cityId = UserTimelineEntity_.city.id;
    public final static int commentNumId = UserTimelineEntity_.commentNum.id;
    public final static int likeStatusId = UserTimelineEntity_.likeStatus.id;
    public final static int isDelId = UserTimelineEntity_.isDel.id;

    public UserTimelineEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserTimelineEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserTimelineEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserTimelineEntity entity) {
        String unique = entity.getUnique();
        // A property id of zero marks a slot as empty, so a null unique, content, postId or city
        // is left out of the write.
        int __id1 = unique != null ? uniqueId : 0;
        TimelineContent content = entity.getContent();
        int __id2 = content != null ? contentId : 0;
        String postId = entity.getPostId();
        int __id3 = postId != null ? postIdId : 0;
        String city = entity.getCity();
        int __id4 = city != null ? cityId : 0;

        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, unique, __id2, __id2 != 0 ? contentConverter.convertToDatabaseValue(content) : null, __id3, postId, __id4, city);

        collect004000(cursor, 0, 0, timestampId, entity.getTimestamp(), createTimeId, entity.getCreateTime(), uidId, entity.getUid(), likeNumId, entity.getLikeNum());
        // Only this last call gets the real id and completes the put. For a new entity whose id is
        // 0, the store assigns an id, and setId keeps the object in step with the stored row.
        long id = collect004000(cursor, entity.getId(), Cursor.PUT_FLAG_COMPLETE, visitCountId, entity.getVisitCount(), commentNumId, entity.getCommentNum(), likeStatusId, entity.getLikeStatus(), isDelId, entity.isDel());
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class UserTimelineCursorFactory implements CursorFactory<UserTimelineEntity> {
        @Override
        public Cursor<UserTimelineEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserTimelineEntityCursor(tx, cursor, boxStore);
        }
    }
}
