/*
 * Extension functions that expose the glue's user, album, intimacy, online and timeline streams as
 * LiveData tied to a lifecycle owner. Most delegate directly to the glue's observe methods.
 * timeline narrows the timeline list to one post, and userOnce delivers one user, preferring
 * cachedUser and otherwise detaching after the first non-null value.
 */
package app.repository.query.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galleza.moca.repository.entity.UserTimelineEntity
import com.galleza.moca.repository.user.UserAlbumWrapper
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.UserOnlineWrapper
import com.galleza.moca.repository.user.UserTimelineWrapper
import com.galleza.moca.repository.user.glue.ObservableLiveData
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue

fun UserModelRepositoryGlue.album(
        owner: LifecycleOwner,
        observer: Observer<UserAlbumWrapper>
): LiveData<UserAlbumWrapper>
        = observerUserAlbum(owner, observer)

fun UserModelRepositoryGlue.intimacy(
        uid :Int,
        owner: LifecycleOwner,
        observer: Observer<UserIntimacyWrapper>
): LiveData<UserIntimacyWrapper>
        = observeIntimacy(uid, owner, observer)

fun UserModelRepositoryGlue.online(
        uid: Int,
        owner: LifecycleOwner,
        observer: Observer<in UserOnlineWrapper>
): LiveData<UserOnlineWrapper>
        = observerUserOnline(uid, owner, observer)

/**
 * Returns its own MutableLiveData fed by timelines(), so the caller sees only the entry whose
 * postId matches.
 */
fun UserModelRepositoryGlue.timeline(
        owner: LifecycleOwner,
        postId: String,
        observer: Observer<UserTimelineEntity?>
): LiveData<UserTimelineEntity?> {
    val liveData = MutableLiveData<UserTimelineEntity?>()
    this.timelines(owner, object : Observer<UserTimelineWrapper> {
        override fun onChanged(t: UserTimelineWrapper) {
            val value = t?.timelines?.find { it.postId == postId }
            // An unchanged value is dropped, but an error wrapper is always posted. For example, a
            // missing post (null) is posted on the first error even though the live data already
            // holds null.
            if (t == null || (!t.isError && liveData.value == value)) return
            liveData.postValue(value)
        }
    })
    liveData.observe(owner, observer)
    return liveData
}

fun UserModelRepositoryGlue.timelines(
        owner: LifecycleOwner,
        observer: Observer<UserTimelineWrapper>
): LiveData<UserTimelineWrapper>
        = observerUserTimelines(owner, observer)

fun UserModelRepositoryGlue.user(
        owner: LifecycleOwner,
        observer: Observer<in UserModelWrapper>
): LiveData<UserModelWrapper>
        = observeUser(owner, observer)


fun UserModelRepositoryGlue.userOnce(
        owner: LifecycleOwner,
        observer: Observer<UserModelWrapper>
): LiveData<UserModelWrapper> {
    // A cached user goes to the observer synchronously without any registration with owner, and
    // the returned LiveData already holds it.
    if (cachedUser != null) {
        val fastLiveData = MutableLiveData<UserModelWrapper>()
        fastLiveData.value = UserModelWrapper(user = cachedUser!!)
        observer.onChanged(fastLiveData.value!!)
        return fastLiveData
    }

    var liveData: LiveData<UserModelWrapper>? = null
    var done = false
    // One-shot observer: null updates are ignored, and the first non-null value is forwarded
    // before the observer detaches.
    val obs = object : Observer<UserModelWrapper?> {
        override fun onChanged(t: UserModelWrapper?) {
            val result = t ?: return
            done = true
            observer.onChanged(result)
            detach()
        }

        fun detach() {
            // For ObservableLiveData the backing subscription is cleared instead of the observer
            // being removed.
            if (liveData is ObservableLiveData<*>) {
                (liveData as ObservableLiveData<UserModelWrapper?>).clearComposite()
            } else {
                liveData?.removeObserver(this)
            }
        }

    }

    // If user() delivers synchronously, liveData is still null in the callback, so the observer
    // is removed here once registration returns.
    liveData = this.user(owner, obs)
    if (done) obs.detach()
    return liveData
}
