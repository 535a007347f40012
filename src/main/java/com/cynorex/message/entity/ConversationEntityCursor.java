/*
 * Writes a ConversationEntity into its box by streaming its values to the native cursor in four
 * collect calls. The first call carries PUT_FLAG_FIRST, the middle two carry no flag, and the last
 * carries PUT_FLAG_COMPLETE along with the entity's key. Before any values are sent, an unsaved
 * lastMessage target is put first, so its id can go into the lastMessageId slot. After the
 * assigned id is set on the entity, the entity gets the box store and pending changes to its
 * messages list are applied.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Puts a ConversationEntity through the native collect calls, with its lastMessage target and its
 * messages relation. Used internally by {@link ConversationEntity_}.
 */
public final class ConversationEntityCursor extends Cursor<ConversationEntity> {

    /**
     * Used by the store to build this cursor for each transaction from a native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<ConversationEntity> {
        @Override
        public Cursor<ConversationEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConversationEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ConversationEntity_.ConversationEntityIdGetter ID_GETTER = ConversationEntity_.__ID_GETTER;

    /**
     * These hold the model property ids, not the ordinals. For example, rawString is written under
     * id 4 even though its ordinal is 8.
     */
    private final static int __ID_versionId = ConversationEntity_.versionId.id;
    private final static int __ID_conversationKey = ConversationEntity_.conversationKey.id;
    private final static int __ID_conversationSortKey = ConversationEntity_.conversationSortKey.id;
    private final static int __ID_conversationType = ConversationEntity_.conversationType.id;
    private final static int __ID_unread = ConversationEntity_.unread.id;
    private final static int __ID_isOfficial = ConversationEntity_.isOfficial.id;
    private final static int __ID_tid = ConversationEntity_.tid.id;
    private final static int __ID_rawString = ConversationEntity_.rawString.id;
    private final static int __ID_updateTime = ConversationEntity_.updateTime.id;
    private final static int __ID_dbUpdateTimestamp = ConversationEntity_.dbUpdateTimestamp.id;
    private final static int __ID_hasReply = ConversationEntity_.hasReply.id;
    private final static int __ID_stick = ConversationEntity_.stick.id;
    private final static int __ID_nick = ConversationEntity_.nick.id;
    private final static int __ID_portrait = ConversationEntity_.portrait.id;
    private final static int __ID_gender = ConversationEntity_.gender.id;
    private final static int __ID_intimacyValue = ConversationEntity_.intimacyValue.id;
    private final static int __ID_online = ConversationEntity_.online.id;
    private final static int __ID_lastMessageId = ConversationEntity_.lastMessageId.id;

    public ConversationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConversationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ConversationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ConversationEntity entity) {
        ToOne<MessageEntity> lastMessage = entity.getLastMessage();
        // Puts a target that still needs saving first, so the target id read below refers to a
        // stored message.
        if (lastMessage != null && lastMessage.internalRequiresPutTarget()) {
            Cursor<MessageEntity> targetCursor = getRelationTargetCursor(MessageEntity.class);
            try {
                lastMessage.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed even when putting the target throws.
                targetCursor.close();
            }
        }
        String conversationKey = entity.getConversationKey();
        // A slot id of 0 tells the native side to skip the slot, so a null string is not written.
        int __id2 = conversationKey != null ? __ID_conversationKey : 0;
        String rawString = entity.getRawString();
        int __id8 = rawString != null ? __ID_rawString : 0;
        String nick = entity.getNick();
        int __id13 = nick != null ? __ID_nick : 0;
        String portrait = entity.getPortrait();
        int __id14 = portrait != null ? __ID_portrait : 0;

        // Carries the four nullable strings. The key stays 0 here because the entity's id is given
        // only on the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, conversationKey, __id8, rawString,
                __id13, nick, __id14, portrait);

        // Sends the four long values, including lastMessage's target id. That id is read only
        // after the target was put above.
        collect004000(cursor, 0, 0,
                __ID_versionId, entity.getVersionId(), __ID_conversationSortKey, entity.getConversationSortKey(),
                __ID_dbUpdateTimestamp, entity.getDbUpdateTimestamp(), __ID_lastMessageId, entity.getLastMessage().getTargetId());

        // A middle call with no flags that adds six numeric fields. The unused string and byte
        // array slots get id 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null,
                0, null, 0, null,
                __ID_conversationType, entity.getConversationType(), __ID_unread, entity.getUnread(),
                __ID_tid, entity.getTid(), __ID_updateTime, entity.getUpdateTime(),
                __ID_stick, entity.getStick(), __ID_gender, entity.getGender(),
                0, 0, 0, 0);

        // The completing call. It passes entity.getId(), where 0 asks the store for a new id, and
        // it returns the id the object was stored under. The booleans are sent as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null, 0, null,
                __ID_intimacyValue, entity.getIntimacyValue(), __ID_online, entity.getOnline(),
                __ID_isOfficial, entity.isOfficial() ? 1 : 0, __ID_hasReply, entity.getHasReply() ? 1 : 0,
                0, 0, 0, 0,
                0, 0, 0, 0);

        // The returned id is written back, so a later put of the same object updates the stored
        // row instead of adding another.
        entity.setId(__assignedId);
        // Gives the entity the store that wrote it, which its relations need in order to load
        // their targets.
        entity.__boxStore = boxStoreForEntities;
        // Runs after setId because applying changes to the messages relation needs this
        // conversation's id.
        checkApplyToManyToDb(entity.getMessages(), MessageEntity.class);
        return __assignedId;
    }
}
