/*
 * Checks the account before entry and posts true to nextFlag when it opens a screen or sends the
 * user to log in. For a logged-in uid it fetches the account status: a banned account opens
 * AccountBanActivity, while a failed request or an unbanned account moves on to checkLoginSession.
 * A user who is not logged in has the EventSink initialized with "VISITOR" and gets true posted.
 * checkLoginSession asks the application-scoped SplashViewModel whether the stored session has
 * expired.
 */
package com.galleza.moca.check

import android.app.Activity
import android.net.Uri

import com.galleza.moca.formatLog
import com.galleza.moca.observeOnce
import com.galleza.moca.login.AccountBanActivity
import com.galleza.moca.login.LoginSessionExpireActivity
import com.galleza.moca.splash.model.SplashViewModel

import androidx.lifecycle.MutableLiveData

import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.livedata.ViewModelStores
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.login.listener.LoginManager2
import app.startup.AccountStatus
import app.user.login.LoginProvider

/**
 * Description: 登陆检查
 */
class LoginCheckModule: LoginProvider() {
    override fun requestLogin(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        if (LoginManager2.getInstance().isLoggedIn) {
            val uid = LoginManager2.getInstance().uid
            AccountStatus.fetchLoginStatus(uid).observeOnce { result ->
                if (!result.success) {
                    // A failed status request is not treated as a ban, and the session check still
                    // runs.
                    checkLoginSession(nextFlag)
                    return@observeOnce
                }
                if (result.data?.isBan() == true) {
                    Logger.info(formatLog("LoginCheckModule account ban"))
                    // The ban screen is launched with the application context rather than the
                    // activity passed in.
                    AccountBanActivity.Launcher(GlobalContext.getApplication(), uid, result.data?.reason).start()
                    nextFlag.postValue(true)
                } else {
                    checkLoginSession(nextFlag)
                }
            }
        } else {
            ServiceLocator.get(EventSink::class.java).init(activity, "VISITOR")

            Logger.debug(formatLog("去登陆"))
            nextFlag.postValue(true)
        }
    }

    private fun checkLoginSession(nextFlag: MutableLiveData<Boolean>) {
        Logger.debug(formatLog("[CheckSession] checking"))
        // The SplashViewModel comes from the application store, so it is not tied to the activity
        // passed to requestLogin.
        val splashViewModel = ViewModelStores
            .forApplication(GlobalContext.getApplication())
            .get(SplashViewModel::class.java)
        splashViewModel.checkLoginSession(LoginManager2.getInstance().session).observeOnce { result ->
            if (!result.isSuccess) {
                Logger.error(formatLog("[CheckSession] request check session error [${result.error_msg}]"))
                // A session-check request error posts false, the same as a valid session, so a
                // failed request never opens the expiry screen.
                nextFlag.postValue(false)
                return@observeOnce
            }
            if (result.is_expire) {
                Logger.info(formatLog("[CheckSession] session expire"))
                LoginSessionExpireActivity.Builder(GlobalContext.getApplication()).start()
                nextFlag.postValue(true)
            } else {
                Logger.info(formatLog("[CheckSession] session not expire"))
                nextFlag.postValue(false)
            }
        }
    }

    override fun getProviderName(): String {
        return "Login"
    }
}
