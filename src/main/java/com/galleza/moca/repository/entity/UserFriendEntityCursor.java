/*
 * Writes UserFriendEntity objects through an ObjectBox cursor, tagging each value with the
 * property id published by UserFriendEntity_. put sends the first four strings with collect400000.
 * It then sends description, relation and the six numeric fields in a completing collect313311
 * call that writes the record and returns its key, which is then set on the entity. The nested
 * factory lets the store create this cursor for a given transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;


/**
 * Cursor-based self mutating put implementation. Used internally by {@link UserFriendEntity_}
*/
public final class UserFriendEntityCursor extends Cursor<UserFriendEntity> {

    public final static UserFriendEntity_.IdGetter idGetter = UserFriendEntity_.__ID_GETTER;

    public final static int uniqueId = UserFriendEntity_.unique.id;

    public final static int uidId = UserFriendEntity_.uid.id;

    public final static int timestampId = UserFriendEntity_.timestamp.id;

    public final static int typeId = UserFriendEntity_.type.id;

    public final static int targetIdId = UserFriendEntity_.targetId.id;

    public final static int nickId = UserFriendEntity_.nick.id;

    public final static int portraitId = UserFriendEntity_.portrait.id;

    public final static int genderId = UserFriendEntity_.gender.id;

    public final static int birthId = UserFriendEntity_.birth.id;

    public final static int descriptionId = UserFriendEntity_.description.id;

    public final static int stateId = UserFriendEntity_.state.id;

    /**
     * Resolves to 13 from UserFriendEntity_. relation is a String, so put sends it in a string
     * slot.
     */
    public final static int relationId = UserFriendEntity_.relation.id;

    public UserFriendEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to the shared UserFriendEntity_ metadata instance.
        super(tx, cursor, UserFriendEntity_.__INSTANCE, boxStore);
    }

    /**
     * Returns the ID of the given entity.
     */
    @Override
    public final long getId(UserFriendEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity and sets the ID assigned to it.
     *
     * @return The ID of the inserted entity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(UserFriendEntity entity) {
        String unique = entity.getUnique();
        // A null string gets id 0, which makes the store skip that slot. For example, a null birth
        // sets __id6 to 0 and no birth value is written.
        int __id2 = unique != null ? uniqueId: 0;
        String nick = entity.getNick();
        int __id4 = nick != null ? nickId: 0;
        String portrait = entity.getPortrait();
        int __id5 = portrait != null ? portraitId: 0;
        String birth = entity.getBirth();
        int __id6 = birth != null ? birthId: 0;

        // Collect the first string values
        collect400000(cursor, 0, 1, __id2, unique, __id4, nick, __id5, portrait, __id6, birth);
        // These two strings go in the completing call because the first call takes only four.
        // Unused slots there are padded with 0 and null, or 0 and 0.
        String description = entity.getDescription();
        int __id7 = description != null ? descriptionId: 0;
        String relation = entity.getRelation();
        int __id8 = relation != null ? relationId: 0;
        // Collect the remaining values, then write to DB
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id7, description, __id8, relation, 0, null, 0, null,
                timestampId, entity.getTimestamp(), uidId, entity.getUid(), typeId, entity.getType(), targetIdId, entity.getTargetId(),
                genderId, entity.getGender(), stateId, entity.getState(), 0, 0, 0, 0);

        // The key from the completing call is copied onto the entity, so a later put of the same
        // object addresses the stored record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Internal use only.
     */
    @Internal
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserFriendEntity> {
        @Override
        public Cursor<UserFriendEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the given transaction and cursor handle in a new cursor.
            return new UserFriendEntityCursor(tx, cursor, boxStore);
        }
    }
}
