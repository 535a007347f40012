/*
 * Runs a Google sign-in on behalf of one activity at a time, with all state held in this
 * singleton. setupActivity must run first: it stores the activity, builds a client that asks for
 * an ID token, id and email, and registers a result launcher. An ON_DESTROY observer clears all
 * three, along with the loading dialog. startSignIn checks Play Services, shows a loading dialog
 * and launches the sign-in. A non-blank returned string goes to the server as a third-party login
 * token; success replaces the local session, fetches the profile and opens the login router, while
 * cancel or failure closes the dialog.
 */
package com.galleza.moca.login.google

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.galleza.moca.repo.ThirdLoginParam
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.account.entity.UserResultModel
import app.user.api.LoginApi
import app.platform.common.login.user.UserManager
import lib.common.core.util.StringResolver as ResourceUtil
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.date.ToastHelper
import app.login.google.GoogleSignInContract
import i.p.f.login.LoginRouter
import kotlinx.coroutines.MainScope

object GoogleLoginManager {

    private var activity: ComponentActivity? = null
    /**
     * The client is built from the activity context, so the ON_DESTROY observer drops it together
     * with the activity reference.
     */
    @SuppressLint("StaticFieldLeak")
    private var googleClient: GoogleSignInClient? = null
    private val apiAvailability = GoogleApiAvailability.getInstance()
    private var loadingDialog: IkLoadingDialog? = null
    private var resultLauncher: ActivityResultLauncher<String>? = null

    /**
     * Any earlier dialog is cancelled first so only one is tracked. requireNotNull throws if
     * setupActivity has not stored an activity.
     */
    private fun showLoadingDialog() {
        cancelLoadingDialog()
        loadingDialog = IkLoadingDialog.Builder(requireNotNull(activity)).create()
    }

    private fun cancelLoadingDialog() {
        loadingDialog?.cancel()
        loadingDialog = null
    }

    private fun getPlayServicesStatus(context: Context): Int {
        return apiAvailability.isGooglePlayServicesAvailable(context)
    }

    private fun onLoginCancel() {
        cancelLoadingDialog()
    }

    private fun onLoginResult(loginResult: LoginResultModel) {
        // The current session is logged out before the new type and result are saved, so data from
        // the previous user is not mixed into the new login.
        UserManager.ins().logout()
        UserManager.ins().saveLoginType(LoginTypeModel("login_type_google", "", ""))
        UserManager.ins().saveLoginResult(loginResult)
        // If saving did not yield a logged-in user with a non-zero uid, the flow ends quietly
        // after closing the dialog.
        if (UserManager.ins().loginResult == null || UserManager.ins().uid == 0 || !UserManager.ins().isLoggedIn) {
            cancelLoadingDialog()
            return
        }

        RetrofitManager.request<LoginApi, UserResultModel?>(
            LoginApi::class.java,
            { api ->
                api.getUser(UserManager.ins().uid)
            },
            onResult = { resultModel ->
                if (resultModel?.isSuccess == true) {
                    // The user is updated before navigation so the opened screen reads the fresh
                    // profile.
                    UserManager.ins().updateUser(resultModel.user)
                    openAccountVerification()
                } else {
                    cancelLoadingDialog()
                    ToastHelper.showError(resultModel)
                }
            }
        )
    }

    private object SignInResultCallback : ActivityResultCallback<String> {
        override fun onActivityResult(returnUrl: String) {
            // A null or blank string from the contract is treated as the user backing out of the
            // chooser.
            if (returnUrl.isNullOrBlank()) {
                onLoginCancel()
            } else {
                onSuccess(returnUrl)
            }
        }
    }

    private fun onSuccess(token: String) {
        Logger.debug("Google 登录: token 获取成功")

        // Falls back to MainScope when the activity has already been destroyed, so the request
        // still has a scope to run in.
        val scopeX = activity?.lifecycleScope ?: MainScope()
        RetrofitManager.request<LoginApi, LoginResultModel?>(
            LoginApi::class.java,
            {
                it.thirdLogin(ThirdLoginParam(token, "google"))
            },
            scope = scopeX,
            onResult = { loginResult ->
                if (loginResult?.isSuccess == true) {
                    onLoginResult(loginResult)
                } else {
                    cancelLoadingDialog()
                    ToastHelper.showError(loginResult)
                    Logger.error("Facebook 登录失败，服务端返回: ${loginResult?.error_msg}")
                }
            },
        )
    }

    private fun buildSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
            // The ID token is requested for the client id read from resources; the server verifies
            // this token in thirdLogin.
            requestIdToken(ResourceUtil.getString(R.string.google_sign_in_token))
            requestId()
            requestEmail()
        }.build()
    }

    fun startSignIn() {
        activity?.run {
            val apiAvailability = getPlayServicesStatus(this)
            Logger.error("Google 登录: apiAvailability = $apiAvailability")
            // Any status other than SUCCESS stops here, and its numeric code is shown in the toast
            // text.
            if (apiAvailability != com.google.android.gms.common.ConnectionResult.SUCCESS) {
                Logger.error("Google 登录：服务不可用！")
                val text = getString(R.string.toast_sign_in_google_unavailable, apiAvailability)
                ToastUtil.showToastShort(text)
                return
            }
            showLoadingDialog()
            // Clears the previously chosen Google account so the chooser appears again instead of
            // silently reusing it.
            googleClient?.signOut()
            // Does nothing if setupActivity was never called or the activity has been destroyed.
            resultLauncher?.launch("SignInWithGoogle")
        }
    }

    fun setupActivity(activity: ComponentActivity) {
        GoogleLoginManager.activity = activity
        activity.run {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    cancelLoadingDialog()
                    GoogleLoginManager.activity = null
                    googleClient = null
                    resultLauncher = null
                }
            })

            googleClient =
                GoogleSignIn.getClient(this, buildSignInOptions())

            // AndroidX requires registerForActivityResult before the activity is started, so
            // setupActivity must be called early, such as in onCreate.
            resultLauncher = registerForActivityResult(
                GoogleSignInContract(
                    googleClient!!.signInIntent
                ),
                SignInResultCallback
            )
        }
    }

    private fun openAccountVerification() {
        // Reads the type saved in onLoginResult, or an empty string if none is stored.
        val loginType = (UserManager.ins().loginType?.loginType).orEmpty()
        activity?.let { LoginRouter.delegate?.navigateToLogin(it, loginType, true, "") }
    }
}
