/*
 * Writes OnlineNoticeChunkEntity objects, which hold one time value plus a list of
 * OnlineNoticeUserEntity links, within a transaction. put sends the id and curTime through one
 * collect call and stores the returned id on the entity. It then attaches the cursor's store to
 * the entity and passes the entity's userList to checkApplyToManyToDb. The nested factory is the
 * one OnlineNoticeChunkEntity_ exposes as __CURSOR_FACTORY.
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
public final class OnlineNoticeChunkEntityCursor extends Cursor<OnlineNoticeChunkEntity> {
    public final static OnlineNoticeChunkEntity_.OnlineNoticeChunkEntityIdGetter idGetter = OnlineNoticeChunkEntity_.__ID_GETTER;

    public final static int curTimeId = OnlineNoticeChunkEntity_.curTime.id;

    public OnlineNoticeChunkEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlineNoticeChunkEntity_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class OnlineNoticeChunkEntityCursorFactory implements CursorFactory<OnlineNoticeChunkEntity> {
        @Override
        public Cursor<OnlineNoticeChunkEntity> createCursor(Transaction tx, long cursor,
                                                 BoxStore boxStore) {
            return new OnlineNoticeChunkEntityCursor(tx, cursor, boxStore);
        }
    }

    public final void attachBoxStore(OnlineNoticeChunkEntity entity) {
        // boxStoreForEntities comes from the Cursor base class. Setting it here ties the object to
        // the store this cursor was created with.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(OnlineNoticeChunkEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(OnlineNoticeChunkEntity entity) {
        // curTime is the only value sent besides the id; every other pair is zero.
        long __assignedId = collect004000(cursor, entity.getId(), 3,
                curTimeId, entity.getCurTime(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // This runs after setId, so the entity already holds its assigned id when its store is set
        // and its userList is handed over on the next line.
        attachBoxStore(entity);
        checkApplyToManyToDb(entity.userList, OnlineNoticeUserEntity.class);

        return __assignedId;
    }

}
