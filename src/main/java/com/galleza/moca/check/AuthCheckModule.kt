package com.galleza.moca.check

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.auth.AuthChecker
import app.user.login.LoginProvider

/**
 * Login step named "auth": a route behind it goes on (false) once AuthChecker finds the user
 * certified; otherwise AuthChecker shows the verification prompt and the route stops there.
 */
class AuthCheckModule : LoginProvider() {

    override fun requestLogin(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        // False means "go on" to the next module. postValue may be called from any thread.
        AuthChecker.checkAuth { nextFlag.postValue(false) }
    }

    override fun getProviderName(): String = "auth"
}
