/*
 * User settings screen that connects the rows of its view-binding layout to other screens and
 * actions. All setup happens in onCreate: it sizes a spacer to the status bar, attaches click
 * handlers for language, notifications, block list, about page, side settings, beauty, logout and
 * version update, and then shows or hides the update row from an observed update status. Logout is
 * left out for visitors on Google market builds, and the beauty screen needs camera permission and
 * no active video link. Builder launches the screen from any Context.
 */
package com.galleza.moca

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.link.call.PermissionHelper
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import app.base.info.AppInfo
import app.ui.click.ClickGuard
import com.galleza.moca.databinding.ActivityUserPageSettingBinding
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.UserBeautySettingActivity
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.track.UserLogoutClickTrack
import com.galleza.moca.binding
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.onClick
import com.galleza.update.core.AppUpdateManager
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.mechanism.network.H5Url
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

/**
 * Description: 用户设置页
 */
@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentStatus = true)
class UserPageSettingActivity: BaseSettingActivity() {
    private val binding: ActivityUserPageSettingBinding by binding()
    override fun getLayoutId(): Int = R.layout.activity_user_page_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar style is translucent and does not fit system windows, so this spacer
        // takes the status bar height to keep the setting bar from sitting under it.
        binding.statusBarSpace.layoutParams.height = this@UserPageSettingActivity.getStatusBarHeight()
        binding.settingBar.setBackgroundColor(Color.TRANSPARENT)
        binding.settingBar.setLeftClick {
            // Skips finish when the activity is already finishing, for example after a repeated
            // tap.
            if (isFinishing.not()) {
                finish()
            }
        }

        // 语言设置
        binding.appLanguageSetting.onClick {
            LanguageSettingsActivity.start(this@UserPageSettingActivity)
        }

        // 消息提示设置
        binding.userPageNotifySetting.onClick {
            NotifySettingActivity.start(this@UserPageSettingActivity)
        }

        // 黑名单列表
        binding.userPageBlockList.onClick {
            BlackListActivity.Builder(this@UserPageSettingActivity)
                .start()
        }

        // 关于我们
        binding.userPageAboutUs.onClick {
            // Long click is turned off in the web page before the about page opens through
            // openLinkNoLimit.
            val ref = WebKitParam(H5Url.ABOUT_US.url, true).apply {
                canLongClick = false
            }
            InKeWebActivity.openLinkNoLimit(this@UserPageSettingActivity, ref)
        }

        // 用户侧设置
        binding.userPageSideSetting.onClick {
            SettingActivity.Builder(this@UserPageSettingActivity)
                .start()
        }

        // 退出登录
        if (InkeConfig.sGoogleMarket && UserManager.ins().isVisitor) {
            // Visitors on Google market builds have the row hidden, and no click handler is
            // attached to it.
            binding.userPageLogout.visibility = View.GONE
        } else {
            binding.userPageLogout.onClick {
                Logger.debug(formatLog("new LogOutEvent(true)"))
                // Logout runs only while no call is being invited or received and no one-to-one
                // video link is active; otherwise the click only shows why.
                if (LinkAlertManager.canStartInvite() && !VideoLinkOne2OneActivity.isLinkingAndNotify()) {
                    UserManager.ins().logout()
                    // After logout, the EventSink from ServiceLocator is initialised with this
                    // activity and the "CLICK_LOGOUT" tag, and the click is tracked. A blocked
                    // click does neither.
                    ServiceLocator.get(EventSink::class.java).init(
                        this@UserPageSettingActivity, "CLICK_LOGOUT")
                    UserLogoutClickTrack().send()
                }
            }
        }

        binding.settingVersionCode.text = AppInfo.getVersionName(this@UserPageSettingActivity)

        binding.beautySetting.onClick {
            onClickSettingBeauty()
        }

        binding.settingVersionUpdate.setOnClickListener { view ->
            if (ClickGuard.isValidClick(view)) {
                try {
                    AppUpdateManager.getInstance().provider.checkNewVersion(this@UserPageSettingActivity, "setting", false)
                } catch (e: Exception) {
                    // 检查更新失败时忽略
                }
            }
        }

        // 展示新提示
        try {
            with(AppUpdateManager) {
                // Only non-Google Play providers observe updateStatus, tied to this activity's
                // lifecycle. A null or empty URL hides the row and any other URL shows it. The
                // observer is registered before the check starts. On Google Play the row keeps its
                // layout visibility.
                if (getInstance().provider.isGooglePlay.not()) {
                    getInstance().updateStatus.observe(this@UserPageSettingActivity, Observer { newUrl ->
                        binding.settingVersionUpdate.visibility = if (newUrl.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    })
                    getInstance().provider.checkNewVersion(this@UserPageSettingActivity, "setting", true)
                }
            }
        } catch (e: Exception) {
            // 检查更新失败时忽略
        }
    }

    private fun onClickSettingBeauty() {
        // While a video link is active, the tap does nothing and shows no message.
        if (VideoLinkOne2OneActivity.isLinking()) {
            return
        }
        // 请求相机权限

        PermissionHelper.request(this, listOf(Manifest.permission.CAMERA), {
            UserBeautySettingActivity.start(this)
        }, {
            Logger.warn("跳转美颜设置失败，未获得权限: $it")
        }, GlobalContext.getString(R.string.permission_camera))
    }

    /**
     * Wraps startActivity with an explicit intent for this screen, using the stored context.
     */
    class Builder(private val context: Context) {
        fun start() {
            context.startActivity(Intent(context, UserPageSettingActivity::class.java))
        }
    }

}
