/*
 * Loads a user's cards from the network into UserCardRepository and exposes repository updates for
 * one uid. observer filters the repository stream to that uid and calls execute(uid) on subscribe;
 * execute does nothing when a subscription for the key is active, otherwise requests the card
 * list, replaces the stored cards on success or logs an error otherwise, and registers the
 * subscription under the key. Errors and unsubscription from the observed stream call cancel(uid).
 */
package app.usercard.strategy

import android.os.Bundle
import i.p.c.l.atom.AtomRequests
import app.network.response.ApiResult
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserCardEntity
import com.galleza.moca.repository.user.UserCardRepository
import com.galleza.moca.repository.user.strategy.UserCardParam
import com.galleza.moca.repository.user.strategy.UserCardResponse
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * app.usercard.strategy.UserCardStrategy
 */
class UserCardStrategy constructor(
    private val repository: UserCardRepository
) : ObjectboxStrategy<UserCardEntity>() {
    override fun execute(uid: Int, key: Int): Boolean {
        // There is already a subscription, another is not required
        if (isActive(key)) {
            return true
        }
        val userCardRequest = UserCardParam()
        userCardRequest.user_id = uid
        val request = AtomRequests.requestList(userCardRequest, ApiResult(UserCardResponse::class.java), null, 0.toByte())
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it.isSuccess && it.data != null) {
                    repository.removeEntity(uid)
                    // Converts the cards, then drops repeated cardIds keeping the first
                    // occurrence, for example ids 7, 3, 7 become 7, 3, before merging.
                    val entities = it.data!!.data.cards.map { card -> card.toEntity() }.distinctBy {cardInfo -> cardInfo.cardId }.toMutableList()
                    repository.mergeCardIds(uid, entities)
                } else {
                    repository.logError(uid, 0x10200, it.errorMsg ?: "网络不稳定，请重试")
                }
            }
            .subscribe(DefaultSubscriber("request user cards error."))
        putSubscription(key, request)
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserCardEntity> {
        // A non-positive uid fails the stream at once, without touching the repository or the
        // network.
        if (uid <= 0) return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        return repository.observe()
            .filter(UidMatchFilter(uid))
            .doOnSubscribe { execute(uid) }
            .doOnError { cancel(uid) }
            .doOnUnsubscribe { cancel(uid) }
    }

    class UidMatchFilter(private val uid: Int) : Func1<UserCardEntity, Boolean> {
        override fun call(t: UserCardEntity): Boolean {
            return t.uid == uid
        }
    }
}
