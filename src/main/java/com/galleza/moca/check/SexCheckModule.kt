/*
 * Decides, as the "sex" login step, whether the current user still has to pick a gender. It posts
 * the answer to nextFlag: true after starting ChooseSexActivity, and false when the flow can go
 * on. requestLogin first asks the server for the status through RetrofitManager. If that request
 * fails through either failure callback, checkUserSex reads the locally observed user model
 * instead. Both paths open the same screen with the caller's uri.
 */
package com.galleza.moca.check

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.UserProfileApi
import app.user.login.LoginProvider
import app.repository.query.live.observeUserOnce
import app.platform.common.login.user.UserManager
import com.galleza.moca.ChooseSexActivity
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import app.network.base.ErrorReporter
class SexCheckModule : LoginProvider() {

    override fun getProviderName(): String = "sex"


    override fun requestLogin(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        checkNet(activity, nextFlag, uri)
    }

    /**
     * A null entity counts as having no gender, and any gender value other than 3 counts as set.
     */
    private fun hasGender(userEntity: UserModelEntity?) = userEntity != null && userEntity.gender != 3

    private fun checkUserSex(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?){
        if(activity is LifecycleOwner) {
            // The observer fires once. A null wrapper posts false, so the flow can go on.
            // A non-LifecycleOwner activity also posts false.
            UserModelRepositoryGlue.getGlue(UserManager.ins().getUid()).observeUserOnce(activity, object : Observer<UserModelWrapper?> {
                override fun onChanged(it: UserModelWrapper?) {
                    if(it != null) {
                        if (hasGender(it.user)) {
                            nextFlag.postValue(false)
                        } else {
                            ChooseSexActivity.Launcher(activity, uri).start()
                            nextFlag.postValue(true)
                        }
                    } else {
                        nextFlag.postValue(false)
                    }
                }
            })
        } else {
            nextFlag.postValue(false)
        }
    }

    private fun checkNet(activity: Activity, nextFlag: MutableLiveData<Boolean>, link: Uri?){
        RetrofitManager.request(UserProfileApi::class.java, { fetchInfoStatus() },{
            UserModelRepositoryGlue.getCurrentGlue()
            // Missing data or a missing gender_status is read as true, so the step passes and the
            // gender screen is not shown.
            if (it.data?.gender_status ?: true) {
                nextFlag.postValue(false)
            } else {
                ChooseSexActivity.Launcher(activity, link).start()
                nextFlag.postValue(true)
            }
        }, {
            // Both failure callbacks fall back to the local user model, so a network error does
            // not block the flow.
            checkUserSex(activity, nextFlag, link)
        }, onError = {
            checkUserSex(activity, nextFlag, link)
        }, reporterClass = ErrorReporter::class.java)
    }
}
