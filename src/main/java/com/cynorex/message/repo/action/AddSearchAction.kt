/*
 * Upserts search entries while holding the shared mutex. An entry whose messageId is already
 * stored takes the stored id, so put overwrites that row. Entries with a messageId of zero or
 * below are then dropped, and only the first entry for each messageId is saved. An empty input
 * list returns the same state untouched.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.entity.SearchEntity
import com.cynorex.message.entity.SearchEntity_
import common.im.data.box.searchBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AddSearchAction(private val messageList: List<SearchEntity>, private val mutex: Mutex) : Action() {
    override suspend fun execute(state: ActionState): ActionState {
        if (messageList.isNotEmpty()) {
            mutex.withLock {
                val searchBox = state.searchBox()
                val queryResult = searchBox.query().`in`(SearchEntity_.messageId, messageList.map { it.messageId }.toLongArray()).build().find()
                if (queryResult.isNotEmpty()) {
                    for (entity in messageList) {
                        // Scans the query result once for each entry, so matching costs the list
                        // size times the result size.
                        queryResult.find { it.messageId == entity.messageId }?.let {
                            entity.id = it.id
                        }
                    }
                }
                // 防止批量添加时出现重复的消息id
                val list = messageList.filter { it.messageId > 0 }
                searchBox.put(list.distinctBy { it.messageId })

            }
            return ActionState(state.store)
        }
        return state
    }
}
