/*
 * Shows a user's info screen for the user id passed in the launching intent, and closes at once if
 * that id is not positive. The intent extras are read through getters on every access, and a
 * custom factory passes them into the view model. When actionId is 1, a navigation graph replaces
 * the default page. While the view model's isWatchOther flag is set, the visit is uploaded and a
 * track event is sent. Builder packs the same extra keys and starts the screen, and any result
 * callback is notified each time the screen stops.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import lib.app.base.ui.activity.config.StatusBarStyle
import app.main.home.NavGraphProvider
import app.api.AccessApi
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.track.UserInfoTrack
import com.galleza.moca.viewmodel.UserInfoViewModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.webkit.InsideResultReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StatusBarStyle(
    translucentStatus = true,
    darkStatusBar = false,
    fitSystemWindows = false,
)
class UserInfoActivity : BaseActivity() {

    // Context's own (hidden) getUserId() has the getter's JVM name.
    private val userId
        /**
         * A missing extra reads as 0, which onCreate rejects.
         */
        @JvmName("userIdExtra") get() = intent.getIntExtra(PARAM_USER_ID, 0)

    private val actionId
        get() = intent.getIntExtra(PARAM_ACTION_ID, 0)

    private val infoFrom
        get() = intent.getStringExtra(PARAM_INFO_FROM)

    private val extraParam
        get() = intent.getParcelableExtra<SelteNoParam>(PARAM_EXTRA_PARAM)

    /**
     * This is null unless Builder.start was given a callback.
     */
    private val result
        get() = intent.getParcelableExtra<ResultReceiver>(PARAM_RESULT)

    lateinit var viewModel: UserInfoViewModel

    override fun finish() {
        Logger.d(logMessage("finish()"))
        super.finish()
    }

    override fun onBackPressed() {
        Logger.d(logMessage("onBackPressed()"))
        val viewModel = viewModel
        // With actionId 1 the screen closes outright instead of going through the default back
        // handling.
        if (viewModel.actionId == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check runs before the view model and layout are created, so an intent without a
        // positive user id never reaches them.
        if (userId <= 0) {
            finish()
            return
        }

        // ViewModelProvider keeps one instance in viewModelStore, so create runs only when none
        // exists yet, and later calls reuse the first arguments.
        viewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return UserInfoViewModel(userId, actionId, extraParam) as T
            }
        }).get(UserInfoViewModel::class.java)

        setContentView(R.layout.userinfo_activity_user_info)

        // This must come after setContentView, because the nav host with this id is defined in
        // that layout.
        if (actionId == 1) {
            try {
                val graph = NavGraphProvider.createGraph()
                Navigation.findNavController(this, R.id.user_info_nav_host).setGraph(graph)
            } catch (e: Exception) {
                // A failed navigation setup keeps the default page.
            }
        }

        uploadWatchOtherData()
    }

    override fun onStop() {
        super.onStop()
        // This fires on every stop, not only on finish, so the caller's callback can run more than
        // once with RESULT_OK and an empty bundle.
        result?.send(Activity.RESULT_OK, Bundle.EMPTY)
    }

    private fun uploadWatchOtherData() {
        if (viewModel.isWatchOther) {
            RetrofitManager.request(AccessApi::class.java, {
                // Sends the signed-in uid together with the viewed user's id.
                uploadAccess(UserManager.ins().uid, viewModel.userId)
            })
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val referer = infoFrom
                    // Without a non-blank referrer, no track event is sent.
                    if (!referer.isNullOrBlank()) {
                        UserInfoTrack("${viewModel.userId}", referer).send()
                    }
                } catch (e: Exception) {
                }
                // Hands control back to the main thread; nothing is done there.
                GlobalScope.launch(Dispatchers.Main) {
                }
            }
        }
    }

    class Builder @JvmOverloads constructor(
        private val context: Context,
        private val userId: Int = 0,
        private val actionId: Int = 0,
        private val param: SelteNoParam? = null,
        private val from: String? = null,
    ) {

        fun start(result: ((Int, Bundle?) -> Unit)? = null) {
            val intent = Intent(context, UserInfoActivity::class.java).apply {
                putExtra(PARAM_USER_ID, userId)
                putExtra(PARAM_ACTION_ID, actionId)
                putExtra(PARAM_INFO_FROM, from)
                param?.let { param ->
                    putExtra(PARAM_EXTRA_PARAM, param)
                }
                result?.let { result ->
                    putExtra(PARAM_RESULT, InsideResultReceiver(result))
                }
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {

            }
        }
    }

    companion object {

        /**
         * These keys are shared by Builder.start when writing extras and by the activity's getters
         * when reading them.
         */
        private const val PARAM_USER_ID = "user_id"
        private const val PARAM_ACTION_ID = "action_id"
        private const val PARAM_INFO_FROM = "info_from"
        private const val PARAM_EXTRA_PARAM = "extra_param"
        private const val PARAM_RESULT = "result"

    }

}
