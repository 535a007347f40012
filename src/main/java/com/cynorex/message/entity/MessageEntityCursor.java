/*
 * Writes a MessageEntity into its box in a single native collect call. That call carries both the
 * first and the completing flag, because the one string and three longs all fit in one call. The
 * returned id is written back to the entity.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Puts a MessageEntity through the native collect calls. Used internally by {@link MessageEntity_}.
 */
public final class MessageEntityCursor extends Cursor<MessageEntity> {

    /**
     * Used by the store to build this cursor from a native cursor handle for each transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<MessageEntity> {
        @Override
        public Cursor<MessageEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MessageEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final MessageEntity_.MessageEntityIdGetter ID_GETTER = MessageEntity_.__ID_GETTER;

    /**
     * These hold model ids from MessageEntity_. For example, messageSortKey is written under id 9
     * although its ordinal is 2.
     */
    private final static int __ID_versionId = MessageEntity_.versionId.id;
    private final static int __ID_messageSortKey = MessageEntity_.messageSortKey.id;
    private final static int __ID_messageId = MessageEntity_.messageId.id;
    private final static int __ID_rawString = MessageEntity_.rawString.id;

    public MessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(MessageEntity entity) {
        String rawString = entity.getRawString();
        // A null rawString gets slot id 0 and is skipped, so it is not written.
        int __id4 = rawString != null ? __ID_rawString : 0;

        // FIRST and COMPLETE together open and finish the put in one call. An entity id of 0 asks
        // the store to assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id4, rawString, 0, null,
                0, null, 0, null,
                __ID_versionId, entity.getVersionId(), __ID_messageSortKey, entity.getMessageSortKey(),
                __ID_messageId, entity.getMessageId(), 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);

        // Writing the id back means a later put of this object updates its row.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
