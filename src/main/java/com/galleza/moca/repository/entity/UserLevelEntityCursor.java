/*
 * Writes UserLevelEntity objects through an ObjectBox cursor. The five string fields and twelve
 * numeric fields need more slots than one collect call has, so put splits them across three calls
 * marked first, middle and final, with only the last one passing the entity id. Property ids come
 * from UserLevelEntity_, and Factory lets the store create this cursor.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserLevelEntity".
 */
@SuppressWarnings("unused")
public final class UserLevelEntityCursor extends Cursor<UserLevelEntity> {

    /**
     * Shared id getter from the info class; getId delegates to it.
     */
    public static final UserLevelEntity_.UserLevelEntityIdGetter idGetter = UserLevelEntity_.__ID_GETTER;

    /**
     * Cached property ids, e.g. unique 2, richTotal 9 and charmImage 18. Each value in put is
     * tagged with one of these.
     */
    public final static int __ID_unique = UserLevelEntity_.unique.id;
    public final static int __ID_uid = UserLevelEntity_.uid.id;
    public final static int __ID_timestamp = UserLevelEntity_.timestamp.id;
    public final static int __ID_richCurrentValue = UserLevelEntity_.richCurrentValue.id;
    public final static int __ID_richLevel = UserLevelEntity_.richLevel.id;
    public final static int __ID_richNextDiff = UserLevelEntity_.richNextDiff.id;
    public final static int __ID_richCurrentLevelMax = UserLevelEntity_.richCurrentLevelMax.id;
    public final static int __ID_richTotal = UserLevelEntity_.richTotal.id;
    public final static int __ID_richLevelTitle = UserLevelEntity_.richLevelTitle.id;
    public final static int __ID_richImage = UserLevelEntity_.richImage.id;
    public final static int __ID_charmCurrentValue = UserLevelEntity_.charmCurrentValue.id;
    public final static int __ID_charmLevel = UserLevelEntity_.charmLevel.id;
    public final static int __ID_charmNextDiff = UserLevelEntity_.charmNextDiff.id;
    public final static int __ID_charmCurrentLevelMax = UserLevelEntity_.charmCurrentLevelMax.id;
    public final static int __ID_charmTotal = UserLevelEntity_.charmTotal.id;
    public final static int __ID_charmLevelTitle = UserLevelEntity_.charmLevelTitle.id;
    public final static int __ID_charmImage = UserLevelEntity_.charmImage.id;

    public UserLevelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserLevelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserLevelEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserLevelEntity entity) {
        String unique = entity.getUnique();
        // Null maps to id 0, which marks the slot as unused so that property is not written. The
        // same rule applies to every string below.
        int __id_unique = unique != null ? __ID_unique : 0;
        String richLevelTitle = entity.getRichLevelTitle();
        int __id_richLevelTitle = richLevelTitle != null ? __ID_richLevelTitle : 0;
        String richImage = entity.getRichImage();
        int __id_richImage = richImage != null ? __ID_richImage : 0;
        String charmLevelTitle = entity.getCharmLevelTitle();
        int __id_charmLevelTitle = charmLevelTitle != null ? __ID_charmLevelTitle : 0;

        // First call (flag 1): all four of its string slots carry unique and the two rich strings
        // plus charmLevelTitle, and it writes no numbers.
        collect400000(cursor, 0, 1, __id_unique, unique, __id_richLevelTitle, richLevelTitle, __id_richImage, richImage, __id_charmLevelTitle, charmLevelTitle);

        // charmImage is the fifth string and no longer fits in the four-slot call above, so it
        // goes into the first string slot of the next call.
        String charmImage = entity.getCharmImage();
        int __id_charmImage = charmImage != null ? __ID_charmImage : 0;

        // Middle call (flag 0, key 0): one string, then timestamp, uid and four rich values in the
        // six numeric slots; the other slots are passed as 0 or null.
        collect313311(cursor, 0, 0, __id_charmImage, charmImage, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_richCurrentValue, entity.getRichCurrentValue(), __ID_richLevel, entity.getRichLevel(), __ID_richNextDiff, entity.getRichNextDiff(), __ID_richCurrentLevelMax, entity.getRichCurrentLevelMax(), 0, 0.0F, 0, 0.0);
        // Final call (flag 2) writes richTotal and the five remaining charm numbers. It passes the
        // entity's id, 0 for a new object, and returns the id the store used.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_richTotal, entity.getRichTotal(), __ID_charmCurrentValue, entity.getCharmCurrentValue(), __ID_charmLevel, entity.getCharmLevel(), __ID_charmNextDiff, entity.getCharmNextDiff(), __ID_charmCurrentLevelMax, entity.getCharmCurrentLevelMax(), __ID_charmTotal, entity.getCharmTotal(), 0, 0.0F, 0, 0.0);
        // Writing the returned id back means a later put of the same object updates its record
        // instead of adding another.
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    @Internal
    public static final class Factory implements CursorFactory<UserLevelEntity> {
        @Override
        public Cursor<UserLevelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserLevelEntityCursor(tx, cursor, boxStore);
        }
    }
}
