/*
 * Serves per-user social records from the ObjectBox box store and acts as the parent for the
 * lazily created intimacy and friend repositories, which receive this instance. Social lookups and
 * removals dispatch to a lazily built StateHolder. Intimacy changes are observed only through
 * intimacyStrategy, which must be assigned before observeIntimacy is called, and IntimacyMapper
 * turns them into wrappers.
 */
package com.galleza.moca.repository.user

import android.os.Bundle
import app.cache.state.StateHolder
import app.repository.query.BaseNotifierQuery
import app.repository.query.UidFilterQuery
import app.repository.query.UidLegacyQuery
import com.galleza.moca.objectbox.impl.ObjectboxNotifier
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserIntimacyEntity
import com.galleza.moca.repository.entity.UserSocialEntity
import io.objectbox.BoxStore
import rx.Observable
import rx.functions.Func1

class UserSocialRepository(
    val modelRepository: UserModelRepository
): BaseNotifierQuery<UserSocialEntity>(SocialNotifier()) {

    private val reducer by lazy {
        StateHolder(
            boxStore.boxFor(UserSocialEntity::class.java),
            UserSocialEntity::class.java,
            this.notifier
        )
    }

    val boxStore: BoxStore get() = modelRepository.boxStore
    var intimacyStrategy: ObjectboxStrategy<UserIntimacyEntity>? = null
    val intimacyRepository by lazy { UserIntimacyRepository(this) }
    val friendRepository by lazy { UserFriendRepository(this) }


    override fun removeEntity(uid: Int, uniqueId: String) { reducer.dispatch(UidFilterQuery(uid, uniqueId)) }

    override fun getEntity(uid: Int, uniqueId: String): UserSocialEntity? {
        // The result is matched on uid as text, so uniqueId only narrows the query passed to
        // dispatch.
        return reducer.dispatch(UidLegacyQuery(uid, uniqueId)).findByUnique(uid.toString()).firstOrNull()
    }

    fun observeIntimacy(currentUid: Int, withUid: Int): Observable<UserIntimacyWrapper> {
        // The other user's uid goes into the bundle under "other"; with no strategy set the caller
        // gets an error observable instead of null.
        return intimacyStrategy?.observer(
            currentUid,
            Bundle().apply { putInt("other", withUid) }
        )?.map(IntimacyMapper)?:Observable.error(Throwable("please init intimacy repo first.uid = $currentUid"))
    }

    object IntimacyMapper: Func1<UserIntimacyEntity, UserIntimacyWrapper> {
        override fun call(entity: UserIntimacyEntity): UserIntimacyWrapper {
            return UserIntimacyWrapper(intimacy = entity).apply {
                // State is -1 when the entity reports the checked code, otherwise 0.
                state = if (entity.isState(66305)) -1 else 0
                error = entity._error
            }
        }
    }


    class SocialNotifier: ObjectboxNotifier<UserSocialEntity>()
}
