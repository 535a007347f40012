/*
 * Runs a visitor (guest) login: it waits for a device smid when none exists yet, sends a visitor
 * id hashed from it to the login API, then stores the result, fetches the user profile and signals
 * completion. State sits in singleton fields: the caller's callback, a weak reference to the
 * activity and a loading dialog. Control passes from startVisitorLogin to
 * reqServerForVisitorLogin, then completeVisitorLogin, requestUserInformation and finally
 * navigateToHome.
 */
package com.galleza.moca.login.visitor

import android.app.Activity
import app.device.smid.DeviceIdManager
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger
import i.p.f.login.LoginCallbackHolder
import app.user.api.LoginApi
import app.date.ToastHelper
import com.blankj.utilcode.util.EncryptUtils
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.repo.VisitorLoginParam
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.tenon.login.account.entity.UserResultModel
import java.lang.ref.WeakReference

object VisitorLoginManager {

    /**
     * Set to null right after onSuccess or onFailure is called, so each startVisitorLogin call
     * reports its outcome at most once.
     */
    private var callback: LoginCallback? = null
    /**
     * Weak so the singleton does not keep the activity alive; showLoadingDialog and navigateToHome
     * do nothing useful once it has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var loadingDialog: IkLoadingDialog? = null

    interface LoginCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Registered only while the smid is blank; when the smid changes it starts the deferred login
     * request.
     */
    object SmidListener : DeviceIdManager.SmidChangeListener {
        override fun onSmidChanged() {
            reqServerForVisitorLogin()
        }
    }

    fun startVisitorLogin(activity: Activity, callback: LoginCallback?) {
        activityRef = WeakReference(activity)
        this.callback = callback
        val smid = DeviceIdManager.getInstance().smid
        // A blank smid defers the request, since generateVisitorId would otherwise hash a blank
        // device id.
        if (smid.isBlank()) {
            Logger.info("VisitorLoginManager", "smid 为空，等待获取smid")
            DeviceIdManager
                .getInstance()
                .setOnSmidChangeListener(SmidListener)
            return
        }
        Logger.info("VisitorLoginManager", "smid 不为空，直接登录")
        reqServerForVisitorLogin()
    }

    private fun reqServerForVisitorLogin() {
        // The lambda before the result handler reports failure; the result handler treats only a
        // non-null model with dm_error 0 as success.
        RetrofitManager.request(
            LoginApi::class.java, { loginApi: LoginApi ->
                loginApi.visitorLogin(VisitorLoginParam(generateVisitorId()))
            }, null, { _: LoginResultModel ->
                callback?.onFailure()
                callback = null
            }, { resultModel: LoginResultModel? ->
                if (resultModel != null && resultModel.dm_error == 0) {
                    // The caller is told of success before the session is stored and the profile
                    // is fetched.
                    callback?.onSuccess()
                    callback = null
                    completeVisitorLogin(resultModel)
                } else {
                    callback?.onFailure()
                    callback = null
                }
            }
        )
    }

    // Lowercase MD5 hex of the device smid and the client version.
    private fun generateVisitorId(): String {
        val deviceId = DeviceIdManager.getInstance().smid
        val clientVersion = InkeConfig.getClientVersion()
        // For example, smid abc and version 1.0 give visitor_login#abc#1.0 as the string that is
        // hashed.
        val origin = "visitor_login#$deviceId#$clientVersion"
        return EncryptUtils.encryptMD5ToString(origin).lowercase()
    }

    private fun requestUserInformation() {
        // The profile fetch is skipped unless there is a stored login result, a nonzero uid and a
        // logged-in state; only the dialog is dismissed.
        if (UserManager.ins().loginResult == null || UserManager.ins().uid == 0 || !UserManager.ins().isLoggedIn) {
            dismissLoadingDialog()
        } else {
            RetrofitManager.request(
                LoginApi::class.java, { iLoginApi: LoginApi ->
                    iLoginApi.getUser(
                        UserManager.ins().uid
                    )
                }, null, null, { userResultModel: UserResultModel? ->
                    if (userResultModel == null || !userResultModel.isSuccess) {
                        dismissLoadingDialog()
                        ToastHelper.showError(userResultModel)
                        return@request
                    }
                    // The stored user is updated before navigateToHome signals completion.
                    UserManager.ins().updateUser(userResultModel.user)
                    navigateToHome()
                }
            )
        }
    }

    private fun showLoadingDialog() {
        try {
            // Dismisses any earlier dialog first, so only one dialog reference is held at a time.
            dismissLoadingDialog()
            // Throws when the activity is gone; the empty catch then leaves loadingDialog null.
            val activity = requireNotNull(activityRef?.get())
            loadingDialog = IkLoadingDialog.Builder(activity).create()
        } catch (e: Exception) {
        }
    }

    private fun dismissLoadingDialog() {
        try {
            loadingDialog?.cancel()
            loadingDialog = null
        } catch (e: Exception) {
        }
    }

    private fun completeVisitorLogin(resultModel: LoginResultModel) {
        showLoadingDialog()
        // Clears the current UserManager session before the visitor login type and result are
        // saved.
        UserManager.ins().logout()
        UserManager.ins()
            .saveLoginType(LoginTypeModel("login_type_visitor", "", ""))
        UserManager.ins().saveLoginResult(resultModel)
        // Depends on the UserManager state set by the two saves above.
        requestUserInformation()
    }

    private fun navigateToHome() {
        val activity = activityRef?.get()
        if (activity != null) {
            if (UserManager.ins().loginType != null) {
                val loginType = UserManager.ins().loginType!!.loginType
            }

            Logger.info("VisitorLogin", "游客注册、拉取信息完成，跳转主页")
            // Both the completion signal and the dismissal are skipped when the activity has been
            // collected.
            LoginCallbackHolder.callback?.onComplete()
            dismissLoadingDialog()
        }
    }

}
