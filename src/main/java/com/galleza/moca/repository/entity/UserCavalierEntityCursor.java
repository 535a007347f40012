/*
 * Writes UserCavalierEntity objects through an ObjectBox cursor, tagging each value with the
 * property id published by UserCavalierEntity_. put reads the fields through the entity's getters
 * and passes the first four strings in one collect400000 call. It then passes the remaining
 * strings and the numbers in a closing collect313311 call that writes the record and returns its
 * key. That key is copied back onto the entity. UserCavalierEntity_ hands the nested factory to
 * the store so it can build this cursor for each transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;


/**
 * Cursor-based self mutating put implementation. Used internally by {@link UserCavalierEntity_}
*/
public final class UserCavalierEntityCursor extends Cursor<UserCavalierEntity> {

    public final static UserCavalierEntity_.IdGetter idGetter = UserCavalierEntity_.__ID_GETTER;

    /**
     * Property ids are read from the metadata class when this class loads, so they follow the ids
     * set there; unique resolves to 2.
     */
    public final static int uniqueId = UserCavalierEntity_.unique.id;

    public final static int uidId = UserCavalierEntity_.uid.id;

    public final static int timestampId = UserCavalierEntity_.timestamp.id;

    public final static int targetIdId = UserCavalierEntity_.targetId.id;

    public final static int nickId = UserCavalierEntity_.nick.id;

    public final static int portraitId = UserCavalierEntity_.portrait.id;

    public final static int genderId = UserCavalierEntity_.gender.id;

    public final static int birthId = UserCavalierEntity_.birth.id;

    public final static int descriptionId = UserCavalierEntity_.description.id;

    public final static int valueId = UserCavalierEntity_.value.id;

    public final static int pointId = UserCavalierEntity_.point.id;

    public final static int totalId = UserCavalierEntity_.total.id;

    public UserCavalierEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to the shared UserCavalierEntity_ instance, whose property list
        // describes what put writes.
        super(tx, cursor, UserCavalierEntity_.__INSTANCE, boxStore);
    }

    /**
     * Returns the ID of the given entity.
     */
    @Override
    public final long getId(UserCavalierEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity and sets the ID assigned to it.
     *
     * @return The ID of the inserted entity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(UserCavalierEntity entity) {
        String unique = entity.getUnique();
        // A null string is paired with id 0, so the store skips that slot and writes no value. For
        // example, a null nick leaves __id4 at 0.
        int __id2 = unique != null ? uniqueId: 0;
        String nick = entity.getNick();
        int __id4 = nick != null ? nickId: 0;
        String portrait = entity.getPortrait();
        int __id5 = portrait != null ? portraitId: 0;
        String birth = entity.getBirth();
        int __id6 = birth != null ? birthId: 0;

        // Collect the first string values
        collect400000(cursor, 0, 1, __id2, unique, __id4, nick, __id5, portrait, __id6, birth);
        // Flag 1 on the call above opens the write and flag 2 on the call below completes it and
        // returns the key, so the two calls must stay in this order. Unused string slots are
        // padded with 0 and null, and unused numeric slots with 0 and 0.
        String description = entity.getDescription();
        int __id7 = description != null ? descriptionId: 0;
        String value = entity.getValue();
        int __id8 = value != null ? valueId: 0;
        // Collect the remaining values, then write to DB
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id7, description, __id8, value, 0, null, 0, null,
                timestampId, entity.getTimestamp(), uidId, entity.getUid(), targetIdId, entity.getTargetId(), genderId, entity.getGender(),
                pointId, entity.getPoint(), totalId, entity.getTotal(), 0, 0, 0, 0);

        // The key returned by the completing call is written back, so a later put of the same
        // object targets the stored record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Internal use only.
     */
    @Internal
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserCavalierEntity> {
        @Override
        public Cursor<UserCavalierEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // The store calls this with a transaction and a cursor handle; each call returns a new
            // cursor.
            return new UserCavalierEntityCursor(tx, cursor, boxStore);
        }
    }
}
