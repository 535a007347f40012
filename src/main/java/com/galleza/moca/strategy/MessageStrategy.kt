/*
 * Keeps the message list of one conversation, keyed by userId, and publishes it as network
 * messages merged in time order with messages created on this device that are unsent or failed.
 * Repository updates (first 20 beans) and fetched pages passed through mergeMessage both go into
 * messageWorker. Its subscriber posts the raw list to messageLiveData and the merged list to
 * strategyLiveData. Local messages are saved as one cache record whose messageId is the negated
 * userId, and that record is read back only on the first repository emission. An instance is
 * listed in the companion map while strategyLiveData has observers, which lets getInstance and
 * reload find it.
 */
package com.galleza.moca.strategy

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.home.ImCenter
import app.home.StrategyController as BaseStrategy
import app.im.data.MessageManager
import com.cynorex.message.repo.ImRepo as MessageRepository
import com.galleza.moca.StrategyStatus
import com.galleza.moca.logText
import com.galleza.moca.bean.IMImageContent
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.IMVoiceContent
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageStatus
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.http.MessageFetchType
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.objectbox.util.toJson
import com.google.gson.reflect.TypeToken
import com.cynorex.message.entity.MessageEntity
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.network.http.DefaultSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.Subject
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * repo is handed to the base class, and loadFirst, updateFirst and updateHistory later reach it as
 * repo. The init block starts two subscriptions as soon as the object is built, so the strategy
 * receives data before any UI observes it.
 */
class MessageStrategy(
    val userId: Int, repo: MessageRepository
) : BaseStrategy(repo) {
    companion object {
        /**
         * Filled and cleared only by strategyLiveData's onActive/onInactive and by release. A user
         * whose screen is not observing maps to null, or has no entry at all.
         */
        private val instances = SparseArray<MessageStrategy?>()

        // 按用户拉取消息，返回一个启动拉取任务的函数
        private val messageRequest: (
            Int,
            MessageRepository,
            Long,
            MessageFetchType,
            ((StrategyStatus) -> Unit)?,
            (List<MessageBean>) -> Unit
        ) -> () -> Job = MessageRequestFactory

        /**
         * Returns null when no strategy is registered or its slot was cleared, so callers must
         * handle null.
         */
        fun getInstance(userId: Int): MessageStrategy? = instances[userId]

        /**
         * If a strategy is live, only its first page is refreshed. Otherwise the whole
         * conversation list is refreshed instead. The elvis only applies when getInstance is null,
         * because updateFirst returns Unit.
         */
        fun reload(userId: Int) {
            getInstance(userId)?.let {
                it.updateFirst(null)
            } ?: ImCenter.refreshConversations(null)
        }

        // 创建一条info card，使程序可以展示
        fun createInfoCard(senderUserId: Int): MessageBean {
            // versionId 1 matches the value getVersionId filters out, so the card never shifts the
            // version range used for fetching. The card is not added to any list here.
            val card = MessageBean()
            card.type = MessageType.INFO_CARD.value
            card.userId = UserManager.ins().uid
            card.senderUserId = senderUserId
            card.sortKey = 1
            card.isSender = 0
            card.versionId = 1
            card.msgId = 1

            // 构建一条空的 MessageContent
            card.content = "{}"
            return card
        }
    }
    /**
     * All three callbacks are held by SoftReference, so the getters may return null after a set if
     * the referent was collected. A caller that needs a callback must keep its own strong
     * reference.
     */
    private var listCallback: SoftReference<((List<MessageBean>) -> Unit)?>? = null
    private var mergeCallback: SoftReference<((MessageMergeType, List<MessageBean>) -> Unit)?>? = null
    private var sendCallback: SoftReference<((ApiV2MessageSendBean?) -> Unit)?>? = null
    /**
     * Derived on every read from the last merged list, so it includes failed local images. It is
     * empty before the first post.
     */
    val imageMessages: List<MessageBean>
        get() = strategyLiveData.value?.filter {
            it.isImage
        } ?: emptyList()

    /**
     * LiveData calls onInactive when the active observer count reaches zero. The map entry is
     * cleared only if no observers remain at all, inactive ones included.
     */
    val strategyLiveData: MutableLiveData<List<MessageBean>> = object : MutableLiveData<List<MessageBean>>() {
        override fun onActive() {
            super.onActive()
            instances.put(userId, this@MessageStrategy)
        }

        override fun onInactive() {
            super.onInactive()
            if (!hasObservers()) {
                instances.put(userId, null)
            }
        }
    }
    /**
     * A BehaviorSubject keeps the last list, so a late subscriber gets it. Every onNext, including
     * a re-emit of messageLiveData.value after a local change, runs the full merge again.
     */
    val messageWorker: Subject<List<MessageBean>, List<MessageBean>> by lazy {
        BehaviorSubject.create<List<MessageBean>>()
    }

    /**
     * Holds only the network list as it was last emitted, without local messages. getVersionId and
     * the re-emit calls read from it.
     */
    val messageLiveData = MutableLiveData<List<MessageBean>>()
    /**
     * Written from several threads, the IO send coroutines and the computation merge, which is why
     * a copy-on-write list is used. It is replaced wholesale once when the cache record is first
     * loaded.
     */
    internal var localMessages: CopyOnWriteArrayList<MessageBean> = CopyOnWriteArrayList()

    /**
     * Membership relies on MessageBean equality. A message stays here until its resend callback
     * runs, and any further resend of it is ignored until then.
     */
    private val pendingResends = hashSetOf<MessageBean>()
    /**
     * Set before a history request is queued and cleared by either of its callbacks, so only one
     * backward fetch is in flight at a time.
     */
    private var historyLoading = false
    private var localLoaded = false

    init {
        // 把网络消息与本地未发送成功的消息按创建时间合并
        messageWorker.onBackpressureBuffer().observeOn(Schedulers.computation()).doOnNext { messageList: List<MessageBean> ->
            messageLiveData.postValue(messageList)
            // Each pair records the index in the filtered, sorted network list before which a
            // local message must go.
            val insertList = ArrayList<Pair<Int, MessageBean>>()
            // The list is snapshotted and sorted by createTime (seconds), and polled from the
            // front. Local messages therefore go in oldest first.
            val localList = LinkedList(localMessages.toList().filterNotNull().sortedBy { it.createTime })
            var local: MessageBean? = localList.poll()
            // headerFlag is true when a bean is more than 300 seconds after the previous item.
            // Starting at 0, the first item gets a header for any createTime over 300.
            var lastTime = 0
            // Example: network beans at 100 and 500 with a local one at 200. At index 1 the local
            // fits between 100 and 500, so (1, local) is recorded and lastTime becomes 200. The
            // bean at 500 then gets 500-200=300, which is not over 300, so no header.
            val mergedList = messageList.filter {
                !it.isDel
            }.sortedBy { it.createTime }.mapIndexed { index, bean ->
                while (local != null && local.createTime > lastTime && local.createTime < bean.createTime) {
                    insertList.add(index to local)
                    bean.headerFlag = bean.createTime - local.createTime > 300
                    lastTime = local.createTime
                    local = localList.poll()
                }
                bean.headerFlag = bean.createTime - lastTime > 300
                lastTime = bean.createTime
                bean
            }.toMutableList()
            // The local message that stopped the while loop was already polled. Pushing it back to
            // the front keeps it ahead of later ones in the tail.
            local?.let { localList.push(it) }
            if (localList.isNotEmpty()) {
                localList.forEach {
                    it.headerFlag = it.createTime - lastTime > 300
                    lastTime = it.createTime
                }
                // Locals newer than every network message go after the last network bean, with
                // their own header flags.
                mergedList.addAll(localList)
            }
            if (insertList.isNotEmpty()) {
                // Inserting from the highest index down keeps the earlier recorded indices valid.
                // Two locals recorded at the same index come out in their original order: L2 is
                // inserted at 2, then L1 at 2, giving L1, L2, bean.
                insertList.asReversed().forEach { (index, message) ->
                    mergedList.add(index, message)
                }
            }
            // postValue is needed because this runs on a computation thread.
            strategyLiveData.postValue(mergedList)
        }.subscribe(DefaultSubscriber<List<MessageBean>>("message strategy error."))

        // 本地缓存的消息单独存放，不进入网络消息列表
        val entities = repo.observeMessages(userId.toString()).map { entityList ->
            val localEntity = entityList.firstOrNull { it.messageId == -userId.toLong() }
            // The cache record is found by position-independent search on the negated userId, the
            // id that saveLocalMessage writes.
            if (localEntity != null && !localLoaded) {
                val list = getGson().fromJson<List<MessageBean>>(
                    localEntity.rawString, object : TypeToken<List<MessageBean>>() {}.type
                ).filterNotNull()
                list.forEach {
                    // A message saved while it was still sending is shown as failed after loading,
                    // so it can be resent.
                    if (it.messageStatus == MessageStatus.LOCAL_SENDING.ordinal) {
                        it.messageStatus = MessageStatus.LOCAL_FAIL.ordinal
                    }
                }
                // Replacing the list here means messages created before the first emission are
                // dropped from localMessages.
                localMessages = CopyOnWriteArrayList(list)
            }
            // Only the first emission's cache record is read; later ones hold what localMessages
            // itself saved.
            localLoaded = true
            // The cache record is left out wherever it stands (a conversation refresh after a send
            // can put it behind the fetched page).
            entityList.filter { it.messageId != -userId.toLong() }
        }
        // Each remaining entity's rawString is parsed as one MessageBean. A parse exception here
        // propagates out of the LiveData map.
        val messages = entities.map { entityList ->
            entityList.map { getGson().fromJson(it.rawString, MessageBean::class.java) }
        }
        // observeForever keeps this strategy subscribed regardless of UI lifecycle. Only the first
        // 20 parsed beans reach the list callback and the merge.
        messages.observeForever { repoList ->
            val list = repoList.take(20)
            getListCallback()?.invoke(list)
            messageWorker.onNext(list)
        }
    }

    /**
     * Returns null when no callback is set, it was set to null, or the soft referent was
     * collected.
     */
    fun getMergeCallback(): ((MessageMergeType, List<MessageBean>) -> Unit)? {
        return mergeCallback?.let {
            it.get()
        }
    }

    fun getSendCallback(): ((ApiV2MessageSendBean?) -> Unit)? {
        return sendCallback?.let {
            it.get()
        }
    }

    fun getListCallback(): ((List<MessageBean>) -> Unit)? {
        return listCallback?.let {
            it.get()
        }
    }

    /**
     * A null listener is still wrapped, so getListCallback returns null through get().
     */
    fun setListCallback(listener: ((List<MessageBean>) -> Unit)?) {
        listCallback = SoftReference(listener)
    }

    fun setMergeCallback(listener: ((MessageMergeType, List<MessageBean>) -> Unit)?) {
        mergeCallback = SoftReference(listener)
    }

    fun setSendCallback(listener: ((ApiV2MessageSendBean?) -> Unit)?) {
        sendCallback = SoftReference(listener)
    }

    /**
     * Each callback is dropped three ways in turn: replaced by a null wrapper, its reference
     * cleared, then the field nulled. The map slot is cleared even if observers remain.
     */
    fun release() {
        setMergeCallback(null)
        mergeCallback?.clear()
        mergeCallback = null

        setListCallback(null)
        listCallback?.clear()
        listCallback = null

        setSendCallback(null)
        sendCallback?.clear()
        sendCallback = null

        instances.put(userId, null)
    }

    /**
     * 清空聊天记录
     */
    fun cleanMessages() {
        Logger.info(logText("MessageStrategy cleanMessages"))
        ImCenter.enqueueRequest(CleanMessagesRequest(this))
    }

    /**
     * 设置为已读
     */
    fun readMessage(message: MessageBean) {
        Logger.info(logText("MessageStrategy readMessage content: ${message.content}"))
        // The non-null assertion makes the queued lambda throw if readMessageRequest returns null.
        ImCenter.enqueueRequest { readMessageRequest(message)!! }
    }

    /**
     * 删除聊天记录
     */
    fun delMessage(message: MessageBean) {
        Logger.info(logText("MessageStrategy delMessage content: ${message.content}"))
        // A local message exists only on the device. Removing it, re-emitting the last network
        // list, and saving the cache is the whole delete, with no server call.
        if (localMessages.remove(message)) {
            messageWorker.onNext(messageLiveData.value ?: emptyList())
            saveLocalMessage()
        } else {
            // A negative msgId that is not in localMessages has nothing to delete on the server,
            // so it is dropped silently.
            if (message.msgId < 0L) return
            ImCenter.enqueueRequest(DelMessageRequest(this, message))
        }
    }

    fun createMessage(type: MessageType, content: IMMessageContent, sending: Boolean): MessageBean {
        // Seconds, matching the 300-second header gap used in the merge.
        val now = (System.currentTimeMillis() / 1000).toInt()

        val senderUserId = UserManager.ins().uid
        val status = if (sending) MessageStatus.LOCAL_SENDING else MessageStatus.LOCAL_FAIL
        // The negated millisecond clock gives a value below zero and different per millisecond.
        // The same `now` is passed twice.
        val message = MessageBean(
            senderUserId,
            userId,
            userId,
            -System.currentTimeMillis(),
            type.value,
            1,
            toJson(content),
            now,
            now,
            status.ordinal
        )
        // Adding, re-emitting and saving in this order shows the message at once and persists it
        // before any send completes.
        localMessages.add(message)
        messageWorker.onNext(messageLiveData.value ?: emptyList())
        saveLocalMessage()
        return message
    }

    fun saveLocalMessage() {
        // 本地消息以负的用户 id 存为一条缓存记录
        val entity = MessageEntity()
        // Both ids are the negated userId, which is what init searches for and filters out of the
        // fetched list.
        entity.messageId = -userId.toLong()
        entity.versionId = -userId.toLong()
        entity.rawString = toJson(localMessages.toList())
        // Serialised from a snapshot of localMessages at call time. The write goes through the
        // two-argument saveLocalMessage inside the conversation update block.
        ImCenter.updateConversationById(userId) { saveLocalMessage(this, entity) }
    }

    /**
     * 发送文本消息
     */
    fun sendText(content: String, sendCallback: ((ApiV2MessageSendBean?) -> Unit)? = null) {
        sendMessage(MessageType.TEXT, sendCallback) {
            MessageManager.buildTextContent(content)
        }
    }

    /**
     * 发送图片
     */
    fun sendImage(path: String, sendCallback: ((ApiV2MessageSendBean?) -> Unit)?) {
        sendMessage(MessageType.IMAGE, sendCallback) {
            MessageManager.uploadImage(userId, path)
        }
    }

    /**
     * 通过链接发送图片
     */
    fun sendImageUrl(url: String, sendCallback: ((ApiV2MessageSendBean?) -> Unit)? = null) {
        sendMessage(MessageType.IMAGE, sendCallback) {
            MessageManager.buildImageContent(url)
        }
    }

    /**
     * 发送幸运球的语音消息
     * @param seconds 必须要填写
     */
    fun sendLuckyBallVoice(
        path: String,
        seconds: Int,
        sendCallback: ((ApiV2MessageSendBean?) -> Unit)?
    ) {
        sendMessage(MessageType.LUCKY_BALL_VOICE, sendCallback) {
            MessageManager.uploadVoice(path, seconds, null)
        }
    }

    /**
     * 发送语音消息
     */
    fun sendVoice(
        path: String,
        seconds: Int,
        sendCallback: ((ApiV2MessageSendBean?) -> Unit)? = null,
        resultProgress: ((
            totalBytes: Long, readBytes: Long, percent: Float, speed: Long
        ) -> Unit)? = null
    ) {
        sendMessage(MessageType.VOICE, sendCallback) {
            MessageManager.uploadVoice(path, seconds, resultProgress)
        }
    }

    /**
     * 通过链接发送语音消息
     */
    fun sendVoiceByUrl(
        url: String,
        seconds: Int,
        sendCallback: ((ApiV2MessageSendBean?) -> Unit)?
    ) {
        sendMessage(MessageType.VOICE, sendCallback) {
            MessageManager.buildVoiceContent(url, seconds)
        }
    }

    /**
     * 发送某种类型消息
     */
    fun sendMessage(
        type: MessageType,
        sendCallback: ((ApiV2MessageSendBean?) -> Unit)?,
        beforeSend: () -> Pair<Boolean, IMMessageContent?>
    ) {
        // Only gender 1 takes the male path. A missing user or any other value takes the female
        // path.
        val entity: UserModelEntity? = UserModelRepositoryGlue.getCurrentGlue().getUser()
        if (entity != null && entity.gender == 1) {
            maleSendMessage(type, sendCallback, beforeSend)
        } else {
            femaleSendMessage(type, sendCallback, beforeSend)
        }
    }

    fun femaleSendMessage(
        type: MessageType,
        sendCallback: ((ApiV2MessageSendBean?) -> Unit)?,
        beforeSend: () -> Pair<Boolean, IMMessageContent?>
    ) {
        // beforeSend may upload files, so it runs on the IO dispatcher instead of the caller's
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            // A null content aborts without a trace. A prepared flag of false keeps the message as
            // LOCAL_FAIL and does not send it. The send action drops the local copy once the
            // server takes it and loads the first page again.
            val (prepared, content) = beforeSend()
            if (content == null) return@launch
            FemaleSendMessageAction(this@MessageStrategy, { prepared to content }, type, sendCallback).invoke(this)
        }
    }

    fun maleSendMessage(
        type: MessageType,
        sendCallback: ((ApiV2MessageSendBean?) -> Unit)?,
        beforeSend: () -> Pair<Boolean, IMMessageContent?>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Same preparation and null abort as the female path. The send itself is handed to the
            // three-argument maleSendMessage.
            val (prepared, content) = beforeSend()
            if (content == null) return@launch
            maleSendMessage({ prepared to content }, type, sendCallback)
        }
    }

    /**
     * 合并消息
     */
    fun mergeMessage(mergeType: MessageMergeType, netList: List<MessageBean>) {
        // Reads messageLiveData.value from a background thread. Merges run as separate coroutines,
        // so two close together may each start from the same base list.
        GlobalScope.launch(Dispatchers.Default) {
            val list = messageLiveData.value?.toList() ?: emptyList()
            val mergedList = list.toMutableList()
            // A message with a known msgId replaces the old one and moves to the end. Order does
            // not matter here because the worker sorts by createTime.
            netList.forEach { message ->
                val old = mergedList.firstOrNull { it.msgId == message.msgId }
                if (old != null) {
                    mergedList.remove(old)
                }
                mergedList.add(message)
            }
            // The version is read before mergedList is emitted, so it is the maximum of the
            // previous network list.
            getMergeCallback()?.let { callback ->
                val versionId = getVersionId(true)
                // Example: the previous list holds versions 5 and 6, and the net list holds 6 and
                // 7. Only the version 7 message reaches the callback. If nothing is newer, the
                // callback is not called.
                val newList = netList.filter { it.versionId > versionId }
                if (newList.isNotEmpty()) {
                    callback(mergeType, newList)
                }
            }
            // messageLiveData is updated by the worker, not here, so getVersionId sees the new
            // list only after this emission is processed.
            messageWorker.onNext(mergedList)
        }
    }

    fun resendMessage(message: MessageBean, sendCallback: ((ApiV2MessageSendBean?) -> Unit)? = null) {

        Logger.info(logText("MessageStrategy resendMessage content: ${message.content}"))
        // Blocks a second tap while the first resend is pending. The wrapped callback below
        // removes the message again.
        if (pendingResends.contains(message)) return
        pendingResends.add(message)
        // The old failed copy is removed before sending. If it is missing, only an error is logged
        // and the resend continues.
        if (!localMessages.remove(message)) {
            Logger.error(logText("MessageStrategy localMessageList does not has resendMessage"))
        }
        // The caller's callback runs first, then the pending mark is cleared, so the message can
        // be resent again after any result.
        val callback: (ApiV2MessageSendBean?) -> Unit = {
            sendCallback?.invoke(it)
            pendingResends.remove(message)
        }

        val messageContent = try {
            getGson().fromJson(
                message.content, IMMessageContent::class.java
            )
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) Logger.error(e.toString())
            null
        }
        if (messageContent == null) {
            Logger.error(logText("resendMessage content can not serialization content: $messageContent"))
        }
        // The tips, highlight and links left by onSendFail are cleared so the earlier failure tip
        // is not sent again.
        messageContent?.apply {
            tips = ""
            highlight = emptyArray()
            links = emptyArray()
        }
        // 已上传过的资源直接复用，否则重新上传本地文件
        when (message.type) {
            // A blank url means the image was never uploaded, so the local file is uploaded again.
            // An existing url is reused with prepared set to true.
            MessageType.IMAGE.value -> {
                val imageContent: IMImageContent? = messageContent?.image_content
                if (imageContent?.url.isNullOrBlank()) {
                    sendImage(imageContent?.localUrl ?: "", callback)
                } else {
                    sendMessage(MessageType.IMAGE, callback) { true to messageContent }
                }
            }

            MessageType.VOICE.value -> {
                val audioContent: IMVoiceContent? = messageContent?.audio_content
                if (audioContent?.url.isNullOrBlank()) {
                    sendVoice(audioContent?.localUrl ?: "", audioContent?.duration ?: 0, callback)
                } else {
                    sendMessage(MessageType.VOICE, callback) { true to messageContent }
                }
            }

            MessageType.LUCKY_BALL_VOICE.value -> {
                val audioContent: IMVoiceContent? = messageContent?.audio_content
                if (audioContent?.url.isNullOrBlank()) {
                    sendLuckyBallVoice(audioContent?.localUrl ?: "", audioContent?.duration ?: 0, callback)
                } else {
                    sendMessage(MessageType.LUCKY_BALL_VOICE, callback) { true to messageContent }
                }
            }
            else -> sendMessage(MessageType.TEXT, callback) { true to messageContent }
        }
    }

    /**
     * 加载第一页消息
     */
    fun loadFirst() {

        Logger.info(logText("MessageStrategy loadFirst userId: $userId"))
        // Version 0 with FORWORD asks for the newest page from the start. The result is merged as
        // FIRST.
        ImCenter.enqueueRequest(messageRequest(userId, repo, 0L, MessageFetchType.FORWORD, null) {
            mergeMessage(MessageMergeType.FIRST, it)
        })
    }

    /**
     * 更新第一页消息
     */
    override fun updateFirst(completion: ((StrategyStatus) -> Unit)?) {
        Logger.info(logText("MessageStrategy updateFirst userId: $userId"))
        // Starts from the highest known network version. With no loaded messages getVersionId
        // returns 0, the same start as loadFirst.
        ImCenter.enqueueRequest(
            messageRequest(userId, repo, getVersionId(true), MessageFetchType.FORWORD, completion) {
                mergeMessage(MessageMergeType.UPDATE, it)
            })
    }

    /**
     * 更新历史消息
     */
    override fun updateHistory(strategyCallback: ((StrategyStatus) -> Unit)?) {
        Logger.info(logText("MessageStrategy updateHistory userId: $userId, $historyLoading"))
        // A second history call while one is loading is ignored, and its callback is never called.
        if (historyLoading) {
            return
        }

        historyLoading = true
        // Starts from the lowest known version and fetches BACKWORD. Both the status and the data
        // callbacks clear historyLoading, whichever runs.
        ImCenter.enqueueRequest(
            messageRequest(userId, repo, getVersionId(false), MessageFetchType.BACKWORD, {
                historyLoading = false
                strategyCallback?.invoke(it)
            }) {
                historyLoading = false
                mergeMessage(MessageMergeType.HISTORY, it)
            })
    }

    fun updateVideoCommentStatus(messageBean: MessageBean) {
        // The beans are changed in place, so the same objects in the merged list change too.
        messageLiveData.value?.forEach { localMsg ->
            if (localMsg.msgId == messageBean.msgId) {
                localMsg.videoCommentStatus = messageBean.videoCommentStatus
            }
        }
        // LiveData必须触发post才能生效
        messageLiveData.postValue(messageLiveData.value)
        // The re-emit makes the worker post a fresh merged list to strategyLiveData.
        messageWorker.onNext(messageLiveData.value ?: emptyList())
    }

    fun onSendFail(
        sendBean: ApiV2MessageSendBean?, content: IMMessageContent, message: MessageBean
    ) {
        Logger.info(logText("MessageStrategy message send fail,code:${sendBean?.errorCode} msg:${sendBean?.errorMsg}"))

        // Used when there is no response or its errorMsg is null or blank.
        val defaultTips = "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e"
        if (sendBean == null) {
            content.tips = defaultTips
        } else {
            val errorMsg = sendBean.errorMsg ?: ""
            content.tips = if (!errorMsg.isBlank()) errorMsg else defaultTips
        }

        // The failed message is replaced by a copy carrying the new tips and LOCAL_FAIL status.
        // Removal matches by MessageBean equality, so it must be the same message the send started
        // with.
        localMessages.remove(message)
        localMessages.add(message.copy(content = toJson(content),
            messageStatus = MessageStatus.LOCAL_FAIL.ordinal))
        saveLocalMessage()
        messageWorker.onNext(messageLiveData.value ?: emptyList())
    }

    /**
     * 版本号
     * @param edge true 取最大版本号，false 取最小版本号
     */
    fun getVersionId(edge: Boolean): Long {
        // Entries with versionId 1 are skipped, and an empty or missing list gives 0. Example:
        // versions 1, 8 and 12 give 12 for edge=true and 8 for edge=false. Local messages do not
        // take part, since messageLiveData holds only the network list.
        return messageLiveData.value?.let {
            it.filter { data ->
                data.versionId != 1L
            }.let { list ->
                if (edge) list.maxByOrNull { data ->
                    data.versionId
                }
                else list.minByOrNull { data ->
                    data.versionId
                }
            }.let { msg ->
                msg?.versionId
            }
        } ?: 0
    }

}
