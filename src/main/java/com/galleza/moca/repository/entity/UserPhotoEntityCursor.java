/*
 * Writes UserPhotoEntity objects into the store. put turns the three string fields into id/value
 * pairs, using id 0 when a string is null, and passes them with the numeric fields in one native
 * call. The returned id is then set on the entity. The nested factory lets the store build this
 * cursor for a transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;

public final class UserPhotoEntityCursor extends Cursor<UserPhotoEntity> {

    public static final UserPhotoEntity_.UserPhotoEntityIdGetter idGetter = UserPhotoEntity_.__ID_GETTER;

    /**
     * Property ids from UserPhotoEntity_. Each one labels the value next to it in the put call.
     */
    public final static int uniqueId = UserPhotoEntity_.unique.id;
    public final static int uidId = UserPhotoEntity_.uid.id;
    public final static int timestampId = UserPhotoEntity_.timestamp.id;
    public final static int urlId = UserPhotoEntity_.url.id;
    public final static int statusId = UserPhotoEntity_.status.id;
    public final static int posId = UserPhotoEntity_.pos.id;
    public final static int keyId = UserPhotoEntity_.key.id;

    public UserPhotoEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserPhotoEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserPhotoEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserPhotoEntity entity) {
        String unique = entity.getUnique();
        // A null unique is sent under id 0, which writes nothing for that property. url and key
        // below follow the same rule.
        int __assignedLongProperty0 = unique != null ? uniqueId : 0;
        String url = entity.getUrl();
        int __assignedLongProperty4 = url != null ? urlId : 0;
        String key = entity.getKey();
        int __assignedLongProperty6 = key != null ? keyId : 0;
        // This fills three string slots and four numeric ones: timestamp, uid, status and pos. The
        // remaining slots carry id 0 and are ignored.
        long peres = collect313311(
                cursor, entity.getId(), 3,
                __assignedLongProperty0, unique, __assignedLongProperty4, url, __assignedLongProperty6, key, 0, null,
                timestampId, entity.getTimestamp(),
                uidId, entity.getUid(),
                statusId, entity.getStatus(),
                posId, entity.getPos(),
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Setting the returned id makes a newly inserted photo carry its store id, so putting it
        // again updates the same row.
        entity.setId(peres);
        return peres;
    }


    /**
     * Returned by UserPhotoEntity_ through getCursorFactory.
     */
    @Internal
    public static final class UserPhotoEntityCursorFactory implements CursorFactory<UserPhotoEntity> {
        @Override
        public Cursor<UserPhotoEntity> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new UserPhotoEntityCursor(transaction, cursor, boxStore);
        }
    }
}
