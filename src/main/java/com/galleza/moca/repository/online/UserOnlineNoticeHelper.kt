/*
 * Polls a recently-logged-in-users endpoint every 60 seconds on a dedicated handler thread and
 * keeps each non-empty group of returned users as a timestamped chunk in its own ObjectBox store.
 * It signals observers through two LiveData fields. start() checks login, gender and a config
 * switch before posting the polling runnable, and getRecentlyOnlineUsers() schedules the next poll
 * itself after every request. onGetList() filters each response and persists it on an IO thread,
 * and getLocalOnlineUsers() pages the stored chunks back into display models. Sets of batch hello
 * and click keys are mirrored to MMKV, reloaded in init() and cleared with the stored chunks on
 * logout.
 */
package com.galleza.moca.repository.online

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.date.RelativeDateFormatter
import app.handler.ThreadHandlers
import app.intimacy.RecentlyLoginUsersApi
import app.repository.model.ObjectBoxModel
import com.galleza.moca.AppConfigManager
import com.galleza.moca.R
import com.galleza.moca.online.ApiRecentlyLoginUsersResponse
import com.galleza.moca.online.OnlineUserModel
import com.galleza.moca.repository.entity.OnlineNoticeChunkEntity
import com.galleza.moca.repository.entity.OnlineNoticeChunkEntity_
import com.galleza.moca.repository.entity.OnlineNoticeUserEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.utils.runOnIO
import com.galleza.moca.util.getStringFromContext
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import io.objectbox.exception.DbException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

@Suppress("MemberVisibilityCanBePrivate")
object UserOnlineNoticeHelper : AppModule() {
    private val objectBox: BoxStore
    private var chunkBox: Box<OnlineNoticeChunkEntity>? = null
    /**
     * Returns chunkBox when it is set; otherwise asks the store for the chunk box on every access.
     */
    private val chunkBoxLazy: Box<OnlineNoticeChunkEntity>
        get() = chunkBox ?: objectBox.boxFor(OnlineNoticeChunkEntity::class.java)

    private var tip: String

    /**
     * Incremented by updateTip() and zeroed by resetIntimacy(); each change is posted together
     * with the current tip.
     */
    val intimacyCounter = AtomicInteger(0)

    /**
     * Counts chunks added since the last reset, not users; it is raised on an IO thread and zeroed
     * by resetNoticeCount(), onLogout() and the gender-1 path of onGetList().
     */
    var noticeCount = 0

    /**
     * Carries no value: postValue(null) only wakes observers so they re-read noticeCount or the
     * stored chunks.
     */
    val refreshLiveData = MutableLiveData<Void>()
    val intimacyLiveData = MutableLiveData<IntimacyNoticeModel>()

    private val dateFormat = RelativeDateFormatter

    init {
        // A separate store named "online_users", so clearing it on logout does not touch other
        // stores; the object browser is started only in the test environment.
        objectBox = ObjectBoxModel.buildModel()
            .androidContext(GlobalContext.getAppContext())
            .name("online_users")
            .build()

        if (InkeConfig.useTestEnv()) {
            AndroidObjectBrowser(objectBox).start(GlobalContext.getAppContext())
        }
        // The default tip comes from a string resource and is replaced by updateTip().
        tip = R.string.recently_send_say_hello.getStringFromContext(GlobalContext.getAppContext())
    }

    /**
     * timeMills holds curTime exactly as stored (seconds or milliseconds), while time is the
     * formatted relative string.
     */
    data class OnlineChunkUserModel(
        val timeMills: Long,
        val time: String,
        val list: MutableList<OnlineUserModel>
    ) : ProguardKeep

    data class IntimacyNoticeModel(val num: Int = 0, val tip: String = "") : ProguardKeep

    ///////////////////////////////////////////////////////////////////////////
    // 拉取，通知
    ///////////////////////////////////////////////////////////////////////////
    private var lastNoticeTime = 0L
    /**
     * Keeps start() from posting the polling runnable twice; only stop() resets it.
     */
    private var started = false

    private val mHandler by lazy {
        ThreadHandlers.create("recently_login_num")
    }

    private val callback by lazy {
        // A single Runnable instance, so removeCallbacks(callback) can find and cancel the pending
        // poll.
        Runnable { getRecentlyOnlineUsers() }
    }

    /**
     * 最近打招呼
     */
    private val alreadyBatchHelloSet = HashSet<String>()

    fun isBatchHelloSent(key: String) = alreadyBatchHelloSet.contains(key)

    /**
     * 最近点击
     */
    private val alreadyBatchClickSet = HashSet<String>()

    fun isBatchClicked(key: String) = alreadyBatchClickSet.contains(key)

    fun updateTip(tip: String) {
        this.tip = tip
        intimacyLiveData.postValue(
            IntimacyNoticeModel(
                intimacyCounter.incrementAndGet(),
                this.tip
            )
        )
        refreshLiveData.postValue(null)
    }

    private fun onGetList(userData: ApiRecentlyLoginUsersResponse?) {
        if (userData == null) return

        val userModel = UserModelRepositoryGlue.getCurrentGlue().getUser()
        // A gender of 1 zeroes the count, refreshes observers and stops polling, so these users
        // never accumulate chunks.
        if (userModel != null && userModel.gender == 1) { // 男性用户不展示最近登录
            noticeCount = 0
            refreshLiveData.postValue(null)
            stop()
            return
        }

        Logger.debug("test/online notice helper offset=${userData.time - lastNoticeTime}")
        // 60秒间隔
        if (userData.time - lastNoticeTime < 60) return
        // Advanced before the items are inspected, so an accepted response with no users still
        // moves the window forward.
        lastNoticeTime = userData.time

        runOnIO {
            val chunkNoticeList = mutableListOf<OnlineNoticeChunkEntity>()
            var childNum = 0
            userData.items.forEach { items ->
                if (items.isNotEmpty()) {
                    val noticeList = OnlineNoticeChunkEntity()
                    noticeList.curTime = userData.time
                    items.forEach { user ->
                        val subItem = OnlineNoticeUserEntity()
                        subItem.userId = user.id
                        subItem.nick = user.nick
                        subItem.portrait = user.portrait
                        noticeList.userList.add(subItem)
                        childNum++
                    }
                    chunkNoticeList += noticeList
                }
            }
            val num = chunkNoticeList.size
            Logger.debug("test/online notice helper new=$num, childNum=$childNum, time=$lastNoticeTime")
            // With no chunks, neither the count nor observers change.
            if (num == 0) return@runOnIO
            noticeCount += chunkNoticeList.size
            try {
                // All chunks are written in one put; closeThreadResources() releases the reader
                // this IO thread holds on the box.
                chunkBoxLazy.put(chunkNoticeList)
                chunkBoxLazy.closeThreadResources()
            } catch (e: Exception) {
                // ignore db error
            }
            // Posted even when the write above failed, because the catch block swallows the error.
            refreshLiveData.postValue(null)
        }
    }

    fun resetNoticeCount() {
        noticeCount = 0
        refreshLiveData.postValue(null)
    }

    fun markBatchHello(key: String) {
        alreadyBatchHelloSet += key
        saveHelloSet()
    }

    fun markBatchClick(key: String) {
        alreadyBatchClickSet += key
        saveClickSet()
    }

    override fun start() {
        if (started) {
            return
        }
        // 登录成功后，开始轮询最近登录用户
        val loginManager = UserManager.ins()
        if (loginManager.isLoggedIn) {
            // 男性用户不展示最近登录
            val userModel = UserModelRepositoryGlue.getCurrentGlue().getUser()
            if (userModel != null && userModel.gender == 1) {
                Logger.debug("test/online notice is not login or a boy")
                return
            }

            // When the switch is on, polling does not start and started stays false.
            if (AppConfigManager.switch) {
                Logger.info("test/online is 加白 pkg")
                return
            }

            started = true
            Logger.debug("test/online notice helper start")
            // Removing before posting leaves at most one pending copy of the poll.
            mHandler.removeCallbacks(callback)
            mHandler.post(callback)
            runOnIO {
                // Orders by curTime ascending and takes the first chunk, so the seed is the
                // smallest stored curTime, or 0 when the box is empty.
                val qBuild = chunkBoxLazy.query()
                qBuild.order(OnlineNoticeChunkEntity_.curTime)
                lastNoticeTime = qBuild.build().findFirst()?.curTime ?: 0L
            }
        } else {
            Logger.debug("test/online notice is not login or a boy")
        }
    }

    /**
     * Ignores started and queries at once on the caller's thread; because getRecentlyOnlineUsers()
     * reschedules itself, this re-arms the 60-second loop even after stop().
     */
    fun startNow() {
        Logger.debug("test/online notice helper start now")
        mHandler.removeCallbacks(callback)
        mHandler.removeCallbacksAndMessages(null)
        getRecentlyOnlineUsers()
    }

    override fun stop() {
        Logger.debug("test/online notice helper stop")
        mHandler.removeCallbacks(callback)
        // Clearing all callbacks also drops the delayed start() queued by init() if it has not run
        // yet.
        mHandler.removeCallbacksAndMessages(null)
        started = false
    }

    ///////////////////////////////////////////////////////////////////////////
    // Hello，点击Set持久化
    ///////////////////////////////////////////////////////////////////////////
    private const val KEY_ALREADY_BATCH_HELLO_SET = "KEY_ALREADY_BATCH_HELLO_SET"
    private const val KEY_ALREADY_BATCH_CLICK_SET = "KEY_ALREADY_BATCH_CLICK_SET"

    private fun saveClickSet() {
        MMKV.defaultMMKV()
            .encode(KEY_ALREADY_BATCH_CLICK_SET, alreadyBatchClickSet)
    }

    private fun saveHelloSet() {
        MMKV.defaultMMKV()
            .encode(KEY_ALREADY_BATCH_HELLO_SET, alreadyBatchHelloSet)
    }

    override fun init(application: Application) {
        super.init(application)
        // start() runs on the handler thread 5 seconds after init, while the persisted sets are
        // merged in immediately.
        mHandler.postDelayed({
            Logger.debug("test/online notice helper start -- onAppReady")
            start()
        }, 5000L)
        alreadyBatchHelloSet += loadHelloSet()
        alreadyBatchClickSet += loadClickSet()
    }

    override fun onLogout() {
        super.onLogout()
        noticeCount = 0
        stop()
        // The chunk and user boxes are cleared off the caller's thread; a DbException is reported
        // to the crash service and logged instead of being thrown.
        runOnIO {
            try {
                chunkBoxLazy.removeAll()
                objectBox.boxFor(OnlineNoticeUserEntity::class.java).removeAll()
            } catch (e: DbException) {
                CrashReport.postCatchedException(e)
                Logger.error("UserOnlineNoticeHelper : onLogout : removeAll 报错 ${e.message}")
            }
        }

        // Only the in-memory sets are cleared here; the MMKV copies stay until the next
        // markBatchHello() or markBatchClick() overwrites them.
        alreadyBatchClickSet.clear()
        alreadyBatchHelloSet.clear()
    }

    fun resetIntimacy() {
        // Sets the counter to 0 and posts that value with the current tip.
        intimacyCounter.set(0)
        intimacyLiveData.postValue(
            IntimacyNoticeModel(
                intimacyCounter.get(),
                tip
            )
        )
        refreshLiveData.postValue(null)
    }

    fun loadClickSet(): Set<String> {
        // A missing key decodes to null, which becomes an empty set.
        return MMKV.defaultMMKV().decodeStringSet(KEY_ALREADY_BATCH_CLICK_SET) ?: emptySet()
    }

    fun loadHelloSet(): Set<String> {
        return MMKV.defaultMMKV().decodeStringSet(KEY_ALREADY_BATCH_HELLO_SET) ?: emptySet()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 请求
    ///////////////////////////////////////////////////////////////////////////

    fun getLocalOnlineUsers(offset: Long, limit: Long): MutableList<OnlineChunkUserModel> {
        // Pages stored chunks by ascending curTime using offset and limit, eagerly loading each
        // chunk's users; any exception yields an empty or partial list rather than an error.
        val finalOnlineList = mutableListOf<OnlineChunkUserModel>()

        try {
            val queryBuilder = chunkBoxLazy.query()
            queryBuilder.order(OnlineNoticeChunkEntity_.curTime)
            queryBuilder.eager(OnlineNoticeChunkEntity_.userList)
            val result = queryBuilder.build().find(offset, limit)

            // A curTime of 10 digits or fewer is treated as seconds, so 1700000000 becomes
            // 1700000000000 ms before formatting; longer values are used as milliseconds.
            result.forEach {
                val subResult = mutableListOf<OnlineUserModel>()
                it.userList.forEach { sub ->
                    subResult += OnlineUserModel(sub.userId, sub.nick)
                }
                // 秒级时间戳转为毫秒
                val timeStr = if (it.curTime.toString().length <= 10) {
                    it.curTime * 1000
                } else {
                    it.curTime
                }.let {
                    Date(it)
                }.let(dateFormat::formatDate)

                // timeMills receives the unconverted curTime, so it may be in seconds.
                finalOnlineList += OnlineChunkUserModel(it.curTime, timeStr, subResult)
            }

            Logger.debug("test/recently getLocalOnlineUsers:offset=$offset, size=${finalOnlineList.size}")
        } catch (e: Exception) {
            // ignore db error
        }

        return finalOnlineList
    }

    private fun getRecentlyOnlineUsers() {
        Logger.debug("test/online notice helper getRecentlyOnlineUsers start")
        // The request is asynchronous, and onGetList() receives the response data, which may be
        // null.
        RetrofitManager.request(RecentlyLoginUsersApi::class.java, {
            apiRecentlyLoginUsers()
        }, { res ->
            onGetList(res.data)
        })
        // The next poll is scheduled 60 seconds later whatever the response, so polling continues
        // until stop() removes the callback.
        mHandler.postDelayed(callback, 60 * 1000)
    }
}
