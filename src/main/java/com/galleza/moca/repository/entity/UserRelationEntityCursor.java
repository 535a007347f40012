/*
 * Writes UserRelationEntity objects into the store. put pairs each field with its property id from
 * UserRelationEntity_, uses id 0 for null strings and unused slots, sends everything in one native
 * call and puts the returned id on the entity. The nested factory builds this cursor for each
 * transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

public final class UserRelationEntityCursor extends Cursor<UserRelationEntity> {

    public static final UserRelationEntity_.UserRelationEntityIdGetter idGetter = UserRelationEntity_.__ID_GETTER;

    public final static int uniqueId = UserRelationEntity_.unique.id;
    public final static int uidId = UserRelationEntity_.uid.id;
    public final static int timestampId = UserRelationEntity_.timestamp.id;
    /**
     * Id of the targetId property. The name ends in IdId because the property itself is called
     * targetId.
     */
    public final static int targetIdId = UserRelationEntity_.targetId.id;
    public final static int relationId = UserRelationEntity_.relation.id;
    public final static int greetId = UserRelationEntity_.greet.id;

    public UserRelationEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserRelationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserRelationEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserRelationEntity entity) {
        String unique = entity.getUnique();
        int __assignedLongProperty0 = unique != null ? uniqueId : 0;
        String relation = entity.getRelation();
        // A null relation is sent under id 0, so no value is written for it.
        int __assignedLongProperty4 = relation != null ? relationId : 0;
        // Two string slots are filled with unique and relation. timestamp, uid, targetId and greet
        // take four numeric slots, and the rest carry id 0.
        long peres = collect313311(
                cursor, entity.getId(), 3,
                __assignedLongProperty0, unique, __assignedLongProperty4, relation, 0, null, 0, null,
                timestampId, entity.getTimestamp(),
                uidId, entity.getUid(),
                targetIdId, entity.getTargetId(),
                greetId, entity.getGreet(),
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // After this, a new relation holds its store id, and a repeat put updates it instead of
        // inserting a copy.
        entity.setId(peres);
        return peres;
    }


    /**
     * Exposed through UserRelationEntity_.getCursorFactory.
     */
    @Internal
    public static final class UserRelationEntityCursorFactory implements CursorFactory<UserRelationEntity> {
        @Override
        public Cursor<UserRelationEntity> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new UserRelationEntityCursor(transaction, cursor, boxStore);
        }
    }
}
