/*
 * Runs the identity-verification screen: the nested Builder decides whether to open it, and the
 * activity shows one fragment per verification stage. Builder checks the cached user first, then
 * asks the server for the authentication status, and starts the activity only if the user is not
 * verified yet. The activity turns its incoming status extra into a stage in UserVerifyModel, and
 * an observer on that stage swaps the fragment. A caller's callback travels inside the intent as a
 * ResultReceiver and is answered from onStop.
 */
package com.galleza.moca.user.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import androidx.lifecycle.Observer
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.track.TrackAuthPage
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.webkit.InsideResultReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.app.base.ui.activity.config.StatusBarStyle
import app.api.UserProfileApi
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager

@StatusBarStyle(translucentStatus = true, fitSystemWindows = false, darkStatusBar = false)
class UserVerifyActivity : BaseActivity() {
    class Builder(private val context: Context) {
        /**
         * Starts the screen directly, with no user or server check. fromLogin lands in
         * viewModel.isLoginType, which changes back-button behaviour.
         */
        fun launchFromUri(routeUri: Uri? = null, status: Int, fromLogin: Boolean = true) {
            val intent = Intent(context, UserVerifyActivity::class.java).apply {
                data = routeUri
                putExtra(KEY_STATUS, status)
                putExtra(KEY_LOGIN, fromLogin)
            }
            context.startActivity(intent)
        }

        /**
         * The Kotlin callback is wrapped in a parcelable receiver so it can ride in the intent. A
         * context that is not an Activity has no task to start into, so NEW_TASK is added.
         */
        private fun launch(context: Context, result: ((Int, Bundle) -> Unit)?, status: Int) {
            val intent = Intent(context, UserVerifyActivity::class.java)
            if (result != null) {
                intent.putExtra(KEY_RESULT, InsideResultReceiver(result))
            }
            intent.putExtra(KEY_STATUS, status)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }

        /**
         * The checks run in a fixed order, and each can end early. No cached user cancels. Cached
         * authentication 1 reports OK. Only after both does the network request run.
         */
        fun build(result: ((Int, Bundle) -> Unit)? = null) {
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            if (user == null) {
                ToastUtil.showToastShort(GlobalContext.getString(R.string.user_verify_request_fail))
                result?.invoke(Activity.RESULT_CANCELED, Bundle.EMPTY)
                return
            }
            if (user.authentication == 1) {
                ToastUtil.showToastShort(context.getString(R.string.user_verify_already))
                result?.invoke(Activity.RESULT_OK, Bundle.EMPTY)
                return
            }
            RetrofitManager.request(
                UserProfileApi::class.java,
                call = { apiAuthenticationStatus(UserManager.ins().uid) },
                success = {
                    if (it.data == null) {
                        ToastUtil.showToastShort(GlobalContext.getString(R.string.user_verify_request_fail))
                        result?.invoke(Activity.RESULT_CANCELED, Bundle.EMPTY)
                        return@request
                    }
                    val status = it.data
                    if (status != null && status.status == 1) {
                        ToastUtil.showToastShort(context.getString(R.string.user_verify_already))
                        result?.invoke(Activity.RESULT_OK, Bundle.EMPTY)
                        return@request
                    }
                    if (LinkAlertManager.instance.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()) {
                        // The server's status is passed through unchanged. For example, server
                        // status 2 becomes KEY_STATUS 2, which the activity maps to stage 3, the
                        // ongoing fragment.
                        launch(context, result, status?.status ?: 0)
                    }
                },
                onError = {
                    val msg = it.message
                    ToastUtil.showToastShort(if (msg.isNullOrBlank()) GlobalContext.getString(R.string.user_verify_request_fail) else msg)
                    result?.invoke(Activity.RESULT_CANCELED, Bundle.EMPTY)
                })
        }
    }

    /**
     * Kept as a Lazy so the model is only resolved on first use, in onCreate or onBackPressed.
     */
    private val viewModelDelegate = lazy {
        ViewModelHelper.of(this).get(UserVerifyModel::class.java)
    }
    private val viewModel get() = viewModelDelegate.value

    /**
     * A missing extra reads as 0, which starts the flow at stage 2.
     */
    private val status get() = intent.getIntExtra(KEY_STATUS, 0)

    private val resultReceiver get() = intent.getParcelableExtra<ResultReceiver>(KEY_RESULT)

    var currentFragment: BaseFragment? = null
    /**
     * Enabled dispatcher callbacks take priority. Otherwise a back press is ignored while the
     * current fragment's animation flag is set. When the screen was opened from login, a back
     * press logs the user out and finishes the activity.
     */
    override fun onBackPressed() {
        if (!onBackPressedDispatcher.hasEnabledCallbacks()) {
            if (currentFragment?.isAnimationEnabled == true) {
                return
            }
            if (viewModel.isLoginType) {
                UserManager.ins().logout()
                ServiceLocator.get(EventSink::class.java).init(this, "CLICK_LOGOUT")
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_verify)
        // Defaults to false when the extra is absent, as it is for launches through build().
        viewModel.isLoginType = intent.getBooleanExtra(KEY_LOGIN, false)
        // Posted so the observer and the first fragment transaction run after the current
        // main-thread message, once the content view is attached.
        window.decorView.post { alreadyLoadContentView() }
        workAsync()
    }

    private fun workAsync() {
        GlobalScope.launch(context = Dispatchers.IO) {
            try {
                TrackAuthPage().send()
            } catch (e: Exception) {
            }
            // Nothing is done on the main thread once tracking has been sent.
            GlobalScope.launch(Dispatchers.Main) {
            }
        }
    }

    /**
     * Every stop sends RESULT_OK to the caller, whatever stage was reached. A stop can be leaving
     * the screen or being covered by another one.
     */
    override fun onStop() {
        super.onStop()
        resultReceiver?.send(Activity.RESULT_OK, Bundle.EMPTY)
    }

    private fun alreadyLoadContentView() {
        viewModel.stage.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                if (integer != null) {
                    // Only stages 2 to 4 map to fragments. Any other value leaves the holder
                    // unchanged.
                    val fragment = when (integer) {
                        2 -> {
                            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
                            // Users with gender 1 get the input form. Everyone else, including an
                            // absent user, gets the upload form.
                            if (user != null && user.gender == 1) {
                                UserVerifyInputFragment()
                            } else {
                                UserVerifyUploadFragment()
                            }
                        }
                        3 -> UserVerifyOngoingFragment()
                        4 -> UserVerifyFailureFragment()
                        else -> return@onChanged
                    }
                    supportFragmentManager.beginTransaction().apply {
                        // The fade animation is applied only when leaving the input fragment.
                        if (currentFragment is UserVerifyInputFragment) {
                            setCustomAnimations(R.anim.alpha_in, R.anim.stay_out)
                        }
                        replace(R.id.user_verify_fragment_holder, fragment, fragment.javaClass.simpleName)
                        commit()
                    }
                    // Recorded after commit so the next stage change and onBackPressed see the
                    // fragment now shown.
                    currentFragment = fragment
                }
            }
        })
        // Intent status is shifted to a stage: 0 goes to 2, 2 to 3 and 3 to 4. Status 1 means
        // already verified, so the screen closes. Any other status posts nothing and leaves the
        // holder empty. postValue delivers the stage on the main thread later.
        when (status) {
            0 -> viewModel.stage.postValue(2)
            1 -> {
                ToastUtil.showToastShort(GlobalContext.getString(R.string.user_verify_already))
                finish()
            }
            2 -> viewModel.stage.postValue(3)
            3 -> viewModel.stage.postValue(4)
        }
    }

    companion object {
        private const val KEY_STATUS = "status"
        private const val KEY_RESULT = "result"
        private const val KEY_LOGIN = "loginType"
    }
}
