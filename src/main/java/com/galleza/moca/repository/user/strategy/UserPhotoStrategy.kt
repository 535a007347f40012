/*
 * Loads a user's photo album from PhotoApi and saves it through UserPhotoRepository. execute
 * requests the photos and converts each PhotoBean to an entity tagged with the uid and a unique
 * value. It then drops duplicate keys and saves the list on the IO helper. observer exposes saved
 * entities for one uid and starts that request when subscribed. Failed requests are logged to the
 * repository with an error code and message.
 */
package com.galleza.moca.repository.user.strategy

import android.os.Bundle
import app.api.PhotoApi
import app.message.PhotoList
import com.galleza.moca.bean.PhotoBean
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.user.UserPhotoRepository
import com.galleza.moca.repository.utils.runOnIO
import com.cynorex.network.RetrofitManager
import app.network.base.ApiResponse
import rx.Observable
import rx.functions.Func1

/**
 * @see UserPhotoRepository
 * @see UserPhotoEntity UserPhotoEntity
 */
class UserPhotoStrategy constructor(private val repository: UserPhotoRepository)
  : ObjectboxStrategy<UserPhotoEntity>() {

  override fun execute(uid: Int, param: Int): Boolean {
    loadPhotos(uid) { data ->
      runOnIO {
        ArrayList<PhotoBean>().apply { addAll(data) }.map {
          it.toEntity()
            .apply {
              this.uid = uid
              this.unique = providerUnique()
            }
        }.distinctBy {
          // distinctBy keeps the first entity for each key, so beans a, b, a2 where a and a2 share
          // a key save two entities.
          it.key
        }.also {
          repository.saveAlbum(uid, it)
        }
      }
    }
    return true
  }

  override fun observer(uid: Int, other: Bundle): Observable<UserPhotoEntity> {
    // A non-positive uid yields an error observable; otherwise subscribing triggers a load, and
    // error or unsubscribe calls cancel.
    if (uid <= 0) return Observable.error(Throwable("observer uid must not <= 0.$uid"))
    return repository.observe()
            .filter(UidFilter(uid))
            .doOnSubscribe { execute(uid) }
            .doOnError { cancel(uid) }
            .doOnUnsubscribe { cancel(uid) }
  }

  fun loadPhotos(uid: Int, add2Db: (List<PhotoBean>) -> Unit) {
    // Missing data or a missing photo list yields an empty list, so saveAlbum is still called,
    // with no entries.
    requestPhotoData(uid) { add2Db(it.data?.photoLists ?: emptyList()) }
  }

  fun requestPhotoData(uid: Int, callback: (ApiResponse<PhotoList>) -> Unit) {
    RetrofitManager.request(service = PhotoApi::class.java, call = { api -> api.getPhoto(userId = uid) },
            success = callback, error = {
      runOnIO {
        val message = it.message
        // A null or blank error message is replaced by the fixed fallback text before logging.
        repository.logError(uid, 65792, if (message.isNullOrBlank()) "网络不稳定，请重试" else message)
      }
    })

  }

  /**
   * Passes only entities whose uid equals the one given here.
   */
  class UidFilter constructor(private val uid: Int) : Func1<UserPhotoEntity, Boolean> {
    override fun call(it: UserPhotoEntity): Boolean {
      return it.uid == uid
    }
  }
}
