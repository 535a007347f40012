/*
 * Provides a per-user ObjectBox store for user profile entities and the reactive loads built on
 * it. The companion get() keeps one repository and replaces it when the logged-in uid differs from
 * the uid it was opened for. initStore opens the store and, if opening fails, deletes its files.
 * Reads and writes of UserModelEntity go through the StateHolder reducer, whose notifier pushes
 * changes to observers. The load methods map emissions to wrappers with state 0 or -1, and each
 * one needs its strategy field set first, otherwise it returns an error observable.
 */
package com.galleza.moca.repository.user

import android.content.Context
import android.os.Bundle
import app.cache.state.EntityPut
import app.cache.state.StateHolder
import app.repository.model.ObjectBoxModel
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery
import app.user.repo.UserRepositoryContext
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserCardEntity
import com.galleza.moca.repository.entity.UserLevelEntity
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.entity.UserOnlineEntity
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.entity.UserTimelineEntity
import com.galleza.moca.toLogString
import io.objectbox.BoxStore
import io.objectbox.exception.DbException
import java.io.File
import okhttp3.internal.closeQuietly
import rx.Observable
import rx.functions.Func1

class UserModelRepository private constructor(val context: Context) : BaseNotifierQuery<UserModelEntity>(
    UserModelNotifier()
) {
    class UserModelNotifier :
        ObjectboxNotifier<UserModelEntity>()

    companion object {
        private lateinit var repository: UserModelRepository

        /**
         * Locks on the companion so two threads cannot both build a store; a null context throws
         * IllegalArgumentException before anything is opened.
         */
        fun get(context: Context? = UserRepositoryContext.requireContext()): UserModelRepository {
            synchronized(this) {
                if (context == null) {
                    throw IllegalArgumentException("ctx must not be null.")
                }
                // If initStore throws, the assignment never happens, so the field stays
                // uninitialized and the next call tries again.
                if (!::repository.isInitialized) {
                    repository =
                            UserModelRepository(context).apply {
                                initStore()
                            }
                } else {
                    // The store belongs to another logged-in user: close it and open the current user's one.
                    if (repository.me != UserManager.ins().uid) {
                        repository.closeStore()
                        repository =
                                UserModelRepository(context).apply {
                                    initStore()
                                }
                    }
                }
                return repository
            }
        }
    }

    override fun getEntity(
        uid: Int,
        uniqueId: String
    ): UserModelEntity? {
        // The query's results are filtered by the uid turned into a string; when nothing matches,
        // null is returned.
        return reducer.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uid.toString()).firstOrNull()
    }

    /**
     * Lazy, so the uid is captured on first access and does not follow later logins; get()
     * compares this captured value with the current uid.
     */
    val me: Int by lazy {
        UserManager.ins().uid
    }

    val name: String by lazy {
        "User_Repository_${me}"
    }

    /**
     * The directory is per uid, e.g. uid 1024 gives filesDir/objectbox/User_Repository_1024, so
     * two accounts never share store files.
     */
    val objectbox: BoxStore by lazy {
        ObjectBoxModel.buildModel()
            .androidContext(context)
            .directory(File(context.filesDir, "objectbox/$name"))
            .build()
    }

    val boxStore: BoxStore get() = objectbox

    /**
     * All reads and writes of UserModelEntity in this class pass through this holder, which
     * reports changes through the notifier.
     */
    val reducer: StateHolder<UserModelEntity> by lazy {
        StateHolder(objectbox.boxFor(UserModelEntity::class.java), UserModelEntity::class.java, notifier)
    }

    /**
     * Each sub-repository receives this instance, so it shares the store of the current uid.
     */
    val onlineRepository: UserOnlineRepository by lazy { UserOnlineRepository(this) }
    val cardRepository: UserCardRepository by lazy { UserCardRepository(this) }
    val socialRepository: UserSocialRepository by lazy { UserSocialRepository(this) }
    val timelineRepository: UserTimelineRepository by lazy { UserTimelineRepository(this) }
    val photoRepository: UserPhotoRepository by lazy { UserPhotoRepository(this) }
    val levelRepository: UserLevelRepository by lazy { UserLevelRepository(this) }
    val imageCacheRepository: UserImageCacheRepository by lazy { UserImageCacheRepository(this) }
    val cavalierRepository: UserCavalierRepository by lazy { UserCavalierRepository(this) }

    /**
     * Set from outside; until a strategy is set, its load method returns Observable.error instead
     * of data.
     */
    var modelStrategy: ObjectboxStrategy<UserModelEntity>? = null
    var onlineStrategy: ObjectboxStrategy<UserOnlineEntity>? = null
    var timelineStrategy: ObjectboxStrategy<UserTimelineEntity>? = null
    var photoStrategy: ObjectboxStrategy<UserPhotoEntity>? = null

    fun setCardStrategy(strategy: ObjectboxStrategy<UserCardEntity>) {
    }

    fun setLevelStrategy(strategy: ObjectboxStrategy<UserLevelEntity>) {

    }

    /**
     * The observer is keyed by other, and the bundle carries it as well; uid appears only in the
     * error message.
     */
    fun loadOnlineUser(
        uid: Int,
        other: Int
    ): Observable<UserOnlineWrapper> {
        val args = Bundle()
        args.putInt("other", other)
        return onlineStrategy?.observer(
            other,
            args
        )?.map(UserOnlineMapper.instance) ?: Observable.error(
            Throwable(
                "please init online repo first.uid = $uid"
            )
        )
    }

    fun loadUser(uid: Int): Observable<UserModelWrapper> {
        return modelStrategy?.observer(uid)?.map(UserModelMapper.instance) ?: Observable.error(
            Throwable(
                "please init user repo first.uid = $uid"
            )
        )
    }

    fun loadTimeline(uid: Int): Observable<UserTimelineWrapper> {
        // Each emission reads the list again from timelineRepository, so the wrapper holds the
        // rows current at that moment rather than the emitted entity.
        return timelineStrategy?.observer(uid)?.map {
            val list =
                timelineRepository.findByUid(
                    uid
                )
            UserTimelineWrapper(
                timelines = list,
                errorState = timelineRepository.errorState,
                state = if (timelineRepository.errorState == UserTimelineRepository.ErrorState.NORMAL) 0 else -1,
                error = it._error
            )
        } ?: Observable.error(
            Throwable(
                "please init timeline repo first.uid = $uid"
            )
        )
    }

    fun loadAlbum(uid: Int): Observable<UserAlbumWrapper> {
        return photoStrategy?.observer(uid)?.map {
            val list = photoRepository.findByUid(uid)
            UserAlbumWrapper(album = list).also { w ->
                w.state = if (it.isState(66048)) {
                    -1
                } else {
                    0
                }
                w.error = it._error
            }
        } ?: Observable.error(
            Throwable(
                "please init album repo first.uid = $uid"
            )
        )
    }

    /**
     * The error is logged by the base class, then stored on the cached entity and re-emitted so
     * that observers see it; with no cached entity nothing is emitted.
     */
    override fun logError(uid: Int, state: Int, error: String) {
        super.logError(uid, state, error)
        getEntity(uid)?.also {
            it._state = state
            it._error = error
        }?.also {
            notifier.emit(it)
        }
    }

    override fun removeEntity(uid: Int, uniqueId: String) {
        reducer.dispatch(UidFilterQuery(uid, uniqueId))
    }

    fun saveUser(value: UserModelEntity) {
        var update = value
        // A non-positive id marks a value that has not been stored; copying its fields into the
        // stored row keeps that row's id, so the put updates the row instead of adding a second
        // one.
        if (update.id <= 0) {
            getEntity(update.uid, update.providerUnique())?.also {
                it.nick = update.nick
                it.portrait = update.portrait
                it.gender = update.gender
                it.hometown = update.hometown
                it.birth = update.birth
                it.description = update.description
                it.timbre = update.timbre
                it.location = update.location
                it.official = update.official
                it.authentication = update.authentication
                it.authenticationPhoto = update.authenticationPhoto
                it.rawString = update.rawString
                it.age = update.age
                it.constellation = update.constellation
                it.job = update.job
                it.incoming = update.incoming
                it.height = update.height
                it.isVip = update.isVip
                it.referrer = update.referrer
                it.country_flag = update.country_flag
                it.gif = update.gif
                it.firstVideo = update.firstVideo
                // A family id is copied only when positive: stored 12 and incoming 0 leaves 12.
                if (update.myFamilyId > 0) {
                    it.myFamilyId = update.myFamilyId
                }
            }?.also {
                update = it
            }
        }

        // If no stored row matched, the incoming value is put unchanged.
        reducer.dispatch(
            EntityPut(
                update
            )
        )
    }

    /**
     * Turns each emitted entity into a wrapper whose state is -1 when the entity has the checked
     * state code, otherwise 0.
     */
    class UserModelMapper : Func1<UserModelEntity, UserModelWrapper> {
        override fun call(it: UserModelEntity): UserModelWrapper {
            return UserModelWrapper(user = it).also { w ->
                w.state = if (it.isState(65536)) {
                    -1
                } else {
                    0
                }
                w.error = it._error
            }
        }

        companion object {
            /**
             * One shared instance serves every map call, as the mapper holds no state.
             */
            val instance = UserModelMapper()
        }
    }

    class UserOnlineMapper : Func1<UserOnlineEntity, UserOnlineWrapper> {
        override fun call(it: UserOnlineEntity): UserOnlineWrapper {
            return UserOnlineWrapper(online = it).also { w ->
                w.state = if (it.isState(65792)) {
                    -1
                } else {
                    0
                }
                w.error = it._error
            }
        }

        companion object {
            val instance = UserOnlineMapper()
        }
    }

    /**
     * Reading objectbox inside synchronized forces the lazy BoxStore to be built, which opens the
     * files.
     */
    fun initStore() {
        try {
            synchronized(objectbox) {
                objectbox
            }
        } catch (ex: io.objectbox.exception.DbException) {
            Logger.d(ex.toString().toLogString())
            // The files are deleted so that a later attempt starts with an empty store; the
            // exception is still rethrown to get().
            deleteStoreByReflection(context)
            throw ex
        }
    }

    // Empties the static set held in BoxStore's field "openFiles" so that the store files can be
    // deleted.
    fun deleteStoreByReflection(context: Context) {
        try {
            val method = BoxStore::class.java.getDeclaredField("openFiles")
            method.isAccessible = true
            Logger.d("deleteWithReflection 2".toLogString())
            // The field is static, hence get(null); the lock is taken on the set itself, and
            // notifyAll wakes any thread waiting on its monitor.
            val map = method.get(null) as MutableSet<String>
            synchronized(map) {
                if (map.isNotEmpty()) {
                    map.clear()
                }
                (map as java.lang.Object).notifyAll()
            }
            // name matches the directory name used when building objectbox.
            BoxStore.deleteAllFiles(context, name)
        } catch (ex: Exception) {
            Logger.d(ex.toString().toLogString())
        }
    }

    fun closeStore() {
        // Locking on the store keeps a close from overlapping with initStore on the same instance.
        synchronized(objectbox) {
            objectbox.closeQuietly()
            // Files are deleted only for a non-positive captured uid; stores of other users stay
            // on disk.
            if (me <= 0) {
                deleteStoreByReflection(context)
            }
        }
    }
}
