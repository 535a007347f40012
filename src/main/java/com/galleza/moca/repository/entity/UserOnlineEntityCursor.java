/*
 * Writes UserOnlineEntity objects into the store. put gathers the entity's fields into one native
 * call, keyed by property ids taken from UserOnlineEntity_, and then stores the returned id back
 * on the entity. The nested factory lets the store create this cursor for a transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

public final class UserOnlineEntityCursor extends Cursor<UserOnlineEntity> {

    public static final UserOnlineEntity_.UserOnlineEntityIdGetter idGetter = UserOnlineEntity_.__ID_GETTER;

    /**
     * Property ids read from UserOnlineEntity_. put passes each one next to its value so the store
     * knows which property the value fills.
     */
    public final static int uniqueId = UserOnlineEntity_.unique.id;
    public final static int uidId = UserOnlineEntity_.uid.id;
    public final static int timestampId = UserOnlineEntity_.timestamp.id;
    public final static int onlineId = UserOnlineEntity_.online.id;
    public final static int messageId = UserOnlineEntity_.message.id;

    public UserOnlineEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserOnlineEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserOnlineEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserOnlineEntity entity) {
        String unique = entity.getUnique();
        // A null string is sent with id 0 instead of its property id, so no value is written for
        // that property.
        int __assignedLongProperty0 = unique != null ? uniqueId : 0;
        String message = entity.getMessage();
        int __assignedLongProperty4 = message != null ? messageId : 0;
        // Values go in as id/value pairs grouped by slot type. Here two string slots are used,
        // timestamp, uid and online take three numeric slots, and every unused slot carries id 0.
        long peres = collect313311(
                cursor, entity.getId(), 3,
                __assignedLongProperty0, unique, __assignedLongProperty4, message, 0, null, 0, null,
                timestampId, entity.getTimestamp(),
                uidId, entity.getUid(),
                onlineId, entity.getOnline(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The returned id is written back to the entity. A new entity, whose id was 0, then keeps
        // the id the store gave it, and a later put updates that row instead of inserting another.
        entity.setId(peres);
        return peres;
    }


    @Internal
    public static final class UserOnlineEntityCursorFactory implements CursorFactory<UserOnlineEntity> {
        @Override
        public Cursor<UserOnlineEntity> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new UserOnlineEntityCursor(transaction, cursor, boxStore);
        }
    }
}
