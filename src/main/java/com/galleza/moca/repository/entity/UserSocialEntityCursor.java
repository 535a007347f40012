/*
 * Writes UserSocialEntity objects into the store. put sends the unique string and five numeric
 * counters in one native call and sets the returned id on the entity. It then attaches the store
 * to the entity and applies pending changes of its friends relation to UserFriendEntity. The
 * nested factory creates this cursor for a transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

public final class UserSocialEntityCursor extends Cursor<UserSocialEntity> {

    /**
     * Shared id getter from UserSocialEntity_. Its class is named UserSocialIdGetter, not
     * UserSocialEntityIdGetter.
     */
    public static final UserSocialEntity_.UserSocialIdGetter idGetter = UserSocialEntity_.__ID_GETTER;

    public final static int uniqueId = UserSocialEntity_.unique.id;
    public final static int uidId = UserSocialEntity_.uid.id;
    public final static int timestampId = UserSocialEntity_.timestamp.id;
    public final static int numMutualId = UserSocialEntity_.numMutual.id;
    public final static int numFollowerId = UserSocialEntity_.numFollower.id;
    public final static int numFollowingId = UserSocialEntity_.numFollowing.id;

    public UserSocialEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserSocialEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserSocialEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserSocialEntity entity) {
        String unique = entity.getUnique();
        // When unique is null, it goes in with id 0 and no value is written for it.
        int __assignedLongProperty0 = unique != null ? uniqueId : 0;
        // One string slot is used. timestamp, uid, numMutual, numFollower and numFollowing fill
        // five numeric slots, and the unused slots carry id 0.
        long peres = collect313311(
                cursor, entity.getId(), 3,
                __assignedLongProperty0, unique, 0, null, 0, null, 0, null,
                timestampId, entity.getTimestamp(),
                uidId, entity.getUid(),
                numMutualId, entity.getNumMutual(),
                numFollowerId, entity.getNumFollower(),
                numFollowingId, entity.getNumFollowing(),
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The id is set first because the friends relation written below is linked to the owning
        // entity's id, which a new entity gains only here.
        entity.setId(peres);
        // Gives the entity the store it came from, so its friends relation can load and save
        // through it.
        attachBoxStore(entity);
        // Writes the added or removed entries of the friends relation into the UserFriendEntity
        // box within this cursor's transaction.
        this.checkApplyToManyToDb(entity.friends, UserFriendEntity.class);
        return peres;
    }

    /**
     * Sets the entity's __boxStore to the store this cursor uses for entities. put calls it before
     * writing the relation.
     */
    public final void attachBoxStore(UserSocialEntity entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }


    @Internal
    public static final class UserSocialEntityCursorFactory implements CursorFactory<UserSocialEntity> {
        @Override
        public Cursor<UserSocialEntity> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new UserSocialEntityCursor(transaction, cursor, boxStore);
        }
    }
}
