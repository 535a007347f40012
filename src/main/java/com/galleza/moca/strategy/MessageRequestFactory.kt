/*
 * Builds a deferred network fetch of one user's messages for a version and direction. On success
 * it parses the messages on an IO dispatcher, posts a list to successBack on the main thread,
 * rewrites the conversation's cached messages and adds search entries. strategyCallback receives
 * NETWORK_ERROR on request failure or an empty result, and IDLE after a non-empty result has been
 * stored. A response counts as successful only when errorCode is 0.
 */
package com.galleza.moca.strategy

import app.api.MessageApi2
import app.autotrack.log.Logger
import app.home.ImCenter
import app.message.parseMessageBean
import app.message.toMessageEntity
import app.message.toSearchEntity
import com.galleza.moca.StrategyStatus
import com.galleza.moca.bean.ConversationContactType
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageFetchBean
import com.galleza.moca.http.ApiV2MessageFetchParam
import com.galleza.moca.http.MessageFetchType
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.utils.runOnIO
import com.galleza.moca.repository.utils.runOnMain
import com.cynorex.network.RetrofitManager
import com.cynorex.message.repo.ImRepo as SearchRepository
import kotlinx.coroutines.Job

/**
 * Invoking this object only captures the arguments and returns a lambda; the request starts each
 * time that lambda is called, and it returns RetrofitManager.request's Job.
 */
object MessageRequestFactory :
    (Int, SearchRepository, Long, MessageFetchType, ((StrategyStatus) -> Unit)?, ((List<MessageBean>) -> Unit)?) -> () -> Job {

    override fun invoke(
        userId: Int,
        repo: SearchRepository,
        versionId: Long,
        fetchType: MessageFetchType,
        strategyCallback: ((StrategyStatus) -> Unit)?,
        successBack: ((List<MessageBean>) -> Unit)?
    ): () -> Job = {
        RetrofitManager.request<MessageApi2, ApiV2MessageFetchBean>(
            service = MessageApi2::class.java,
            call = { api ->
                api.fetchMessage(
                    ApiV2MessageFetchParam(
                        userId = userId,
                        versionId = versionId,
                        type = fetchType.value,
                        contactType = ConversationContactType.NORMAL.value
                    )
                )
            },
            success = { moFetchMessage2 ->
                runOnIO {
                    // The card is built up front because both the empty-result path and the
                    // end-of-history path may put it first in the delivered list.
                    val infoCard = MessageStrategy.createInfoCard(userId)
                    val start = System.currentTimeMillis()
                    val user = UserModelRepositoryGlue.getGlue(userId).getUser()

                    // A successful response with no messages is reported as NETWORK_ERROR;
                    // non-official users still get a list holding only the info card, and nothing
                    // is stored or indexed.
                    if (moFetchMessage2.msgs.isEmpty()) {
                        runOnMain {
                            strategyCallback?.invoke(StrategyStatus.NETWORK_ERROR)
                            // Only official == 1 hides the card; a null user or any other value
                            // shows it.
                            if (user?.official != 1) {
                                successBack?.invoke(arrayListOf(infoCard))
                            }

                        }
                        val end = System.currentTimeMillis()
                        Logger.info("MessageStrategy", "cost:${(end - start)}")

                        return@runOnIO
                    }
                    val msgs = moFetchMessage2.msgs
                    val beans = msgs.map {
                        parseMessageBean(it)
                    }
                    // The card goes first only at the end of history: a BACKWORD fetch with no
                    // more pages, or a FORWORD fetch of at most 20 messages. For example, 15
                    // forward messages give a 16-item list with the card at index 0, while 21 give
                    // just the 21 beans.
                    if ((fetchType == MessageFetchType.BACKWORD && !moFetchMessage2.hasMore())
                        || (fetchType == MessageFetchType.FORWORD && msgs.size <= 20)
                    ) {
                        if (user?.official != 1) {
                            ArrayList<MessageBean>().run {
                                add(infoCard)
                                addAll(beans)
                                runOnMain {
                                    successBack?.invoke(this)
                                }
                            }
                        } else {
                            runOnMain {
                                successBack?.invoke(beans)
                            }
                        }
                    } else {
                        runOnMain {
                            successBack?.invoke(beans)
                        }
                    }
                    val end = System.currentTimeMillis()
                    Logger.info("MessageStrategy", "cost:${(end - start)}")
                    val messageEntities = beans.map {
                        toMessageEntity(it)
                    }
                    // Replaces the cached messages: every entry except one whose messageId equals
                    // -userId is removed, then the newly parsed entities are appended; exceptions
                    // from the removal are caught and ignored.
                    ImCenter.updateConversationById(userId) { let {
                        try {
                            it.messages.removeAll { messageEntity ->
                                messageEntity.messageId != -userId.toLong()
                            }
                        } catch (e: Exception) {

                        }
                        it.messages.addAll(messageEntities)
                        // Forward fetches also move the conversation's last message. Beans are
                        // sorted by ascending sortKey, and the last one that is neither deleted
                        // nor TIPS becomes lastMessage's target and supplies the conversation's
                        // updateTime.
                        if (fetchType == MessageFetchType.FORWORD) {
                            val sortedBeanList = beans.sortedWith(SortKeyComparator())
                            val lastValidMessageBean =
                                sortedBeanList.lastOrNull { message ->
                                    !message.isDel && message.type != MessageType.TIPS.value
                                }
                            if (lastValidMessageBean != null) {
                                val relation = it.lastMessage
                                // first throws NoSuchElementException if no entity carries that
                                // msgId.
                                relation.target = messageEntities.first { entity ->
                                    entity.messageId == lastValidMessageBean?.msgId
                                }
                                it.updateTime = lastValidMessageBean.updateTime
                            }
                        }
                        true
                    } }

                    // Beans whose search mapping returns null are skipped; the rest are spread
                    // into the vararg call.
                    repo.addSearches(
                        *beans
                            .mapNotNull {
                                toSearchEntity(it)
                            }
                            .toTypedArray()
                    )
                    // IDLE is posted only after the conversation update and search indexing have
                    // run.
                    runOnMain { strategyCallback?.invoke(StrategyStatus.IDLE) }
                }
            },
            error = {
                strategyCallback?.invoke(StrategyStatus.NETWORK_ERROR)
            },
            onError = {
                strategyCallback?.invoke(StrategyStatus.NETWORK_ERROR)
            },
            isSuccess = {
                errorCode == 0
            }
        )
    }

}
