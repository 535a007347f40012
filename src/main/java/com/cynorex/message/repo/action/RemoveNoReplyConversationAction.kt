package com.cynorex.message.repo.action

import app.autotrack.log.Logger
import common.im.data.box.conversationBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import com.cynorex.message.entity.ConversationEntity_
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Prunes unreplied, non-official, unpinned conversations so only the maxSaveNum with the newest
 * updateTime are kept.
 */
internal class RemoveNoReplyConversationAction(val maxSaveNum: Int, val mutex: Mutex): Action() {

    override suspend fun execute(state: ActionState): ActionState {
        mutex.withLock {
            try {
                // Unreplied, non-official, unpinned conversations beyond maxSaveNum are removed
                val query = state.conversationBox()
                    .query()
                    .equal(ConversationEntity_.hasReply, false)
                    .equal(ConversationEntity_.isOfficial, false)
                    .equal(ConversationEntity_.stick, 0L)
                    .order(ConversationEntity_.updateTime, QueryBuilder.DESCENDING)
                    .build()
                val allCount = query.count()
                // A count equal to maxSaveNum still runs the removal, which then finds nothing
                // past the offset.
                if (allCount >= maxSaveNum) {
                    Logger.info("RemoveNoReplyConversationAction", "maxSaveNum:$maxSaveNum  allCount:  $allCount")
                    // Skips the first maxSaveNum rows in descending updateTime order and removes the rest;
                    // with maxSaveNum 50 and allCount 60, ten rows go.
                    val list = query.find(maxSaveNum.toLong(), allCount)
                    val removeBox = state.conversationBox()
                    removeBox.remove(list)
                }
            } catch (e: Exception) {
                // Failures are only logged, so the action still returns a new state.
                Logger.info("RemoveNoReplyConversationAction", "Exception :${e.message}")
            }
        }
        return ActionState(state.store)
    }
}
