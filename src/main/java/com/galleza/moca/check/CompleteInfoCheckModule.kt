/*
 * Decides after login whether the user must finish their profile, posting true to nextFlag
 * whenever it opens a completion screen and false otherwise. requestLogin first reads a
 * PreferenceStore entry keyed "userId": for a visitor it stores the uid, and on a first login
 * whose uid differs from the stored one it records the uid and opens CompleteInfoActivity
 * directly. Every other case goes to checkRemoteStatus, which reads the status from UserProfileApi
 * and, on either error callback, falls back to checkLocalProfile and the cached user model.
 */
package com.galleza.moca.check

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.galleza.moca.AppConfigManager
import com.galleza.moca.CompleteAvatarActivity
import com.galleza.moca.CompleteInfoActivity
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager

import com.quavatro.ingkee.mechanism.config.InkeConfig

import app.api.UserProfileApi
import app.autotrack.log.Logger
import app.date.PreferenceStore
import app.login.listener.LoginManager2
import app.repository.query.live.observeUserOnce
import app.user.login.LoginProvider

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.network.base.ErrorReporter
/**
 * Description: 完善信息检查
 */
class CompleteInfoCheckModule: LoginProvider() {
    override fun requestLogin(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        val sp = PreferenceStore("CompleteInfoCheckModule")
        val lm = LoginManager2.getInstance()
        if (lm.isVisitor) {
            sp.set("userId", false, lm.uid)
        } else if (lm.isFirstLogin) {
            // -1 is the default when no uid has been stored yet, so a first run takes the branch
            // below unless lm.uid is itself -1.
            val uid = sp["userId", -1] as Int
            // The uid is stored before the screen opens, so a later first-login call for the same
            // uid skips this screen and goes to the remote check.
            if (uid != lm.uid) {
                Logger.info("CompleteInfoCheckModule First in")
                sp.set("userId", false, lm.uid)
                activity.startActivity(Intent(activity, CompleteInfoActivity::class.java).setData(uri))

                nextFlag.postValue(true)
                return
            }
        }
        checkRemoteStatus(activity, nextFlag, uri)
    }

    /**
     * The rules depend on gender: 0 needs a non-blank portrait, nick and birth and a nonzero age;
     * 1 needs only a non-blank birth; any other value counts as incomplete. For example, gender 1
     * with a blank portrait but a birth set is complete.
     */
    private fun isProfileComplete(user: UserModelEntity): Boolean {
        return if (user.gender == 0) {
            !(user.portrait.isBlank() ||
                    user.nick.isBlank() ||
                    user.birth.isBlank() ||
                    user.age == 0)
        } else if (user.gender == 1) {
            !(user.birth.isBlank())
        } else false
    }

    // Falls back to the locally cached user profile when the remote status is unavailable
    private fun checkLocalProfile(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        // A non-lifecycle activity cannot observe the cached user, so false is posted at once.
        if (activity is LifecycleOwner) {
            // When no cached user exists, the observer posts false, so a missing cache never opens
            // the completion screen.
            observeUserOnce(UserModelRepositoryGlue.getGlue(LoginManager2.getInstance().uid), activity) { um ->
                if (um != null) {
                    if (isProfileComplete(um.user)) {
                        Logger.info("CompleteInfoCheckModule isComplete true from local")
                        nextFlag.postValue(false)
                    } else {
                        Logger.info("CompleteInfoCheckModule isComplete false from local")
                        activity.startActivity(Intent(activity, CompleteInfoActivity::class.java).setData(uri))
                        nextFlag.postValue(true)
                    }
                } else {
                    nextFlag.postValue(false)
                }
            }
        } else {
            nextFlag.postValue(false)
        }
    }

    private fun checkRemoteStatus(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        RetrofitManager.request(UserProfileApi::class.java, {
            fetchInfoStatus()
        }, { bean ->
            val complete = bean.data?.requiredComplete ?: true
            val isPortrait = bean.data?.portraitStatus ?: true
            val authStatus: Int = bean.data?.authenticationStatus ?: 0
            val localFlag = bean.data?.verified ?: false
            //region 为了开发测试代码，非正式代码
            AppConfigManager.onForegroundChanged(
                if (InkeConfig.isDebugPkg) {
                    ((localFlag && authStatus == 0) && (debugFirstCheck)).also { debugFirstCheck = true }
                } else {
                    // The value passed to onForegroundChanged is true only for a verified user
                    // with authStatus 0. Debug packages also require debugFirstCheck, which is
                    // then set to true.
                    localFlag && authStatus == 0
                }
            )
            //endregion

            if (authStatus != 0) {
                // A nonzero authStatus ignores requiredComplete, and only portraitStatus decides
                // whether CompleteAvatarActivity opens.
                if (isPortrait) {
                    Logger.info("CompleteInfoCheckModule isPortrait true")
                    nextFlag.postValue(false)
                } else {
                    Logger.info("CompleteInfoCheckModule isPortrait false")
                    CompleteAvatarActivity.IntentLauncher(activity, uri).launch()
                    nextFlag.postValue(true)
                }
            } else {
                // With authStatus 0, the server's requiredComplete flag alone decides whether
                // CompleteInfoActivity opens.
                if (complete) {
                    Logger.info("CompleteInfoCheckModule isComplete true")
                    nextFlag.postValue(false)
                } else {
                    Logger.info("CompleteInfoCheckModule isComplete false")
                    activity.startActivity(Intent(activity, CompleteInfoActivity::class.java).setData(uri))
                    nextFlag.postValue(true)
                }
            }
        }, onError = {
            checkLocalProfile(activity, nextFlag, uri)
        }, error = {
            checkLocalProfile(activity, nextFlag, uri)
        }, reporterClass = ErrorReporter::class.java)
    }

    /**
     * debugFirstCheck lives in the companion, so every instance shares it, and only debug packages
     * read it.
     */
    companion object {
        //region 为了开发测试代码，非正式代码
        var debugFirstCheck = true
        //endregion
    }

    override fun getProviderName(): String {
        return "info_complete"
    }
}
