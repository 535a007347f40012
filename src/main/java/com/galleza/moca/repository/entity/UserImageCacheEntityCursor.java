/*
 * Writes UserImageCacheEntity objects through an ObjectBox cursor, tagging values with property
 * ids taken from UserImageCacheEntity_. There are only three strings and four numbers, so put fits
 * everything into one collect313311 call. That call both starts and completes the write, and put
 * then copies the returned key onto the entity.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;


/**
 * Cursor-based self mutating put implementation. Used internally by {@link UserImageCacheEntity_}
*/
public final class UserImageCacheEntityCursor extends Cursor<UserImageCacheEntity> {

    /**
     * Typed to the nested UserImageCacheEntityIdGetter of the metadata class, where the other
     * cursors use a class named IdGetter.
     */
    public final static UserImageCacheEntity_.UserImageCacheEntityIdGetter idGetter = UserImageCacheEntity_.__ID_GETTER;

    public final static int uniqueId = UserImageCacheEntity_.unique.id;

    public final static int uidId = UserImageCacheEntity_.uid.id;

    public final static int timestampId = UserImageCacheEntity_.timestamp.id;

    public final static int pathId = UserImageCacheEntity_.path.id;

    public final static int widthId = UserImageCacheEntity_.width.id;

    public final static int heightId = UserImageCacheEntity_.height.id;

    public final static int urlId = UserImageCacheEntity_.url.id;

    public UserImageCacheEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserImageCacheEntity_.__INSTANCE, boxStore);
    }

    /**
     * Returns the ID of the given entity.
     */
    @Override
    public final long getId(UserImageCacheEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity and sets the ID assigned to it.
     *
     * @return The ID of the inserted entity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(UserImageCacheEntity entity) {
        String unique = entity.getUnique();
        // A null string is sent with id 0, so the store writes nothing for it. For example, a null
        // url leaves __id7 at 0.
        int __id1 = unique != null ? uniqueId: 0;
        String path = entity.getPath();
        int __id3 = path != null ? pathId: 0;
        String url = entity.getUrl();
        int __id7 = url != null ? urlId: 0;

        // Collect all values in a single call, then write to DB
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, unique, __id3, path, __id7, url, 0, null,
                timestampId, entity.getTimestamp(), uidId, entity.getUid(), widthId, entity.getWidth(), heightId, entity.getHeight(),
                0, 0, 0, 0, 0, 0, 0, 0);

        // Flag 3 on the call above combines the first (1) and complete (2) flags that the two-call
        // cursors use separately, so one call opens and finishes the write. The key it returns is
        // set on the entity so a later put reuses that record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Internal use only.
     */
    @Internal
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserImageCacheEntity> {
        @Override
        public Cursor<UserImageCacheEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a new cursor for the given transaction and cursor handle.
            return new UserImageCacheEntityCursor(tx, cursor, boxStore);
        }
    }
}
