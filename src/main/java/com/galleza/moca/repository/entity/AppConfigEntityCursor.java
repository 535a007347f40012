/*
 * Writes AppConfigEntity objects into an ObjectBox store and reports their ids, with one cursor
 * per transaction. put sends the entity's three strings and its timestamp and uid, each labelled
 * by a property id cached from AppConfigEntity_, in a single collect call. It then copies the id
 * that call returns back onto the entity. The nested factory, held by
 * AppConfigEntity_.__CURSOR_FACTORY, builds a cursor from a transaction, a cursor handle and the
 * store.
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
public final class AppConfigEntityCursor extends Cursor<AppConfigEntity> {
    public final static AppConfigEntity_.AppConfigEntityIdGetter idGetter = AppConfigEntity_.__ID_GETTER;

    /**
     * Property ids are copied once from AppConfigEntity_ when the class loads, so put does not
     * look them up on every write.
     */
    public final static int uniqueId = AppConfigEntity_.unique.id;
    public final static int uidId = AppConfigEntity_.uid.id;
    public final static int timestampId = AppConfigEntity_.timestamp.id;
    public final static int beautyId = AppConfigEntity_.beauty.id;
    public final static int giftId = AppConfigEntity_.gift.id;

    public AppConfigEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfigEntity_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(AppConfigEntity entity) {
        return idGetter.getId(entity);
    }


    @Override
    public final long put(AppConfigEntity entity) {
        String unique = entity.getUnique();
        // A null string is given id 0, the same id used for every padding pair in the call below,
        // so a null unique is sent like an empty slot rather than as a value.
        int __id1 = unique != null ? uniqueId : 0;
        String beauty = entity.getBeauty();
        int __id5 = beauty != null ? beautyId : 0;
        String gift = entity.getGift();
        int __id6 = gift != null ? giftId : 0;

        // Arguments after the id come in (property id, value) pairs: three string pairs, one empty
        // pair, then numeric pairs. Only timestamp and uid fill numeric pairs; the rest, including
        // the 0f pair, are zero. The entity's current id goes in, and the id the store assigns
        // comes back.
        long __assignedId = Cursor.collect313311(cursor, entity.getId(), 3, __id1, unique, __id5,
                beauty, __id6, gift, 0, null, timestampId, entity.getTimestamp(), uidId,
                entity.getUid(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Writing the returned id back means a later put of the same object passes this id into
        // collect313311.
        entity.setId(__assignedId);

        return __assignedId;
    }



    @Internal
    public static final class AppConfigEntityCursorFactory implements CursorFactory<AppConfigEntity> {
        @Override
        public Cursor<AppConfigEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppConfigEntityCursor(tx, cursor, boxStore);
        }
    }
}
