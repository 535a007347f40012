/*
 * Writes UserIntimacyEntity objects through an ObjectBox cursor. put spreads the entity's fields
 * over two native collect calls, tags each value with its property id from UserIntimacyEntity_,
 * and copies the id the store returns back onto the entity. Factory lets the store create this
 * cursor for a transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserIntimacyEntity".
 */
@SuppressWarnings("unused")
public final class UserIntimacyEntityCursor extends Cursor<UserIntimacyEntity> {

    public static final UserIntimacyEntity_.UserIntimacyEntityIdGetter idGetter = UserIntimacyEntity_.__ID_GETTER;

    /**
     * Property ids cached from the info class (unique is 2, limitPoints is 10); put pairs each
     * value with one of these.
     */
    public final static int __ID_unique = UserIntimacyEntity_.unique.id;
    public final static int __ID_uid = UserIntimacyEntity_.uid.id;
    public final static int __ID_timestamp = UserIntimacyEntity_.timestamp.id;
    public final static int __ID_targetId = UserIntimacyEntity_.targetId.id;
    public final static int __ID_intimacy = UserIntimacyEntity_.intimacy.id;
    public final static int __ID_value = UserIntimacyEntity_.value.id;
    public final static int __ID_limit = UserIntimacyEntity_.limit.id;
    public final static int __ID_points = UserIntimacyEntity_.points.id;
    public final static int __ID_limitPoints = UserIntimacyEntity_.limitPoints.id;

    public UserIntimacyEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserIntimacyEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserIntimacyEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserIntimacyEntity entity) {
        String unique = entity.getUnique();
        // A null string gets id 0, which leaves its slot unused so the property is not written. A
        // non-null value keeps its real id.
        int __id_unique = unique != null ? __ID_unique : 0;
        String intimacy = entity.getIntimacy();
        int __id_intimacy = intimacy != null ? __ID_intimacy : 0;

        // First part of the write (flag 1, key 0). It fills two string slots and leaves the third
        // string and the byte-array slot empty. It then writes six numeric pairs, with ints such
        // as uid widened into the long slots, and leaves the float and double slots empty.
        collect313311(cursor, 0, 1, __id_unique, unique, __id_intimacy, intimacy, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_targetId, entity.getTargetId(), __ID_value, entity.getValue(), __ID_limit, entity.getLimit(), __ID_points, entity.getPoints(), 0, 0.0F, 0, 0.0);

        // Closing part (flag 2). It passes the entity's current id, so 0 stores a new object, and
        // it returns the id actually used, which setId writes back onto the entity.
        long id = collect004000(cursor, entity.getId(), 2, __ID_limitPoints, entity.getLimitPoints(), 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    @Internal
    public static final class Factory implements CursorFactory<UserIntimacyEntity> {
        @Override
        public Cursor<UserIntimacyEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserIntimacyEntityCursor(tx, cursor, boxStore);
        }
    }
}
