/*
 * Turns an RxJava Observable into an ObservableLiveData by seeding it from an optional provider
 * when the subscription starts and then mirroring each emitted item. The subscription is held in
 * the live data's composite.
 */
package app.repository.query.live

import android.os.Looper
import com.galleza.moca.repository.user.glue.ObservableLiveData
import rx.Observable
import rx.schedulers.Schedulers

object ObservableLiveDataBridge {

    fun <T> toLiveData(observable: Observable<T>, valueProvider: (() -> T?)?):ObservableLiveData<T> {
        val liveData = ObservableLiveData<T>()
        liveData.composite.add(observable
                .doOnSubscribe {
                    val value = valueProvider?.invoke()
                    if (value != null) {
                        // An unchanged seed is skipped, so observers do not get a repeated value.
                        if (value == liveData.value) return@doOnSubscribe

                        // setValue is valid only on the main thread. doOnSubscribe sits above
                        // subscribeOn, so it normally runs on an io thread, where postValue is
                        // used instead.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            liveData.value = value
                        } else {
                            liveData.postValue(value)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { if (it != liveData.value) {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                liveData.value = it
                            } else {
                                liveData.postValue(it)
                            }
                        }
                        }, {
                    // On error the current value is posted again.
                    liveData.postValue(liveData.value)
                })
        )
        return liveData
    }
}
