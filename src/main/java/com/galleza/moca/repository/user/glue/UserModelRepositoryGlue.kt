/*
 * Gives per-uid observation of user, album, timeline, intimacy and online data, with one cached
 * instance per uid. Each observe method wraps a repository Rx stream into LiveData through
 * ObservableLiveDataBridge, paired with a local-store read that yields a wrapper or null. It
 * attaches the caller's observer, or returns an unattached ObservableLiveData if the owner is
 * already destroyed. Duplicate filters let any error emission through, because they only report
 * "same" when the newer item is not an error. cachedUser is filled by the user stream and getUser
 * and is reset by invalidateUser. App config is read and written through an EntityModel keyed on
 * the logged-in user, not on this instance's uid.
 */
package com.galleza.moca.repository.user.glue

import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.cache.state.EntityModel
import app.repository.model.UserEntity
import app.repository.query.live.ObservableLiveDataBridge
import app.message.isSamePhotoKeys
import com.galleza.moca.repository.entity.AppConfigEntity
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.entity.UserOnlineEntity
import com.galleza.moca.repository.user.UserAlbumWrapper
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.UserOnlineWrapper
import com.galleza.moca.repository.user.UserTimelineRepository
import com.galleza.moca.repository.user.UserTimelineWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.objectbox.query.QueryBuilder
import java.util.Objects
import rx.functions.Func2

/**
 * 按 uid 提供用户相关数据的观察入口
 */
class UserModelRepositoryGlue @JvmOverloads constructor(private val uid: Int = 0) {

    companion object {

        @Synchronized
        fun clear() {
            glue.clear()
        }

        // 按 uid 缓存的实例
        private val glue by lazy { SparseArray<UserModelRepositoryGlue>() }

        /**
         * Returns true, meaning the item is dropped, only when the newer wrapper is not an error
         * and the intimacy values are equal.
         */
        private val IntimacyEquality: Func2<UserIntimacyWrapper, UserIntimacyWrapper, Boolean> = Func2 { w1, w2 ->
            return@Func2 !w2.isError && Objects.equals(w1.intimacy, w2.intimacy)
        }

        /**
         * Same rule as IntimacyEquality, but compares the timeline collections through
         * UserEntity.containsSameElements.
         */
        private val TimelinesEquality: Func2<UserTimelineWrapper, UserTimelineWrapper, Boolean> = Func2 { w1, w2 ->
            return@Func2 !w2.isError && UserEntity.containsSameElements(w1.timelines, w2.timelines)
        }

        @Synchronized
        fun getGlue(uid: Int): UserModelRepositoryGlue {
            var instance = glue.get(uid)
            if (instance == null) {
                instance = UserModelRepositoryGlue(uid)
                glue.put(uid, instance)
            }
            return instance
        }

        fun getCurrentGlue(): UserModelRepositoryGlue {
            // The uid is read on every call, so after the logged-in user changes this returns that
            // user's instance.
            val uid = UserManager.ins().uid
            return getGlue(uid)
        }
    }

    private val repository by lazy {
        UserModelRepository.get()
    }

    private val configModel by lazy {
        val tEntityBox = repository.objectbox.boxFor(AppConfigEntity::class.java)
        object : EntityModel<AppConfigEntity>(tEntityBox, AppConfigEntity::class.java) {
            // A non-blank uniqueId takes precedence over the user id; e.g. uniqueId "" with me =
            // 12 filters on uid == 12, and with me <= 0 and a blank uniqueId no filter is added.
            override fun applyFilter(builder: QueryBuilder<AppConfigEntity>, uniqueId: String) {
                val uuid = repository.me
                if (uuid <= 0 && uniqueId.isBlank()) {
                    return
                }
                if (uniqueId.isNotBlank()) {
                    builder.filter { t -> t.unique == uniqueId }
                } else if (uuid > 0) {
                    builder.filter { t -> t.uid == uuid }
                }
            }
        }
    }

    var cachedUser: UserModelEntity? = null

    fun observeUser(owner: LifecycleOwner, observer: Observer<in UserModelWrapper>): LiveData<UserModelWrapper> {
        return observerUserPredicate(owner, observer) { other, these ->
            Objects.equals(other, these)
        }
    }

    fun observerUserPredicate(owner: LifecycleOwner, observer: Observer<in UserModelWrapper>, predicate: (UserModelEntity, UserModelEntity) -> Boolean): LiveData<UserModelWrapper> {
        // A destroyed owner would never receive values, so an empty LiveData is returned and no
        // repository stream is built.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        return ObservableLiveDataBridge.toLiveData(
                repository.loadUser(uid)
                        .distinctUntilChanged { u1, u2 ->
                            !u2.isError && predicate(u1.user, u2.user)
                        }
                        .doOnNext { cachedUser = it.user },
                {
                    // Local read used by the bridge; it also seeds cachedUser when the stored
                    // entity exists.
                    val user = repository.getEntity(uid) as UserModelEntity?
                    if (user != null) {
                        cachedUser = user
                        UserModelWrapper(user = user)
                    } else {
                        null
                    }
                }
        ).also {
            it.observe(owner, observer)
        }
    }

    fun observerUserAlbum(owner: LifecycleOwner, observer: Observer<UserAlbumWrapper>): LiveData<UserAlbumWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        return ObservableLiveDataBridge.toLiveData(
                repository.loadAlbum(uid)
                        .distinctUntilChanged { u1, u2 ->
                            Logger.d("UserModelRepositoryGlue.album():$uid, ${u2.isError}")
                            // Logs each comparison, then treats albums as equal when
                            // isSamePhotoKeys matches the two photo lists and the newer one is not
                            // an error.
                            !u2.isError && isSamePhotoKeys(u1.album.toList(), u2.album.toList())
                        },
                {
                    // Yields null when the photo repository has nothing for this uid.
                    repository.photoRepository.findByUid(uid)?.let { photos -> UserAlbumWrapper(album = photos) }
                }
        ).also {
            it.observe(owner, observer)
        }
    }

    fun observerUserTimelines(owner: LifecycleOwner, observer: Observer<UserTimelineWrapper>): LiveData<UserTimelineWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        return ObservableLiveDataBridge.toLiveData(
                repository.loadTimeline(uid)
                        .distinctUntilChanged(TimelinesEquality),
                {
                    val timelines = repository.timelineRepository.findByUid(uid)
                    if (timelines != null) {
                        // Locally stored timelines are wrapped with the NORMAL state.
                        UserTimelineWrapper(timelines, UserTimelineRepository.ErrorState.NORMAL)
                    } else {
                        null
                    }
                }
        ).also {
            it.observe(owner, observer)
        }
    }

    fun observerUserIntimacy(other: Int, owner: LifecycleOwner, observer: Observer<in UserIntimacyWrapper>): LiveData<UserIntimacyWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        return ObservableLiveDataBridge.toLiveData(
                repository.socialRepository.observeIntimacy(uid, other).distinctUntilChanged(IntimacyEquality),
                {
                    // Loads all intimacies of this uid and keeps the first whose targetId equals
                    // other; null when the list is null or has no match.
                    val intimacy = repository.socialRepository.intimacyRepository.loadIntimacies(uid)?.find {
                        it.targetId == other
                    }

                    if (intimacy != null) {
                        UserIntimacyWrapper(intimacy = intimacy)
                    } else {
                        null
                    }
                }
        ).also {
            it.observe(owner, observer)
        }
    }

    fun observerUserOnline(other: Int, owner: LifecycleOwner, observer: Observer<in UserOnlineWrapper>): LiveData<UserOnlineWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // The stream is keyed on both uid and other, while the local read below uses only other.
        return ObservableLiveDataBridge.toLiveData(
                repository.loadOnlineUser(uid, other)
                        .distinctUntilChanged { w1, w2 ->
                            Logger.d("UserModelRepositoryGlue.online():$uid, ${w2.isError}")
                            !w2.isError && Objects.equals(w1.online, w2.online)
                        },
                {
                    val online = repository.onlineRepository.getEntity(other) as UserOnlineEntity?
                    if (online != null) {
                        UserOnlineWrapper(online = online)
                    } else {
                        null
                    }
                }
        ).also {
            it.observe(owner, observer)
        }
    }

    fun getUser(): UserModelEntity? {
        var user = cachedUser
        // A null result leaves cachedUser null, so the next call reads the store again.
        if (user == null) {
            user = repository.getEntity(uid) as UserModelEntity?
            cachedUser = user
        }
        return user
    }

    fun getAppConfig(): AppConfigEntity? {
        // Returns the first record matched by configModel's filter, or null if none.
        return configModel.findByUnique().firstOrNull()
    }

    fun getOnline(targetId: Int): UserOnlineEntity? {
        return repository.onlineRepository.getEntity(targetId) as UserOnlineEntity?
    }

    fun invalidateUser() {
        // The copy kept for quick reads is stale now: the next read takes the store's, which the fetch refreshes.
        cachedUser = null
        // When modelStrategy is null nothing is fetched and only the cached copy is dropped.
        repository.modelStrategy?.execute(uid)
    }

    fun invalidatePhotos() {
        // Does nothing when photoStrategy is null.
        repository.photoStrategy?.execute(uid)
    }

    @Synchronized
    fun saveGift(gift: String) {
        val appConfigEntity = getAppConfig()
                ?: AppConfigEntity()
        // The receiver, including its apply block, is evaluated before the right-hand side, so
        // providerUnique() sees the new uid and gift.
        appConfigEntity.apply {
            uid = repository.me
            this.gift = gift
        }.unique = appConfigEntity.providerUnique()
        configModel.isSaved(appConfigEntity)
    }
}
