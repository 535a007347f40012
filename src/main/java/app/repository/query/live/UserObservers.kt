package app.repository.query.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue

/**
 * One-shot read of the glue's user: the observer gets the first user value, see [userOnce].
 */
fun UserModelRepositoryGlue.observeUserOnce(
        owner: LifecycleOwner,
        observer: Observer<in UserModelWrapper>
): LiveData<UserModelWrapper>? = userOnce(owner, Observer { observer.onChanged(it) })

/**
 * The JvmName keeps this off the JVM signature of the extension above, whose receiver becomes the
 * first parameter.
 */
@JvmName("observeUserOnceOf")
fun observeUserOnce(
        glue: UserModelRepositoryGlue,
        owner: LifecycleOwner,
        observer: Observer<in UserModelWrapper>
): LiveData<UserModelWrapper>? = glue.observeUserOnce(owner, observer)

fun observeUser(
        glue: UserModelRepositoryGlue,
        owner: LifecycleOwner,
        observer: Observer<in UserModelWrapper>
): LiveData<UserModelWrapper> = glue.observeUser(owner, observer)

/**
 * The intimacy between the glue's user and [uid], observed for the owner's lifetime.
 */
fun UserModelRepositoryGlue.observeIntimacy(
        uid: Int,
        owner: LifecycleOwner,
        observer: Observer<in UserIntimacyWrapper>
): LiveData<UserIntimacyWrapper> = observerUserIntimacy(uid, owner, observer)

/**
 * The same reason as observeUserOnceOf: without the JvmName this would clash with the extension
 * observeIntimacy.
 */
@JvmName("observeIntimacyOf")
fun observeIntimacy(
        glue: UserModelRepositoryGlue,
        uid: Int,
        owner: LifecycleOwner,
        observer: Observer<UserIntimacyWrapper>
): LiveData<UserIntimacyWrapper> = glue.observeIntimacy(uid, owner, observer)
