/*
 * Writes a SearchEntity into its box with a single native collect call that both opens and
 * completes the put. The call carries the nullable content string and the messageId long, and the
 * assigned id is copied back onto the entity.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Puts a SearchEntity through the native collect calls. Used internally by {@link SearchEntity_}.
 */
public final class SearchEntityCursor extends Cursor<SearchEntity> {

    /**
     * Used by the store to build this cursor from a native cursor handle for each transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<SearchEntity> {
        @Override
        public Cursor<SearchEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SearchEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final SearchEntity_.SearchEntityIdGetter ID_GETTER = SearchEntity_.__ID_GETTER;

    /**
     * These are model ids 2 and 3 from SearchEntity_, the slots the collect call writes to.
     */
    private final static int __ID_messageId = SearchEntity_.messageId.id;
    private final static int __ID_content = SearchEntity_.content.id;

    public SearchEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SearchEntity entity) {
        String content = entity.getContent();
        // A null content gets slot id 0 and is skipped, so it is not written.
        int __id3 = content != null ? __ID_content : 0;

        // A single call, flagged both first and complete. An entity id of 0 gets a newly assigned
        // id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, content, 0, null,
                0, null, 0, null,
                __ID_messageId, entity.getMessageId(), 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);

        // The assigned id is kept on the entity, so putting it again updates the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
