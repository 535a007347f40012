/*
 * Tracks which users are online by batching uid lookups into one network call and saving each
 * result through UserOnlineRepository. execute throttles each uid by the time of its last request
 * and adds it to a shared pending set. If no flush is already waiting, it starts one coroutine
 * that sends up to 20 pending uids after a one-second delay. observer emits saved entities for one
 * uid and starts a request when subscribed. requestTimes, pendingUids and flushScheduled are
 * shared by callers and the flush coroutine, hence the concurrent types.
 */
package com.galleza.moca.repository.user.strategy

import android.os.Bundle
import com.galleza.moca.AppConfigManager
import com.galleza.moca.http.ApiUserOnlineBatchBean
import com.galleza.moca.http.ApiUserOnlineBatchParam
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserOnlineEntity
import com.galleza.moca.repository.user.UserOnlineRepository
import com.galleza.moca.repository.utils.runOnIO
import com.cynorex.network.RetrofitManager
import com.tencent.bugly.crashreport.CrashReport
import io.netty.util.internal.ConcurrentSet
import app.api.OnlineBatchApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Observable
import rx.functions.Func1
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class UserOnlineStrategy constructor(private val repository: UserOnlineRepository)
    : ObjectboxStrategy<UserOnlineEntity>() {

    /**
     * Maps each uid to the epoch milliseconds of its latest request, read by the throttle check in
     * execute.
     */
    private val requestTimes = ConcurrentHashMap<Int, Long>()

    private val pendingUids = ConcurrentSet<Int>()
    /**
     * Set while a flush is scheduled, so concurrent execute calls launch at most one flush
     * coroutine between resets.
     */
    private val flushScheduled = AtomicBoolean(false)

    override fun execute(uid: Int, param: Int): Boolean {

        // skip uids requested within the configured interval (seconds)
        if (requestTimes.containsKey(uid)) {
            val lastTime = requestTimes[uid] ?: 0
            // With apiOnlineDuration 30, a uid requested 12000 ms ago is skipped (12000 < 30000),
            // but one requested 31000 ms ago is queued again; a throttled call still returns true.
            if ((System.currentTimeMillis() -  lastTime) < AppConfigManager.apiOnlineDuration * 1000) {
                return true
            }
        }

        if (requestTimes.containsKey(uid)) {
            requestTimes.remove(uid)
        }
        // Stamping before queuing means repeat calls within the window are throttled rather than
        // re-queued.
        requestTimes[uid] = System.currentTimeMillis()

        pendingUids.add(uid)

        // collect uids for one second, then request at most 20 of them in one batch
        if (flushScheduled.compareAndSet(false, true)) {
            GlobalScope.launch(Dispatchers.IO) {
                delay(1000)
                // Reset before taking the snapshot, so an execute arriving while this batch is
                // sent can schedule the next flush.
                flushScheduled.set(false)
                // Of 25 pending uids, 20 are sent here and the other 5 are sent by a following
                // flush.
                val copy = if (pendingUids.size > 20) pendingUids.toList().subList(0, 20) else pendingUids.toList()

                // The set can already be empty when an earlier flush took every uid.
                if (copy.isEmpty()) return@launch

                pendingUids.removeAll(copy)
                // If uids remain, one of them has its timestamp cleared so the throttle lets it
                // through, and re-entering execute schedules another one-second flush for the
                // rest.
                if (pendingUids.isNotEmpty()) {
                    val next = pendingUids.first()
                    requestTimes.remove(next)
                    execute(next, param)
                }

                val api = OnlineBatchApi::class.java
                val call: suspend (OnlineBatchApi) -> ApiUserOnlineBatchBean = { service -> service.fetchOnlineBatch(ApiUserOnlineBatchParam(copy)) }
                val onSuccess: (ApiUserOnlineBatchBean) -> Unit = { result ->
                    runOnIO {
                        try {
                            // Each item's status is stored as the entity message.
                            result.data.toList().forEach { item ->
                                updateOnline(item.userId, item.online, item.status)
                            }
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(e)
                        }
                    }
                }
                // Only responses whose errorCode is 0 reach onSuccess.
                RetrofitManager.request(service = api, call = { call(it) }, success = onSuccess, isSuccess = { errorCode == 0 })
            }
        }

        return true
    }

    override fun observer(uid: Int, other: Bundle): Observable<UserOnlineEntity> {
        // A non-positive uid yields an error observable without touching the repository.
        if (uid <= 0) return Observable.error(Throwable("observer other must not <= 0.$uid"))
        // Every saved entity passes through the repository stream and the filter keeps this uid's;
        // subscribing triggers a request, and error or unsubscribe calls cancel for the uid.
        return repository.observe()
                .filter(UidFilter(uid))
                .doOnSubscribe { execute(uid) }
                .doOnError { cancel(uid) }
                .doOnUnsubscribe { cancel(uid) }
    }

    private fun updateOnline(uid: Int, online: Int, message: String?) {
        repository.save(UserOnlineEntity()
                .apply {
                    this.uid = uid
                    this.online = online
                    // A null status is saved as an empty string.
                    this.message = message.orEmpty()
                })
    }

    /**
     * Passes only entities whose uid equals the one given here.
     */
    class UidFilter constructor(private val uid: Int) : Func1<UserOnlineEntity, Boolean> {
        override fun call(it: UserOnlineEntity): Boolean {
            return it.uid == uid
        }
    }
}
