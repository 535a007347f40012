/*
 * Pulls the conversation list from the server page by page, keyed by a version id, and saves the
 * results into a ConversationRepo. Each page fetch goes through the ImCenter request queue. A
 * successful non-empty page is parsed, filtered and written on a background coroutine. When the
 * server reports more data, the next page is queued after a one-second pause. The caller's
 * callback gets one final status: EMPTY, IDLE or NETWORK_ERROR. A separate path re-fetches a
 * single conversation by its exact version id.
 */
package com.galleza.moca.strategy

import app.home.ImCenter
import app.api.MessageApi2
import app.message.parseConversationBean
import app.message.toConversationEntity
import app.message.toConversationEntityFromJson
import app.autotrack.log.Logger
import com.galleza.moca.StrategyStatus
import com.galleza.moca.formatLog
import com.galleza.moca.http.ApiV2MessageListParam
import com.cynorex.message.repo.base.ConversationRepo
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversationStrategy {

    /**
     * Only queues the work, so the fetch runs whenever ImCenter reaches it in its queue order.
     */
    fun execute(repo: ConversationRepo, versionId: Long, callback: ((StrategyStatus) -> Unit)?) {
        ImCenter.instance.enqueueRequest {
            Logger.info(formatLog("ConversationStrategy execute versionId: $versionId"))
            request(versionId, repo, callback)
        }
    }

    /**
     * Resumes syncing from the version id the repo already holds rather than from a
     * caller-supplied one.
     */
    fun executeLatest(repo: ConversationRepo, callback: ((StrategyStatus) -> Unit)?) {
        execute(repo, repo.getConversationVersionId(), callback)
    }

    /**
     * Asks for the page starting at versionId - 1 and keeps only the first chat whose versionId
     * matches exactly. For example, versionId 50 fetches from 49 and saves only the chat with
     * version 50.
     */
    fun updateConversationWithVersion(
        repo: ConversationRepo,
        versionId: Long,
        callback: ((StrategyStatus) -> Unit)?
    ) {
        ImCenter.instance.enqueueRequest {
            RetrofitManager.request(
                service = MessageApi2::class.java,
                call = {
                    fetchMessageList(
                        ApiV2MessageListParam(versionId - 1)
                    )
                },
                success = { result ->
                    val entity = result.chats.map {
                        toConversationEntityFromJson(it)
                    }.firstOrNull {
                        it.versionId == versionId
                    }
                    if (entity != null) {
                        // The matched conversation is saved and EMPTY is reported. No match reports
                        // IDLE.
                        repo.addConversations(entity)
                        callback?.invoke(StrategyStatus.EMPTY)
                    } else {
                        callback?.invoke(StrategyStatus.IDLE)
                    }
                },
                error = {
                    callback?.invoke(StrategyStatus.NETWORK_ERROR)
                },
                onError = {
                    callback?.invoke(StrategyStatus.NETWORK_ERROR)
                },
                isSuccess = { errorCode == 0 },
            )
        }
    }

    /**
     * Stored as a lambda that returns the request Job, so each page can queue itself again with
     * the next version id.
     */
    val request: (
        versionId: Long,
        repo: ConversationRepo,
        callback: ((StrategyStatus) -> Unit)?
    ) -> Job = { versionId, repo, callback ->
        RetrofitManager.request(
            service = MessageApi2::class.java,
            call = { fetchMessageList(ApiV2MessageListParam(versionId)) },
            success = { result ->
                if (result.chats.isEmpty()) {
                    // An empty page reports EMPTY, even when it is a later page reached through
                    // paging.
                    callback?.invoke(StrategyStatus.EMPTY)
                } else {
                    // Parsing and the repo write run on Default, away from the thread that
                    // delivered the result.
                    GlobalScope.launch(Dispatchers.Default) {
                        /* 更新数据环节 */
                        result.chats.map {
                            val convItem = parseConversationBean(
                                it
                            )
                            convItem
                        }.filter {
                            // Drops chats whose userId is 1 and chats marked deleted.
                            it.userId != 1 && !it.isDel() /*过滤已删除聊天*/
                        }.map {
                            toConversationEntity(it)
                        }.apply {
                            // Skips the repo write when the filter removed every chat on the page.
                            if (isNotEmpty()) {
                                repo.addConversations(*this.toTypedArray())
                            }
                        }

                        // Paging continues only when the server says there is more and this page
                        // had chats. This check uses the raw page, not the filtered list.
                        if (result.hasMore() && result.chats.isNotEmpty()) {
                            /* 还有更多数据，延迟后继续拉取下一页 */
                            delay(1000)
                            ImCenter.instance.enqueueRequest {
                                // The next page starts from the server's nextVersionId and goes
                                // back through the queue rather than being called directly.
                                request(result.nextVersionId, repo, callback)
                            }
                        } else {
                            // IDLE is reported on Main, as a child of the Default coroutine, once
                            // the last page is saved.
                            launch(Dispatchers.Main) {
                                callback?.invoke(StrategyStatus.IDLE)
                            }
                        }
                    }
                }
            },
            error = {
                callback?.invoke(StrategyStatus.NETWORK_ERROR)
            },
            onError = {
                callback?.invoke(StrategyStatus.NETWORK_ERROR)
            },
            isSuccess = { errorCode == 0 }
        )
    }
}
