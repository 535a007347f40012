/*
 * Shows a notification settings screen with two toggles: a locally stored vibration switch and a
 * server-side message push switch. In onCreate the current user is observed, and for a user whose
 * gender is 0 the online notify row is shown and the push switch is fetched through PushSwitchApi.
 * Each toggle keeps its state in a field that mirrors its button's selected state. The vibration
 * field flips and is saved at once, while the message field flips only in the update request's
 * success callback.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityNotifySettingBinding
import com.galleza.moca.http.NotifyOnlineSettingBean
import com.galleza.moca.http.NotifyOnlineSettingResultBean
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.requestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.api.PushSwitchApi
import app.jobs.view.binding.bindToView as bindToLifecycle
import app.repository.query.live.observeUser
import app.lib.core.network.RequestCallback as Callback
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.ui.click.isFastClick
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import com.galleza.moca.repository.user.UserModelWrapper

/**
 * With a translucent status bar and no system window fitting, content is drawn under the status
 * bar, so onCreate sizes a spacer to fill that area.
 */
@StatusBarStyle(
    translucentStatus = true,
    fitSystemWindows = false,
    darkStatusBar = false
)
class NotifySettingActivity : BaseActivity(){
    // Inflated by reflection; the root becomes the content view on first access
    private val binding: ActivityNotifySettingBinding by lazy {
        (ActivityNotifySettingBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNotifySettingBinding).also { setContentView(it.root) }
    }
    /**
     * Stays false until a fetch succeeds, and the fetch runs only for users whose gender is 0.
     */
    private var messageNotifyOn = false
    /**
     * Replaced in onCreate by the stored vibration setting before the button's selected state is
     * set.
     */
    private var notifyOn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_setting)
        // This first access to binding inflates it and sets its root as the content view,
        // replacing the layout set just above, so only binding views are shown.
        binding.statusBarSpace.layoutParams.height = getStatusBarHeight()
        binding.settingBar.setBackgroundColor(Color.TRANSPARENT)
        // The callback runs on each user emission, so a gender-0 user starts a new fetch, with a
        // new loading dialog, every time the observed user changes.
        UserModelRepositoryGlue.getGlue(UserManager.ins().uid).observeUser(this) { it: UserModelWrapper? ->
            var userModel = it?.user
            if (userModel != null) {
                if (userModel.gender == 0) {
                    binding.rlOnlineNotify.visibility = View.VISIBLE
                    val loading = IkLoadingDialog.Builder(this@NotifySettingActivity).create()
                    requestApi<PushSwitchApi, NotifyOnlineSettingResultBean>(
                        PushSwitchApi::class.java,
                        {
                            fetchPushSwitch()
                        },
                        {notifyOnlineSettingBean ->
                            // A switch value of 0 means message notifications are on
                            messageNotifyOn = (notifyOnlineSettingBean.data?.switch ?: 1 )== 0
                            binding.btnMessageNotify.isSelected = messageNotifyOn
                        },
                        onFinish = Callback { loading.dismiss() },
                        onError = {
                            ToastUtil.showToastShort(getString(R.string.network_error))
                        },
                        filter = { it.code == 0 }
                    )
                }
            } else {
                Logger.error(buildErrorLog("UserPageFragment: userModel is null"))
            }
        }
        notifyOn =  GlobalSettingManager.instance.isVibrationEnabled()
        binding.btnNotify.isSelected = notifyOn
        binding.btnNotify.setOnClickListener {
            // A tap that comes too soon after the previous one is dropped before any state
            // changes.
            if (it.isFastClick()) return@setOnClickListener
            GlobalScope.launch (Dispatchers.Main){
                // The field, the button and the stored setting are all updated in one coroutine on
                // the main thread, so they stay equal with no rollback step.
                notifyOn = !notifyOn
                binding.btnNotify.isSelected = notifyOn
                GlobalSettingManager.instance.setVibrationEnabled(notifyOn)
            }.bindToLifecycle(it)
        }
        binding.settingBar.setLeftClick { finish() }
        binding.btnMessageNotify.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            GlobalScope.launch (Dispatchers.Main){
                val loading = IkLoadingDialog.Builder(this@NotifySettingActivity).create()
                requestApi<PushSwitchApi, Any>(
                    PushSwitchApi::class.java,
                    {
                        // Sends the opposite of the current state: 1 turns notifications off, 0 turns them on
                        updatePushSwitch(NotifyOnlineSettingBean( if (messageNotifyOn) 1 else 0))
                    },
                    {
                        // The state flips only in the success callback, so on error the toast
                        // shows and the button keeps its old state; for example, when on, it sends
                        // 1 and becomes off once the update succeeds.
                        messageNotifyOn = !messageNotifyOn
                        binding.btnMessageNotify.isSelected = messageNotifyOn
                    },
                    onFinish = Callback { loading.dismiss() },
                    onError = {
                        ToastUtil.showToastShort(getString(R.string.network_error))
                    },
                    filter = { it.code == 0 }
                )
            }.bindToLifecycle(it)
        }
    }

    companion object {
        fun start(activity: Activity) {
            // Opens the screen with a plain explicit intent that carries no extras.
            activity.startActivity(Intent(activity, NotifySettingActivity::class.java))
        }
    }
}
