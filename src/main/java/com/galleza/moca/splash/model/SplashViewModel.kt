/*
 * Checks a login session with the account service and maps the reply into a
 * UserCheckSessionResultModel, which it delivers through a fresh LiveData for each call.
 * checkLoginSession subscribes to AccountCtrl.checkSession with a four-second timeout and passes
 * the subscription to watch. A service error, a success without data and a thrown error each get
 * their own dm_error value. A successful reply passes its data through unchanged.
 */
package com.galleza.moca.splash.model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.base.BaseViewModel
import com.quavatro.tenon.login.model.AccountCtrl
import com.quavatro.tenon.login.model.UserCheckSessionResultModel
import app.autotrack.log.Logger
import java.util.concurrent.TimeUnit

class SplashViewModel : BaseViewModel() {

    fun checkLoginSession(session: String): LiveData<UserCheckSessionResultModel> {
        // Each check gets its own LiveData: the model lives with the application, and a shared one
        // would hand a new observer the last check's answer (an expired session) at once.
        val checkSessionResult = MutableLiveData<UserCheckSessionResultModel>()
        // If no answer arrives within four seconds, timeout ends the stream with an error, and the
        // error callback reports it as 10001.
        watch(AccountCtrl.checkSession(null, session)
                .timeout(4, TimeUnit.SECONDS)
                .subscribe({ apiResult ->
                    if (apiResult != null) {
                        if (!apiResult.isSuccess) {
                            Logger.log("check login session failed [code:${apiResult.errorCode}][msg:${apiResult.errorMsg}]")

                            val result = UserCheckSessionResultModel()
                            // Error code 604 becomes is_expire true with dm_error 0. Any other
                            // code is copied across, so errorCode 500 gives dm_error 500.
                            if (apiResult.errorCode == 604) {
                                result.dm_error = 0
                                result.is_expire = true
                            } else {
                                result.dm_error = apiResult.errorCode
                            }

                            result.error_msg = apiResult.errorMsg
                            return@subscribe checkSessionResult.setValue(result)
                        }

                        // A successful call without data still yields a result, marked with
                        // dm_error 10002.
                        if (apiResult.data == null) {
                            val result = UserCheckSessionResultModel()
                            result.dm_error = 10002
                            return@subscribe checkSessionResult.setValue(result)
                        }

                        val data = apiResult.data

                        checkSessionResult.setValue(data)

                    }
                }, { e ->
                    val result = UserCheckSessionResultModel()
                    result.dm_error = 10001
                    result.error_msg = Log.getStackTraceString(e)
                    // postValue is used because the error, such as a timeout, may arrive off the
                    // main thread. The whole stack trace is stored as error_msg.
                    checkSessionResult.postValue(result)
                }))
        return checkSessionResult
    }
}
