/*
 * Fetches a user's profile JSON, parses it into an ExUserModel, converts it to a UserModelEntity
 * and saves it through the repository on an IO thread. When the uid is the logged-in user, it also
 * updates LoginManager2. The inFlight array, guarded by its own lock, allows one request per uid
 * at a time and is cleared in the finally callback. observer returns the repository stream
 * filtered to one uid, starts a fetch on subscribe and calls cancel on error or unsubscribe.
 */
package com.galleza.moca.repository.user.strategy

import android.os.Bundle
import android.util.SparseBooleanArray
import app.api.UserProfileApi
import app.date.BirthdayUtils
import app.autotrack.log.Logger
import app.login.listener.LoginManager2
import lib.app.shared.callback.CompleteCallback as FinallyCallback
import com.galleza.moca.bean.UserDataBean
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.utils.runOnIO
import com.galleza.moca.repository.utils.toModel
import com.galleza.moca.util.gson
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1

class UserModelStrategy(
    private val repository: UserModelRepository
) : ObjectboxStrategy<UserModelEntity>() {

    // Keys whose request is still running; a second request for the same key is skipped.
    private val inFlight = SparseBooleanArray()

    /**
     * Requests are deduplicated per uid, so a second request for the same uid is skipped while
     * one is running.
     */
    override fun execute(uid: Int, type: Int): Boolean {
        // A uid of zero or less returns true without a request, so callers cannot tell a skipped
        // call from a started one.
        if (uid <= 0) return true
        synchronized(inFlight) {
            // The check and the mark share one lock, so two callers cannot both start the same
            // uid.
            if (inFlight[uid]) return true
            inFlight.put(uid, true)
        }
        // The isSuccess lambda passed at the end decides success by testing errorCode == 0.
        RetrofitManager.request(UserProfileApi::class.java, { api ->
            api.fetchUserInfo(uid)
        }, { data ->
            val json = data.data
            // A success with no data body saves nothing.
            if (json != null) {
                runOnIO {
                    // Nothing to do when the stored raw data is unchanged and the age is already known.
                    val exist = repository.getEntity(uid)
                    // If the stored rawString equals the new JSON and the stored age is, say, 30,
                    // nothing happens. A stored age of 0 makes the same JSON get parsed and saved
                    // again on every fetch.
                    if (exist != null && exist.rawString == json && exist.age > 0) return@runOnIO
                    // If parsing fails, the result is null and nothing is saved; the exception is
                    // logged only in debug packages.
                    val userModel = try {
                        gson.fromJson(json, ExUserModel::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isDebugPkg) Logger.error(e.toString())
                        null
                    }
                    if (userModel != null) {
                        val entity = userModel.toEntity().apply {
                            // The requested uid replaces the id parsed from the JSON, so the
                            // observer filter matches.
                            this.uid = uid
                            // The raw JSON is kept so the next fetch can be compared with it by
                            // the unchanged check above.
                            rawString = json
                        }
                        repository.saveUser(entity)
                        val manager = LoginManager2.getInstance()
                        // Only the logged-in user's profile is pushed to LoginManager2, converted
                        // back through toModel.
                        if (uid == manager.uid) {
                            manager.updateUser(entity.toModel())
                        }
                    }
                }
            }
        }, { data ->
            runOnIO {
                val msg = data.errorMsg
                // A null or blank server message is replaced with the fixed fallback text.
                repository.logError(uid, 65536, if (msg.isNullOrBlank()) "网络不稳定，请重试" else msg)
            }
        }, FinallyCallback<UserDataBean> {
            // Clearing the flag in the finally callback reopens this uid after success or failure
            // alike.
            synchronized(inFlight) {
                inFlight.put(uid, false)
            }
        }, isSuccess = { errorCode == 0 })
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserModelEntity> {
        // A uid of zero or less gives an error stream and never triggers a fetch.
        if (uid <= 0) return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        return repository.observe()
            .filter(UserModelUidFilter(uid))
            .doOnSubscribe(Action0 { execute(uid) })
            .doOnError(Action1 { cancel(uid) })
            .doOnUnsubscribe(Action0 { cancel(uid) })
    }

    class UserModelUidFilter(private val uid: Int) : Func1<UserModelEntity, Boolean> {
        override fun call(t: UserModelEntity): Boolean = t.uid == uid
    }

    /**
     * Gson sets these private fields by reflection from matching JSON keys, and a missing key
     * leaves the field as "".
     */
    class ExUserModel : UserModel() {
        private val job = ""
        private val incoming = ""
        private val height = ""

        fun toEntity(): UserModelEntity {
            return UserModelEntity().also {
                it.uid = id
                it.nick = nick
                it.portrait = portrait
                it.gender = gender
                // A null hometown or location becomes ""; the other fields are copied as they are.
                it.hometown = hometown ?: ""
                it.birth = birth
                // Age is computed only from a non-blank birth. Otherwise it stays at the entity
                // default, which matters for the age > 0 check in execute.
                if (birth.isNotBlank()) {
                    it.age = BirthdayUtils.getAge(BirthdayUtils.parseDate(birth))
                }
                it.description = description
                it.timbre = timbre
                it.location = location ?: ""
                it.official = official
                it.authentication = authentication
                it.authenticationPhoto = authenticationPhoto
                it.job = job
                it.incoming = incoming
                it.height = height
                // isVip() is read from the parsed model at conversion time and stored as a plain
                // value.
                it.isVip = isVip()
                it.country_flag = countryFlag
                it.gif = gif
                it.firstVideo = first_video
            }
        }
    }
}
