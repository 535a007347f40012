/*
 * Runs Facebook sign-in for an activity and turns the returned access token into an app login.
 * login keeps the activity weakly along with its lifecycle, signs out any active Facebook session,
 * registers the shared callback and requests read permissions. The host must forward
 * onActivityResult here so the callback fires. On success the token goes to thirdLogin, and a good
 * result is saved to UserManager. The user profile is then fetched and the login router is
 * invoked. The dialog, activity reference and lifecycle are singleton state that each login call
 * replaces.
 */
package com.galleza.moca.login.facebook

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.ui.toast.ToastUtil
import i.p.f.login.LoginRouter
import app.user.api.LoginApi
import app.date.ToastHelper as ApiErrorHandler
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.repo.ThirdLoginParam
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.account.entity.UserResultModel
import kotlinx.coroutines.MainScope
import java.lang.ref.WeakReference

object FacebookLoginManager {
    /**
     * Created once for the object's lifetime; it is the channel through which onActivityResult
     * hands results to callback.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private var loadingDialog: IkLoadingDialog? = null

    private var lifecycle: Lifecycle? = null

    private var activityRef: WeakReference<ComponentActivity>? = null

    /**
     * Read permissions requested on every login call.
     */
    private val permissions = listOf("email", "public_profile", "user_gender", "user_birthday", "user_hometown")

    private val  callback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // The access token is not written to the log
            Logger.info("Facebook 登录成功")
            // Only the token string is passed on; the rest of the LoginResult is not used.
            userLogin(result.accessToken.token)
        }

        override fun onCancel() {
            ToastUtil.showToastRes(R.string.toast_login_cancel)
            Logger.info("Facebook 登录取消")
        }

        override fun onError(exception: FacebookException) {
            // The SDK's own message is used for the toast when present; otherwise a generic string
            // resource is shown.
            if (exception != null && !exception.message.isNullOrEmpty()) {
                ToastUtil.showToastShort(exception.message)
            } else {
                ToastUtil.showToastRes(R.string.toast_unknown_login_err)
            }
            Logger.info("Facebook 登录失败: ${exception?.message}")
        }

    }

    private fun dismissLoadingDialog() {
        loadingDialog?.cancel()
        loadingDialog = null
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is cancelled first, so only one is referenced at a time.
        // requireNotNull throws if the activity has already been collected.
        dismissLoadingDialog()
        loadingDialog = IkLoadingDialog.Builder(requireNotNull(activityRef?.get())).create()
    }

    private fun logOutFacebook() {
        if (AccessToken.isCurrentAccessTokenActive()) {
            LoginManager.getInstance().logOut()
        }
    }

    @SuppressLint("RestrictedApi")
    fun login(activity: ComponentActivity) {
        activityRef = WeakReference(activity)
        lifecycle = activity.lifecycle
        // An active Facebook token is logged out first, so each call begins a fresh Facebook
        // sign-in.
        logOutFacebook()
        registerCallback()
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
    }

    private fun registerCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, callback)
    }

    @SuppressLint("RestrictedApi")
    private fun userLogin(token: String) {
        // 页面已销毁时不处理本次登录请求
        if (!getLifecycle().currentState.isAtLeast(Lifecycle.State.CREATED)) {
            Logger.info("Facebook 登录:取消请求，页面destroyed")
            return
        }
        // A new observer is added on every userLogin call. On destroy it unregisters the callback
        // and drops the dialog, which is why login registers the callback again each time.
        getLifecycle().addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                LoginManager.getInstance().unregisterCallback(callbackManager)
                dismissLoadingDialog()
            }
        })
        showLoadingDialog()
        // Requests are bound to the activity's lifecycleScope while the activity is still
        // reachable, and to a new MainScope otherwise.
        val job = activityRef?.get()?.lifecycleScope ?: MainScope()
        RetrofitManager.request(
            LoginApi::class.java,
            { api -> api.thirdLogin(ThirdLoginParam(token, "facebook")) },
            onResult = { model: LoginResultModel? ->
                if (model != null && model.isSuccess()) {
                    onLoginResult(model)
                } else {
                    // On failure, or when the model is null, the dialog closes here. On success it
                    // stays open through the profile request.
                    dismissLoadingDialog()
                    ApiErrorHandler.showError(model)
                    Logger.info("Facebook 登录失败，服务端返回: ${model?.error_msg}")
                }
            },
            scope = job
        )
    }

    private fun promptAccountBinding() {
        // Takes the saved login type, which onLoginResult has just set, or an empty string when
        // none is stored.
        val loginType = if (UserManager.ins().loginType != null) {
            UserManager.ins().loginType!!.loginType
        } else {
            ""
        }
        // Navigation happens only when a router delegate is set and the activity has not been
        // collected.
        if (LoginRouter.delegate != null && activityRef?.get() != null) {
            LoginRouter.delegate?.navigateToLogin(activityRef?.get()!!, loginType, true, "")
        }
    }

    private fun getLifecycle(): Lifecycle {
        // Throws if called before login has stored a lifecycle.
        return this.lifecycle!!
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must forward its results here, or the Facebook callback never runs.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun onLoginResult(it: LoginResultModel) {
        // The previous session is cleared before the Facebook login type and the new result are
        // saved, so the old user data is not kept alongside the new login.
        UserManager.ins().logout()
        UserManager.ins().saveLoginType(LoginTypeModel("login_type_facebook", "", ""))
        UserManager.ins().saveLoginResult(it)
        // The profile is fetched only when saving led to a logged-in state with a non-zero uid;
        // otherwise the flow ends by closing the dialog. Unlike thirdLogin, this request passes no
        // scope.
        if (UserManager.ins().loginResult != null && UserManager.ins().uid != 0 && UserManager.ins().isLoggedIn) {
            RetrofitManager.request(
                LoginApi::class.java,
                { api -> api.getUser(UserManager.ins().uid) },
                onResult = { model: UserResultModel? ->
                    if (model != null && model.isSuccess()) {
                        UserManager.ins().updateUser(model.user)
                        // The success path leaves the loading dialog open; it is cancelled when
                        // the activity's ON_DESTROY observer runs.
                        promptAccountBinding()
                    } else {
                        dismissLoadingDialog()
                        ApiErrorHandler.showError(model)
                    }
                }
            )
        } else {
            dismissLoadingDialog()
        }
    }
}
