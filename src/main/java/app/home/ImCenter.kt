package app.home

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.push.handler.PushMessageHandler

import com.galleza.moca.AppConfigManager
import com.galleza.moca.StrategyStatus
import com.galleza.moca.action.readConversationById
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.bean.ConversationContactType
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.http.ImRequestQueue
import com.galleza.moca.logMessage
import com.galleza.moca.strategy.ConversationStrategy
import com.galleza.moca.strategy.ConversationUpdateCacheStrategy
import com.galleza.moca.strategy.MessageStrategy
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.repo.ImRepo

import kotlinx.coroutines.Job

object ImCenter {
    /** The center itself, as its callers read it. */
    val instance: ImCenter get() = this

    /**
     * Incoming "msg" pushes are dropped when there is no repo, or when the app is in the
     * background and imBackgroundRefresh is off.
     */
    class PushObserver : Observer<PushModel> {
        override fun onChanged(from: PushModel) {
            if (isRepoMissing) return
            if (AppStateComponent.isBackground() && !AppConfigManager.imBackgroundRefresh) {
                return
            }
            repo?.let { MessageStrategy.reload(from.peerid) }
        }
    }

    val conversationStrategy: ConversationStrategy = ConversationStrategy()
    val updateCacheStrategy: ConversationUpdateCacheStrategy =
        ConversationUpdateCacheStrategy()
    private var repo: ImRepo? = null
    val requestQueue = ImRequestQueue()
    var conversations: LiveData<List<ConversationEntity>>? = null

    /**
     * The push observer is registered once, on first access to ImCenter, and is never removed, so
     * it also runs after releaseRepo.
     */
    init {
        // observeForever takes the main thread; the first use may be off it (ImComponent's start-up prune).
        ArchTaskExecutor.getInstance().executeOnMainThread { PushMessageHandler.getInstance().observe("msg", PushObserver()) }
    }

    /**
     * Every repo-dependent call checks this first so calls made before login or after releaseRepo
     * are logged and skipped, not crashed.
     */
    private val isRepoMissing: Boolean
        get() {
            if (repo == null) {
                Logger.log("ImCenter has not repo check isLogin".logMessage())
                return true
            }
            return false
        }

    fun updateConversationCache(conversationKey: String,
                                newLocalConversationGen: (() -> ConversationEntity?)? = null,
                                updateBlock: ConversationEntity.() -> Boolean) {
        if (isRepoMissing) return
        // If the cached conversation exists and updateBlock returns false, the whole method
        // returns and nothing is written. If none is cached, the generator supplies a new entity
        // instead; updateBlock is not applied to that one.
        var newLocalConversation = updateCacheStrategy
            .getConversation(conversationKey)
        newLocalConversation = newLocalConversation?.apply { if (!updateBlock()) return }
            ?: run { newLocalConversationGen?.invoke() }
        newLocalConversation?.let { updateCacheStrategy.updateConversation(it) }
    }

    /**
     * Clears the unread count of the conversation with [conversationId] in the local cache; an
     * already read or uncached conversation is left as it is.
     */
    fun markConversationRead(conversationId: Int) {
        updateConversationCache(conversationId.toString()) {
            val changed = unread != 0
            unread = 0
            changed
        }
    }

    fun updateMessage(messageEntity: MessageEntity) {
        if (isRepoMissing) return
        repo?.updateMessages(messageEntity)
    }

    /**
     * Initialize ImCenter, you could logout with [ImCenter.releaseRepo]
     * or update repo with another [ImRepo] instance
     */
    fun initRepo(repoId: Int) {
        // Calling this again replaces the repo. The previous repo is not stopped here, so call
        // releaseRepo first.
        repo = ImRepo.getInstance(
            GlobalContext.getAppContext(),
            repoId,
            "2.5.00"
        )
        // conversations is rebound to the new repo's data, so observers of the old LiveData stop
        // getting updates.
        conversations = repo?.observeConversations()
        repo?.startObserving()
        updateCacheStrategy.setRepo(repo)
    }

    fun deleteMessageRecord(conversationId: Int) {
        if (isRepoMissing) return
        repo?.clearMessages(conversationId.toString())
    }

    fun deleteConversationsByType(conversationType: Int) {
        if (isRepoMissing) return
        repo?.removeNoReplyConversations(conversationType)
    }

    /**
     * Stops the observers on the database and drops the repo
     */
    fun releaseRepo() {
        // conversations still points at the old repo's LiveData after this, so findConversation
        // can return stale entries.
        repo?.stopObserving()
        repo = null
    }

    /**
     * Find a conversation in the cached conversation list
     */
    fun findConversation(conversationKey: String) :ConversationEntity? {
        return conversations?.value?.find { it.conversationKey == conversationKey }
    }

    /**
     * Get unread count of specific types
     */
    fun getUnreadCount(vararg conversationType: ConversationContactType): LiveData<Int> {
        val types : List<Int> = conversationType.map { it.value }
        return conversations?.map { list ->
             list.filter { types.contains(it.conversationType) }.sumBy { it.unread }
        } ?: MutableLiveData(0)
    }

    /**
     * Refresh conversations and return the local conversations of the given [type]
     */
    fun getConversations(
        type: Int = 1,
        callback: ((StrategyStatus) -> Unit)? = null
    ): LiveData<List<ConversationEntity>> {
        // The refresh runs before the local list is returned, so the LiveData may emit the old
        // list first and then the refreshed one.
        refreshConversations(callback)
        // 1: all conversations, 2: replied, 3: unanswered
        return when (type) {
            1 -> repo?.observeConversations()

            2 -> repo?.getRepliedConversations()

            3 -> repo?.getUnansweredConversations()

            else -> null
        }.also { conversations = it } ?: MutableLiveData(emptyList())
    }

    /**
     * Refresh conversations and return all local conversations
     */
    fun getAllConversations(callback: ((StrategyStatus) -> Unit)? = null): LiveData<List<ConversationEntity>> {
        refreshConversations(callback)
        return repo
            ?.observeConversations()
            ?: MutableLiveData(emptyList())
    }

    /**
     * Delete a conversation by [ConversationEntity.conversationKey]
     */
    fun deleteConversation(conversationId: Int) {
        deleteConversationByKey(conversationId.toString())
    }

    /**
     * Delete a conversation by conversationKey
     */
    fun deleteConversationByKey(conversationKey: String) {
        if (isRepoMissing) return
        repo?.removeConversation(conversationKey)
    }

    /**
     * Delete a message by [msgId]
     */
    fun deleteMessage(msgId: Long) {
        if (isRepoMissing) return
        repo?.removeMessage(msgId)
    }

    fun enqueueRequest(request: () -> Job) {
        requestQueue.addRequest(request)
    }

    fun syncConversations(callback: ((StrategyStatus) -> Unit)?) {
        if (isRepoMissing) return
        repo?.also { conversationStrategy.execute(it, 0, callback) }
    }

    fun getConversationList(): LiveData<List<ConversationEntity>>? {
        // An identity map that gives callers a separate LiveData, so they cannot be handed the
        // repo's object directly.
        return conversations?.map { work -> work }
    }

    fun getMessage(messageId: Long): MessageEntity? {
        if (isRepoMissing) return null
        return repo?.findMessage(messageId)
    }

    /**
     * Marks the conversation as read and loads the first page before returning, so the returned
     * strategy already has data loaded.
     */
    fun createMessageStrategy(conversationId: Int): MessageStrategy? {
        if (isRepoMissing) return null
        return repo?.let {
            MessageStrategy(
                conversationId,
                it
            )
        }?.apply {
            readConversationById(conversationId)
            loadFirst()
        }
    }

    /**
     * Sync the conversation of [conversationId]
     *
     * @param callback receives the sync status
     */
    fun syncMessages(
        conversationId: Long,
        callback: ((StrategyStatus) -> Unit)?
    ) {
        if (isRepoMissing) return
        repo?.let {
            conversationStrategy.updateConversationWithVersion(
                it,
                conversationId,
                callback
            )
        }
    }

    /**
     * Get latest conversations into [repo], you can observe them on [ImCenter.conversations].
     *
     * @param callback receives the sync status
     * @see [ConversationStrategy.executeLatest]
     */
    fun refreshConversations(callback: ((StrategyStatus) -> Unit)?) {
        if (isRepoMissing) return
        repo?.also { conversationStrategy.executeLatest(it, callback) }
    }

    /**
     * Clear local cache from db
     *
     */
    fun clearRepoCache(){
        if (isRepoMissing) return
        repo?.removeAllConversations()
    }

    fun removeConversationsWhere(updateBlock: ConversationEntity.() -> Boolean) {
        if (isRepoMissing) return
        // Conversations matching the block are passed to addConversations, which writes them back
        // rather than deleting them.
        repo?.also { imRepo ->
            imRepo.addConversations(
                *imRepo
                    .getConversations()
                    .filter { updateBlock.invoke(it) }
                    .toTypedArray()
            )
        }
    }

    /**
     * @param updateBlock if block returns true, the updated conversation is written to the cache
     */
    fun updateConversationById(
        conversationId: Int,
        newLocalConversationGen: (() -> ConversationEntity?)? = null,
        updateBlock: ConversationEntity.() -> Boolean) {
        updateConversationCache(
            conversationId.toString(),
            newLocalConversationGen,
            updateBlock
        )
    }
}
