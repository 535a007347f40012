/*
 * Loads a user's tycoon and charm levels from the level API, merges them into one UserLevelEntity
 * and saves it through the repository on an IO thread. If the request fails, it logs an error for
 * that uid instead. observer returns the repository's entity stream filtered to one uid. It starts
 * a fetch when subscribed and calls cancel on error or unsubscribe.
 */
package com.galleza.moca.repository.user.strategy

import android.os.Bundle
import app.api.CharmLevelApi
import app.repository.model.applyLevels
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserLevelEntity
import com.galleza.moca.repository.user.UserLevelRepository
import com.galleza.moca.repository.utils.runOnIO
import com.cynorex.network.RetrofitManager
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1

class UserLevelStrategy(
    private val repository: UserLevelRepository
) : ObjectboxStrategy<UserLevelEntity>() {

    override fun execute(uid: Int, type: Int): Boolean {
        // Both API calls run one after the other in the first lambda, and its result, an entity or
        // null, goes to the second lambda.
        RetrofitManager.request(CharmLevelApi::class.java, { charmApi ->
            val consumerLevel = charmApi.fetchTycoonInfo(uid).data
            val charmLevel = charmApi.fetchCharmInfo(uid).data
            // The result is null only when both levels are missing, so one level alone still
            // produces an entity.
            if (consumerLevel != null || charmLevel != null) {
                UserLevelEntity().apply {
                    applyLevels(this, consumerLevel, charmLevel)
                    // The uid comes from the request, so the filter in observer matches this
                    // entity.
                    this.uid = uid
                }
            } else {
                null
            }
        }, { entity ->
            if (entity != null) {
                runOnIO { repository.saveLevel(entity) }
            }
        }, {
            runOnIO {
                repository.logError(uid, 65792, "网络不稳定，请重试")
            }
        })
        // Returns true on every call, so the request's outcome is seen only through the
        // repository.
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserLevelEntity> {
        // A uid of zero or less gives an error stream and never calls execute.
        if (uid <= 0) return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        return repository.observe()
            .filter(UserLevelUidFilter(uid))
            .doOnSubscribe(Action0 { execute(uid) })
            .doOnError(Action1 { cancel(uid) })
            .doOnUnsubscribe(Action0 { cancel(uid) })
    }

    class UserLevelUidFilter(private val uid: Int) : Func1<UserLevelEntity, Boolean> {
        override fun call(t: UserLevelEntity): Boolean = t.uid == uid
    }
}
