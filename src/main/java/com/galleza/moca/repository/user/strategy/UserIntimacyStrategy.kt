/*
 * Loads intimacy values between the logged-in user and other users in batches, and stores them
 * through the repository. execute queues each uid, and the caller that flips the running flag
 * starts a coroutine that waits a second and sends up to 200 queued uids in one request. Each
 * returned bean is saved with the current login uid as owner. observer exposes the stored entity
 * for one owner and target pair as an Rx stream.
 */
package com.galleza.moca.repository.user.strategy

import android.os.Bundle
import app.api.UserSocialApi
import app.login.listener.LoginManager2
import com.galleza.moca.http.ApiUserIntimacyBatchBean
import com.galleza.moca.http.ApiUserIntimacyBatchParam
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserIntimacyEntity
import com.galleza.moca.repository.user.UserIntimacyRepository
import com.galleza.moca.repository.utils.runOnIO
import com.cynorex.network.RetrofitManager
import io.netty.util.internal.ConcurrentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Observable
import rx.functions.Func1
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class UserIntimacyStrategy(private val repository: UserIntimacyRepository) : ObjectboxStrategy<UserIntimacyEntity>() {

    /**
     * Only the caller that changes this from false to true launches a collecting job.
     */
    private val running = AtomicBoolean(false)
    private var pendingIds = ConcurrentSet<Int>()
    /**
     * Time in milliseconds of the last accepted request for each uid, used by the 5-second
     * throttle.
     */
    private var requestMap = ConcurrentHashMap<Int, Long>()

    /**
     * Synchronized so the throttle check and the map update happen together; returns true even
     * when the call is throttled.
     */
    @Synchronized
    override fun execute(uid: Int, arg: Int): Boolean {
        // A uid requested less than 5 seconds ago is not queued again
        if (requestMap.containsKey(uid)) {
            // Example: a uid last accepted at 10000 ms and asked for again at 13000 ms gives 3000
            // < 5000, so it is not queued.
            val last: Long = requestMap[uid] ?: 0
            if (System.currentTimeMillis() - last < 5000L) {
                return true
            }
        }
        if (requestMap.containsKey(uid)) {
            requestMap.remove(uid)
        }
        requestMap[uid] = System.currentTimeMillis()
        pendingIds.add(uid)
        if (running.compareAndSet(false, true)) {
            // Collect uids for a second, then load up to 200 of them in one batch
            GlobalScope.launch(Dispatchers.IO) {
                delay(1000L)
                // A batch takes at most 200 uids; any left over are taken by a following job.
                val tempList = if (pendingIds.size > 200) {
                    pendingIds.toList().subList(0, 200)
                } else {
                    pendingIds.toList()
                }
                // An empty list means another job already took every pending uid, so the flag is
                // cleared and the job stops.
                if (tempList.isEmpty()) {
                    running.set(false)
                    return@launch
                }
                // Taken uids leave the set before the flag clears, so a job started afterwards
                // does not send them again.
                pendingIds.removeAll(tempList)
                running.set(false)
                // With more than 200 pending, one leftover uid's map entry is dropped so the
                // throttle lets it through, and execute starts a job for the rest.
                if (pendingIds.isNotEmpty()) {
                    val next = pendingIds.first()
                    requestMap.remove(next)
                    execute(next, arg)
                }
                // The request starts only after the flag is cleared, so another batch can begin
                // while this one is in flight.
                RetrofitManager.request(
                    UserSocialApi::class.java,
                    { api -> api.fetchIntimacyBatch(ApiUserIntimacyBatchParam(tempList)) },
                    { result: ApiUserIntimacyBatchBean ->
                        runOnIO {
                            try {
                                // Null or empty data leaves the repository untouched.
                                if (result.data.isNullOrEmpty()) {
                                    return@runOnIO
                                }
                                for (bean in result.data.toList()) {
                                    saveIntimacy(bean.userId, bean.value, bean.valueNum, bean.limit, bean.points, bean.limitPoints)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    },
                    isSuccess = { errorCode == 0 }
                )
            }
        }
        return true
    }

    /**
     * Only the logged-in uid and a positive "other" are accepted; anything else returns an error
     * Observable. Subscribing calls execute for other, and an error or unsubscribe calls cancel
     * for it.
     */
    override fun observer(uid: Int, args: Bundle): Observable<UserIntimacyEntity> {
        val own = LoginManager2.getInstance().uid
        val other = args.getInt("other", 0)
        if (uid <= 0 || uid != own) {
            return Observable.error(Throwable("observer uid error.${LoginManager2.getInstance().uid} <=> $uid"))
        }
        if (other <= 0) {
            return Observable.error(Throwable("observer other must not <= 0.$other"))
        }
        return repository
            .observe()
            .filter(IntimacyUidMatcher(uid, other))
            .doOnSubscribe { execute(other) }
            .doOnError { cancel(other) }
            .doOnUnsubscribe { cancel(other) }
    }

    /**
     * The owner is the current login uid, which is the uid observer's matcher requires.
     */
    private fun saveIntimacy(targetId: Int, intimacy: String, value: Int, limit: Int, points: Int, limitPoints: Int) {
        val intimacy = UserIntimacyEntity().apply {
            uid = LoginManager2.getInstance().uid
            this.targetId = targetId
            this.intimacy = intimacy
            this.value = value
            this.limit = limit
            this.points = points
            this.limitPoints = limitPoints
        }
        repository.saveIntimacy(intimacy)
    }

    /**
     * Lets through only entities for the exact owner and target pair.
     */
    private class IntimacyUidMatcher(private val uid: Int, private val targetId: Int) : Func1<UserIntimacyEntity, Boolean> {
        override fun call(t: UserIntimacyEntity): Boolean {
            return t.uid == uid && t.targetId == targetId
        }
    }
}
