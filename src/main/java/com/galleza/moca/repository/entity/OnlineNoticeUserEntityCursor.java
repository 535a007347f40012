/*
 * Writes OnlineNoticeUserEntity objects, each holding a user id, a nick and a portrait string,
 * inside a transaction and reports their ids. put gathers the two strings and the user id into one
 * collect call, labelled with property ids cached from OnlineNoticeUserEntity_. It then writes the
 * returned id back onto the entity. Unlike the chunk cursor, it sets no store on the entity and
 * applies no relations. The nested factory is the one OnlineNoticeUserEntity_ exposes as
 * __CURSOR_FACTORY.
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
public final class OnlineNoticeUserEntityCursor extends Cursor<OnlineNoticeUserEntity> {
    public final static OnlineNoticeUserEntity_.OnlineNoticeUserEntityIdGetter idGetter = OnlineNoticeUserEntity_.__ID_GETTER;

    public final static int userIdId = OnlineNoticeUserEntity_.userId.id;
    public final static int nickId = OnlineNoticeUserEntity_.nick.id;
    public final static int portraitId = OnlineNoticeUserEntity_.portrait.id;

    public OnlineNoticeUserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlineNoticeUserEntity_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(OnlineNoticeUserEntity entity) {
        return idGetter.getId(entity);
    }


    @Override
    public final long put(OnlineNoticeUserEntity entity) {
        String nick = entity.getNick();
        // When nick is null its slot id becomes 0, matching the padding pairs in the call below,
        // so no nick value is sent.
        int __id1 = nick != null ? nickId : 0;
        String portrait = entity.getPortrait();
        int __id3 = portrait != null ? portraitId : 0;

        // nick and portrait fill the first two string pairs, while the third string pair and the
        // pair after it are empty. userId is the only numeric pair filled; all the others are
        // zero.
        long __assignedId = Cursor.collect313311(cursor, entity.getId(), 3, __id1, nick, __id3,
                portrait, 0, null, 0, null, userIdId, entity.getUserId(), 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Later puts of the same object pass this id back into collect313311.
        entity.setId(__assignedId);

        return __assignedId;
    }



    @Internal
    public static final class OnlineNoticeUserEntityCursorFactory implements CursorFactory<OnlineNoticeUserEntity> {
        @Override
        public Cursor<OnlineNoticeUserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OnlineNoticeUserEntityCursor(tx, cursor, boxStore);
        }
    }
}
