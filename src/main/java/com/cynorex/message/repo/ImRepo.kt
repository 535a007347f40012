/*
 * Per-user conversation and message storage on ObjectBox. Each ImRepo owns a BoxStore in its own
 * directory and keeps three sorted conversation queries, each wrapped in LiveData for UI
 * observation. Reads run queries directly against the store. Writes drop duplicate keys or ids,
 * wrap the data with one shared Mutex in an action object, and hand it to ImReducer.
 * startObserving attaches an observer that records the highest conversation versionId seen, which
 * getConversationVersionId returns until stopObserving detaches it.
 */
package com.cynorex.message.repo

import android.content.Context
import android.util.SparseArray

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.entity.SearchEntity
import com.cynorex.message.repo.action.AddConversationAction
import com.cynorex.message.repo.action.AddSearchAction
import com.cynorex.message.repo.action.ClearMessageAction
import com.cynorex.message.repo.action.RemoveAllConversationAction
import com.cynorex.message.repo.action.RemoveConversationAction
import com.cynorex.message.repo.action.RemoveMessageAction
import com.cynorex.message.repo.action.RemoveNoReplyConversationAction
import com.cynorex.message.repo.action.UpdateMessageAction
import com.cynorex.message.repo.base.ConversationRepo
import com.cynorex.message.repo.base.ImReducer
import com.cynorex.message.repo.base.MessageRepo
import com.cynorex.message.util.same

import app.autotrack.log.Logger
import app.store.schema.EntitySchema

import io.objectbox.BoxStore
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.kotlin.boxFor
import io.objectbox.query.Query

import java.io.File
import java.util.concurrent.Executors

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Implements both ConversationRepo and MessageRepo over one store, so conversation and message
 * operations share the same queries, mutex and reducer.
 */
class ImRepo(ctx: Context, userId: Int, startVersion: String) : ConversationRepo, MessageRepo {

    /**
     * The user id in this name separates each user's store directory.
     */
    val repoName by lazy {
        "Im_Repository_$userId"
    }

    // 根据用户 id，查询不同的 Store
    val boxStore: BoxStore by lazy {
        // Although lazy, the store is created during construction, because the init block reads it
        // to build the reducer and queries.
        EntitySchema.createStore()
            .apply {
                androidContext(ctx)
                // For userId 42 the store lives under filesDir/objectbox/Im_Repository_42/
                // followed by startVersion, so a new startVersion opens a fresh, empty directory.
                baseDirectory(File(ctx.filesDir, "objectbox/${repoName}/${startVersion}"))
            }.build()
    }

    /**
     * The same Mutex instance goes into every action, so every write built here carries one shared
     * lock.
     */
    private val mutex: Mutex = Mutex()
    private val reducer: ImReducer

    private val conversationQuery: Query<ConversationEntity>
    private val queryWithUnAnsweredWithinSevenDays: Query<ConversationEntity>
    private val queryRepliedConversation: Query<ConversationEntity>

    private val conversationLiveData: ConversationLiveData<ConversationEntity>
    private val repliedLiveData: ConversationLiveData<ConversationEntity>
    private val unansweredLiveData: ConversationLiveData<ConversationEntity>

    /**
     * Highest versionId seen so far; it stays 0 until startObserving has run and the query has
     * delivered a result.
     */
    private var conversationVersionId: Long = 0L

    /**
     * Each query sorts by conversationSortKey and then by updateTime, both ascending by
     * ObjectBox's default.
     */
    init {
        reducer = ImReducer(boxStore)

        // 构建查询
        conversationQuery = boxStore.boxFor<ConversationEntity>().query().order(ConversationEntity_.conversationSortKey).order(ConversationEntity_.updateTime).build()
        // Matches on hasReply == false only; the query holds no time condition.
        queryWithUnAnsweredWithinSevenDays = boxStore.boxFor<ConversationEntity>().query().equal(ConversationEntity_.hasReply, false)
            .order(ConversationEntity_.conversationSortKey).order(ConversationEntity_.updateTime).build()

        queryRepliedConversation = boxStore.boxFor<ConversationEntity>().query().equal(ConversationEntity_.hasReply, true)
            .order(ConversationEntity_.conversationSortKey).order(ConversationEntity_.updateTime).build()

        // LiveData
        conversationLiveData = ConversationLiveData(conversationQuery)
        repliedLiveData = ConversationLiveData(queryRepliedConversation)
        unansweredLiveData = ConversationLiveData(queryWithUnAnsweredWithinSevenDays)
    }

    /**
     * Runs on Dispatchers.IO and keeps the maximum, so the value never goes down. For example,
     * with a current value of 5 and delivered versionIds 3 and 9, it becomes 9; a null or empty
     * list yields 0 and leaves 5 unchanged.
     */
    private val conversationVersionObserver =
        Observer<List<ConversationEntity>?> {
            GlobalScope.launch(Dispatchers.IO) {
                conversationVersionId = max(conversationVersionId, it?.maxOfOrNull {c -> c.versionId } ?: 0L)
            }
        }

    /**
     * ObjectBoxLiveData that suppresses posts whose list matches the current value, so observers
     * are not re-notified for identical query results.
     */
    class ConversationLiveData<T>: ObjectBoxLiveData<T> {

        constructor(query: Query<T>) : super(query)

        override fun postValue(values: List<T>?) {
            Logger.d("ImRepo#postValue():" + getValue()?.size + ", ${values?.size}")
            // The first result is always posted, even if it is null.
            if (getValue() == null) {
                super.postValue(values)

            } else {
                // A null list on either side is compared as an empty list. If the extension same
                // reports [a, b] against [a, b], nothing is posted.
                if ((getValue() ?: emptyList()).same(values ?: emptyList())) {
                    return
                }
                super.postValue(values)
            }
        }

    }

    /**
     * Turns a conversation query result into that conversation's message list.
     */
    class MessageListMapper : Function<List<ConversationEntity>, List<MessageEntity>> {
        override fun apply(input: List<ConversationEntity>?): List<MessageEntity> {
            // Only the first conversation counts. Null input, an empty list or null messages each
            // give an empty list.
            return input?.firstOrNull()?.messages?.toList() ?: emptyList()
        }
    }

    companion object {

        /**
         * Cache keyed by userId; it is never cleared here.
         */
        private val repos = SparseArray<ImRepo>()

        /**
         * Single thread named moca-im-thread, so coroutines dispatched here run one at a time in
         * submission order.
         */
        val dispatcher: ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "moca-im-thread") }.asCoroutineDispatcher()

        /**
         * For an existing userId, the cached repo is returned and the context and startVersion of
         * this call go unused.
         */
        fun getInstance(context: Context, userId: Int, startVersion: String): ImRepo {
            var instance: ImRepo? = repos.get(userId)
            if (instance == null) {
                instance = ImRepo(context, userId, startVersion)
                repos.put(userId, instance)
            }
            return instance
        }
    }

    /**
     * Must be called for the version tracking to run; observeForever keeps the LiveData active
     * without a lifecycle owner.
     */
    fun startObserving() {
        conversationLiveData.observeForever(conversationVersionObserver)
    }

    fun stopObserving() {
        conversationLiveData.removeObserver(conversationVersionObserver)
    }

    /**
     * Every call builds a new query and a new deduplicating LiveData instance.
     */
    fun observeConversation(conversationKey: String): LiveData<List<ConversationEntity>> {

        return boxStore.boxFor<ConversationEntity>().query().equal(ConversationEntity_.conversationKey, conversationKey)
            .build().let {
                return ConversationLiveData<ConversationEntity>(it)
            }

    }

    /**
     * Emits the message list of the conversation matching this key, or an empty list when none
     * matches.
     */
    override fun observeMessages(conversationKey: String): LiveData<List<MessageEntity>> {
        val result: LiveData<List<MessageEntity>> =
            observeConversation(conversationKey).map(MessageListMapper()::apply)
        return result
    }

    /**
     * Synchronous query on the calling thread, using the same ordering as observeConversations.
     */
    fun getConversations(): List<ConversationEntity> {
        return conversationQuery.find()
    }

    override fun observeConversations(): LiveData<List<ConversationEntity>> {
        return conversationLiveData
    }

    override fun getUnansweredConversations(): LiveData<List<ConversationEntity>> {
        return unansweredLiveData
    }

    override fun getRepliedConversations(): LiveData<List<ConversationEntity>> {
        return repliedLiveData
    }

    /**
     * Returns the first match, or null when no conversation has this key.
     */
    fun findConversation(conversationKey: String): ConversationEntity? {
        return boxStore.boxFor<ConversationEntity>().query().equal(
            ConversationEntity_.conversationKey,
            conversationKey
        ).build().findFirst()
    }

    override fun addConversations(
        vararg conversationArray: ConversationEntity,
    ) {

        // Keeps the first conversation for each conversationKey and preserves input order. For
        // example, keys a, b, a become a, b.
        val finalList = ArrayList<ConversationEntity>()
        conversationArray.toMutableList().let { itl ->
            HashSet<String>(conversationArray.size).let { ids ->
                itl.forEach { conversation ->
                    if (ids.add(conversation.conversationKey)) {
                        finalList.add(conversation)
                    }
                }
            }
        }

        // The write itself happens inside the reducer's handling of the action.
        reducer.reduce(
            AddConversationAction(
                finalList,
                mutex
            )
        )
    }

    fun removeAllConversations() {
        reducer.reduce(
            RemoveAllConversationAction(mutex)
        )
    }

    fun removeConversation(conversationKey: String) {
        reducer.reduce(
            RemoveConversationAction(conversationKey, mutex)
        )
    }

    /**
     * Sends one RemoveConversationAction per conversation, each reduced separately rather than as
     * one batch.
     */
    override fun deleteConversations(vararg conversations: ConversationEntity) {
        conversations.forEach { removeConversation(it.conversationKey) }
    }

    fun clearMessages(conversationKey: String) {
        reducer.reduce(
            ClearMessageAction(conversationKey, mutex)
        )
    }

    fun removeNoReplyConversations(maxSaveNum: Int) {
        reducer.reduce(
            RemoveNoReplyConversationAction(maxSaveNum, mutex)
        )
    }

    /**
     * Keeps the first message for each messageId. For example, ids 7, 7, 8 become 7, 8.
     */
    override fun updateMessages(vararg messages: MessageEntity) {
        val finalList = ArrayList<MessageEntity>()
        messages.toMutableList().let { itl ->
            HashSet<Long>(messages.size).let { ids ->
                itl.forEach { conversation ->
                    if (ids.add(conversation.messageId)) {
                        finalList.add(conversation)
                    }
                }
            }
        }
        reducer.reduce(
            UpdateMessageAction(
                finalList,
                mutex
            )
        )
    }

    /**
     * Search entries are deduplicated by messageId, keeping the first occurrence of each.
     */
    override fun addSearches(
        vararg searchArray: SearchEntity
    ) {

        val finalList = ArrayList<SearchEntity>()
        searchArray.toMutableList().let { itl ->
            HashSet<Long>(searchArray.size).let { ids ->
                itl.forEach { conversation ->
                    if (ids.add(conversation.messageId)) {
                        finalList.add(conversation)
                    }
                }
            }
        }

        reducer.reduce(
            AddSearchAction(finalList, mutex)
        )
    }

    fun removeMessage(messageId: Long) {
        reducer.reduce(
            RemoveMessageAction(messageId, mutex)
        )
    }

    /**
     * Loads every message with this id and returns the first, or null when there is none.
     */
    override fun findMessage(messageId: Long): MessageEntity? {

        return boxStore.boxFor<MessageEntity>().query().equal(MessageEntity_.messageId, messageId)
            .build().find().firstOrNull()
    }

    /**
     * Returns the value maintained by conversationVersionObserver.
     */
    override fun getConversationVersionId(selector: (ConversationEntity) -> Long): Long {
        return conversationVersionId
    }


}
