package app.usercard.strategy

import android.os.Bundle
import android.util.SparseBooleanArray
import app.api.UserProfileApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserCavalierEntity
import com.galleza.moca.repository.user.UserCavalierRepository
import com.galleza.moca.repository.user.strategy.UserCavalierResultStorer
import com.galleza.moca.repository.user.strategy.UserCavalierErrorLogger
import com.galleza.moca.repository.user.strategy.UserCavalierFlagReset
import com.galleza.moca.repository.user.strategy.fetchUserCavaliers
import rx.Observable

/**
 * A user's guardians (cavalier rank) from the server into [repository]; [flags] marks the keys
 * with a request in flight. Made with no repository, reading either field throws.
 */
class UserCavalierStrategy constructor(
) : ObjectboxStrategy<UserCavalierEntity>() {
    private lateinit var repository: UserCavalierRepository
    private lateinit var flags: SparseBooleanArray

    constructor(repository: UserCavalierRepository) : this() {
        this.repository = repository
        this.flags = SparseBooleanArray()
    }

    fun getRepository(): UserCavalierRepository = repository

    fun getFlags(): SparseBooleanArray = flags

    /** Asks for uid's guardians unless a request for key is in flight; the answer is stored. */
    override fun execute(uid: Int, key: Int): Boolean {
        if (flags.get(key)) {
            return true
        }
        flags.put(key, true)
        RetrofitManager.request(UserProfileApi::class.java, call = { api -> fetchUserCavaliers(api, uid) },
            success = UserCavalierResultStorer(this, uid), error = UserCavalierErrorLogger(this, uid),
            onResult = { result -> if (result != null) UserCavalierFlagReset(this, key)(result) else flags.put(key, false) })
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserCavalierEntity> {
        if (uid <= 0) return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        return repository.observe()
            .filter { it.uid == uid }
            .doOnSubscribe { execute(uid) }
            .doOnError { cancel(uid) }
            .doOnUnsubscribe { cancel(uid) }
    }
}
