/*
 * Holds conversation updates in memory and writes them to the repository in batches, each entry no
 * sooner than 500 ms after its last update. updateConversation stamps the due time, stores the
 * entity under the object's monitor and starts a one-second ticker loop on a single-thread
 * dispatcher. Each tick calls flush, which writes the due entries and removes them from the cache.
 * Reads check the cache before the repository, so pending edits win. After several idle ticks the
 * loop stops itself, and the next update restarts it.
 */
package com.galleza.moca.strategy

import app.autotrack.log.Logger
import com.galleza.moca.formatLog
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.repo.ImRepo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @description :  聊天消息缓存策略
 * 本地缓存收到的 会话 数据，减缓 DB 写入频率
 */
class ConversationUpdateCacheStrategy {
    /**
     * Access order (third argument true): reads and re-puts move a key to the end, so flush scans
     * the least recently touched entries first.
     */
    private val cache = LinkedHashMap<String, ConversationEntity>(
        16, 0.75f, true
    )
    private var repo: ImRepo? = null

    private val tickChannel = ticker(1000, 0)
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private var tickRunning = AtomicBoolean(false)
    private var tickRetries = 0

    private val updateTimesMap = HashMap<String, Int>()
    private val logString = StringBuilder()

    @Synchronized
    private fun flush() {
        Logger.d(formatLog("ConversationUpdateCacheStrategy flush2DB"))
        logString.clear()
        logString.append("ConversationUpdateCacheStrategy ")
        val repo = repo
        if (!cache.isEmpty() && repo != null) {
            val current = System.currentTimeMillis()
            val targets = mutableListOf<ConversationEntity>()
            for (info in cache.values) {
                // The scan stops at the first entry that is not yet due, so due entries behind it
                // wait for a later tick.
                if (info.dbUpdateTimestamp <= current) {
                    targets += info
                } else {
                    break
                }
            }
            if (targets.isNotEmpty()) {
                repo.addConversations(*targets.toTypedArray())
                updateTimesMap.forEach {
                    logString.append("(key:${it.key}, times: ${it.value}),")
                }
                Logger.d(formatLog(logString.toString()))
                targets.forEach {
                    cache.remove(it.conversationKey)
                    updateTimesMap.remove(it.conversationKey)
                }
            }
        } else {
            // An empty cache or a missing repo counts as an idle tick. Starting from 0 retries,
            // the fourth idle tick in a row clears tickRunning, and the loop exits after this
            // flush.
            if (tickRetries >= 3) {
                tickRunning.set(false)
                tickRetries = 0
            } else {
                tickRetries++
            }
        }
    }

    private fun startTick() {
        if (tickRunning.get()) {
            return
        }
        tickRunning.set(true)
        GlobalScope.launch(dispatcher) {
            while (tickRunning.get()) {
                tickChannel.receive()
                flush()
            }
        }
    }

    fun getConversation(conversationKey: String) =
        peekCached(conversationKey) ?: repo?.findConversation(conversationKey)

    @Synchronized
    private fun peekCached(conversationKey: String): ConversationEntity? {
        return cache[conversationKey]
    }

    fun updateConversation(conversationEntity: ConversationEntity) {
        Logger.d(formatLog("ConversationUpdateCacheStrategy : ${conversationEntity.conversationKey}"))
        // 延迟 500ms 写入 DB
        conversationEntity.dbUpdateTimestamp = if (conversationEntity.dbUpdateTimestamp == 0L) {
            System.currentTimeMillis() + 500
        } else {
            conversationEntity.dbUpdateTimestamp + 500
        }
        synchronized(this) {
            cache[conversationEntity.conversationKey] = conversationEntity
            updateTimesMap[conversationEntity.conversationKey] = (updateTimesMap[conversationEntity.conversationKey] ?: 0).let {
                it + 1
            }
        }
        startTick()
    }

    fun setRepo(repo: ImRepo?) {
        this.repo = repo
    }
}
