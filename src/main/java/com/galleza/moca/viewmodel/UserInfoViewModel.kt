/*
 * Acts as its own LifecycleOwner, so it can observe one user's repository data for as long as the
 * view model lives and mirror the user record and album into LiveData. init moves the lifecycle to
 * STARTED before the observers are added, and onCleared moves it to DESTROYED. glue serves the
 * viewed user. me serves the signed-in user and reuses glue when the two ids match.
 */
package com.galleza.moca.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.platform.common.login.user.UserManager
import app.repository.query.live.album as observeAlbum
import app.repository.query.live.timeline as observeTimelinePost
import app.repository.query.live.observeUser
import com.galleza.moca.SelteNoParam
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.entity.UserTimelineEntity
import com.galleza.moca.repository.user.UserAlbumWrapper
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue

class UserInfoViewModel @JvmOverloads constructor(
        val userId: Int,
        val actionId: Int,
        val param: SelteNoParam? = null
) : BaseViewModel(), LifecycleOwner {

    val isWatchOther: Boolean = userId != UserManager.ins().uid
    val glue: UserModelRepositoryGlue = UserModelRepositoryGlue.getGlue(userId)
    val me: UserModelRepositoryGlue = if (isWatchOther) UserModelRepositoryGlue.getGlue(UserManager.ins().uid) else glue

    val userInfo = MutableLiveData<UserModelEntity>()
    val album = MutableLiveData<List<UserPhotoEntity>>()

    private val mLifecycleRegistry = LifecycleRegistry(this)

    init {
        // LiveData delivers only to owners at least STARTED, so the state is set before observing.
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        glue.observeUser(this, Observer { it: UserModelWrapper? ->
            val e = it?.user ?: glue.getUser()
            if (e != null) userInfo.postValue(e)
        })
        glue.observeAlbum(this, Observer { it: UserAlbumWrapper? ->
            if (it != null) album.postValue(it.album)
        })
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    /**
     * This observes under the caller's owner, not this view model's lifecycle.
     */
    fun timeline(owner: LifecycleOwner, postId: String, observer: Observer<UserTimelineEntity?>): LiveData<UserTimelineEntity?> {
        return glue.observeTimelinePost(owner, postId, observer)
    }

    override fun onCleared() {
        super.onCleared()
        // Marking the owner DESTROYED stops the lifecycle-bound observers that init added.
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
