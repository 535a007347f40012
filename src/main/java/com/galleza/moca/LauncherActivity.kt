/*
 * Decides how each launch of the app continues. When the task is only brought to the front, when
 * the incoming link's host is "linkedme", or when a notification tap arrives while the home screen
 * is alive, it routes any link and finishes at once. Otherwise it shows the launcher layout, and a
 * privacy dialog first if consent is missing. After consent, the domain configuration is prepared,
 * then the phone-state permission is requested; whatever its result, components start, any push
 * payload is dispatched and the intent data is routed. If the domain fails, HostCallback shows an
 * error and ends the app's processes.
 */
package com.galleza.moca

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import androidx.lifecycle.Observer
import com.galleza.common.network.domain.DomainManager
import com.galleza.common.network.domain.DomainPreparedCallback
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.deeplink.DeepLinkingActivity
import com.galleza.moca.login.visitor.VisitorLoginManager
import com.galleza.moca.privacy.PrivacyDialog
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.getLogTag
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.tencent.bugly.crashreport.BuglyLog
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.components.ComponentCenter
import app.home.getLanguageCode
import i.j.d.network.UrlProvider
import app.home.PushDispatcher
import app.push.firebase.FirebaseMsgUtils
import app.privacy.PrivacyPrefs
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.AutoTrackComponent
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import i.p.c.l.atom.AtomManager
import app.device2.DeviceInfo2
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.tracking.basic.StartupTracker
import app.util2.DialogUtils
import i.p.f.login.LoginRouter
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

@StatusBarStyle(
    darkStatusBar = false,
    fitSystemWindows = false,
    translucentSystemBars = true
)
class LauncherActivity : BaseActivity(), PrivacyDialog.ChildViewClickListener {
    /**
     * Created lazily and reused, so repeated calls to showPrivacyDialog never stack a second
     * dialog.
     */
    private var privacyDialog: PrivacyDialog? = null
    /**
     * Set once the permission request has been issued; HostCallback reads it so a later
     * domain-ready callback does not request again.
     */
    private var permissionGranted = false
    /**
     * Read once at construction and passed as the cc parameter of both protocol page URLs.
     */
    private val channelCode: String = InkeConfig.getChannelCode()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any branch, so it also applies to launches that finish immediately.
        FirebaseMsgUtils.handleIntent(this, this.intent)

        // the task already existed and was only brought to the front
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            Logger.debug(getLocalizedText("后台启动"))
            Logger.verbose("RouterComponent-router-LauncherActivity  后台启动")
            handlePushIntent()
            val data = intent.data
            if (data != null) {
                Logger.verbose("RouterComponent-router-LauncherActivity  intent.data:$data")
                RouterComponent.routeToLink(this, intent.data?.toString() ?: "")
                // Type 0 is also reported by prepareDomainAndStart, so it covers both cold starts
                // and brought-to-front starts.
                trackStart(0)
            }
            // A notification tap reports type 2 even when no link extra exists. If data is also
            // present, both links are routed and two reports are sent.
            if (intent.getBooleanExtra("notifyClick", false)) {
                val link = intent.getStringExtra("link")
                if (link != null) {
                    Logger.verbose("RouterComponent-router-LauncherActivity  intent.getStringExtra(\"link\"):$link")
                    RouterComponent.routeToLink(this, link)
                }
                trackStart(2)
            }
            // Finishing leaves the existing task's screen in front; the finish override removes
            // the exit animation.
            finish()
        } else if ("linkedme" == intent.data?.host) {
            Logger.debug(getLocalizedText("LinkME响应H5点击启动"))
            Logger.verbose("RouterComponent-router-LauncherActivity  LinkME响应H5点击启动")
            // This local val shadows the activity's intent, which is why getIntent() is called
            // explicitly to copy the incoming URI.
            val intent = Intent(this, DeepLinkingActivity::class.java)
            intent.data = getIntent().getData()
            startActivity(intent)
            trackStart(3)
            finish()
        } else if (intent.getBooleanExtra("notifyClick", false)
            && HomeActivity.tabConfig.isAlive()
        ) {
            Logger.verbose("RouterComponent-router-LauncherActivity-intent.getBooleanExtra(\"notifyClick\")  后台启动")
            val link = intent.getStringExtra("link")
            if (link != null) {
                Logger.verbose("RouterComponent-router-LauncherActivity  intent.getStringExtra(\"link\"):$link")
                RouterComponent.routeToLink(this, link)
            }
            trackStart(2)
            finish()
        } else {
            Logger.debug(getLocalizedText("正常冷启动"))
            Logger.verbose("RouterComponent-router-LauncherActivity  正常冷启动")
            setContentView(R.layout.activity_launcher)
            // Without consent, trackers are initialised and the app is marked as in the foreground
            // before the dialog appears. Agreeing continues through prepareDomainAndStart, and
            // rejecting finishes.
            if (PrivacyPrefs.isAgreed()) {
                prepareDomainAndStart()
            } else {
                UrlProvider.initTrackers(application)
                AutoTrackComponent.markForeground(application)
                showPrivacyDialog()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that every finish path, including those in this class,
        // closes without a transition animation.
        overridePendingTransition(0, 0)
    }

    /**
     * visitorLogin is true only when onAgreeClick passes a true InkeConfig.sGoogleMarket. If the
     * domain is unavailable, the permission request waits for HostCallback. Otherwise it is posted
     * to the decor view and runs on a later main-loop pass. On every call the refresh is stopped
     * before it is started again.
     */
    private fun prepareDomainAndStart(visitorLogin: Boolean = false) {
        if (!DomainManager.getInstance().domainAvailable()) {
            DomainManager.getInstance().setPrepareCallback(HostCallback(this))
        } else {
            window.decorView.post(Runnable { requestPhonePermission(visitorLogin) })
        }
        DomainManager.getInstance().stopRefreshDomain()
        DomainManager.getInstance().startRefreshDomain()
        AlertMessageCenter.init()
        trackStart(0)
    }

    /**
     * The callback runs whether or not the permission is granted; denied permissions are only
     * logged.
     */
    private fun requestPhonePermission(visitorLogin: Boolean) {
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_PHONE_STATE)
            .request(object : RequestCallback {
                override fun onResult(
                    allPermissionsGranted: Boolean, grantedPermissions: List<String>,
                    deniedPermissions: List<String>
                ) {
                    // Component readiness, device info, atom config, push dispatch and the config
                    // refresh all happen before any routing, in this order.
                    ComponentCenter.readyAll(application)
                    Logger.debug("[launcher], 未获得的权限: $deniedPermissions")
                    BuglyLog.i(this@LauncherActivity.getLogTag(), "[launcher] afterHasStartPermission")
                    DeviceInfo2.collectDeviceInfo()
                    AtomManager.getInstance().applyConfig()
                    val path = getLocalizedText("直接启动")
                    Logger.debug(path)
                    handlePushIntent()
                    AppConfigManager.refreshConfig()
                    // On success this callback does nothing more. On failure, routeIntentData
                    // routes the intent data and then finishes the activity.
                    if (visitorLogin) {
                        VisitorLoginManager.startVisitorLogin(this@LauncherActivity, object : VisitorLoginManager.LoginCallback {
                            override fun onSuccess() {
                                Logger.info("VisitorLogin", "游客登录成功")
                            }
                            
                            override fun onFailure() {
                                Logger.info("VisitorLogin", "游客登录失败，跳转登录页")
                                routeIntentData()
                            }
                        })
                    } else {
                        routeIntentData()
                    }
                }
            })
        permissionGranted = true
    }

    /**
     * Holds the activity weakly, so a pending domain callback does not keep a closed launcher in
     * memory.
     */
    class HostCallback(launcher: LauncherActivity) : DomainPreparedCallback {
        private val activityRef: WeakReference<LauncherActivity> = WeakReference(launcher)

        /**
         * An unavailable domain is reported as an error carrying an empty-message Throwable.
         */
        override fun onPrepared(domainAvailable: Boolean, retry: Boolean) {
            if (domainAvailable) {
                onPrepareSuccess()
            } else {
                onPrepareError(Throwable(""), retry)
            }
        }

        fun onPrepareSuccess() {
            // Stops if the activity was collected or is finishing.
            val activity: LauncherActivity = activityRef.get() ?: return
            if (activity.isFinishing) {
                return
            }
            // Requests only when requestPhonePermission has not already run for this activity.
            if (!activity.permissionGranted) {
                activity.runOnUiThread(PermissionRequestRunnable(activity))
            }
        }

        fun onPrepareError(throwable: Throwable, retry: Boolean) {
            Log.e(this.getLogTag(), "获取HOST配置失败：", throwable)
            val activity: LauncherActivity = activityRef.get() ?: return
            if (activity.isFinishing) {
                return
            }
            // Shows the network error toast, waits 2000 ms on the main thread, then checks the
            // activity again, since it may have closed during the delay.
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtil.showToastShort(activity.resources.getString(R.string.live_net_error))
                delay(2000)
                if (activity.isFinishing || activity.isDestroyed) {
                    return@launch
                }
                // without a host configuration the app cannot run, so every process of it is killed
                val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (am != null) {
                    // Kills every listed process other than this one, then this one;
                    // exitProcess(0) ends the VM if it is still running.
                    val list = am.runningAppProcesses
                    for (proc in list) {
                        if (proc.pid != Process.myPid()) {
                            Process.killProcess(proc.pid)
                        }
                    }
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            }
        }

        /**
         * The request is posted again from the UI thread, so it runs on a later loop pass.
         * InkeConfig.sGoogleMarket stands in for the visitor flag that the callback does not
         * carry.
         */
        private class PermissionRequestRunnable(private val activity: LauncherActivity) : Runnable {
            override fun run() {
                activity.window.decorView.post { activity.requestPhonePermission(InkeConfig.sGoogleMarket) }
            }

        }
    }

    /**
     * Parses the "pushModel" extra as JSON. With no extras, no such key, or a parse failure
     * (logged only in debug packages), nothing is dispatched.
     */
    private fun handlePushIntent() {
        val bundle = intent.extras
        if (bundle != null) {
            val pushModelStr = bundle.getString("pushModel")
            if (pushModelStr != null) {
                val model: PushModel? = try {
                    getGson().fromJson(pushModelStr, PushModel::class.java)
                } catch (npe: Exception) {
                    if (InkeConfig.isDebugPkg) {
                        Logger.error(npe.toString())
                    }
                    null
                }
                if (model != null) {
                    PushDispatcher.dispatch(model)
                }
            }
        }
    }

    private fun showPrivacyDialog() {
        if (null == privacyDialog) {
            privacyDialog = PrivacyDialog(this)
            privacyDialog?.setOnDialogChildViewClickListener(this)
        }
        // Returns if the dialog is already visible, so a second call shows nothing new.
        if (privacyDialog?.isShowing == true) {
            return
        }
        DialogUtils.show(privacyDialog)
    }

    override fun shouldSecure() = false

    /**
     * The stored consent makes the next cold start go straight to prepareDomainAndStart. Visitor
     * login is attempted only when InkeConfig.sGoogleMarket is true.
     */
    override fun onAgreeClick() {
        PrivacyPrefs.setAgreed()
        prepareDomainAndStart(InkeConfig.sGoogleMarket)
    }

    /**
     * Rejecting finishes without preparing the domain or requesting permissions.
     */
    override fun onRejectClick() {
        finish()
    }

    /**
     * The page URL carries the current language code and channelCode. LoginRouter.delegate opens
     * it when set; otherwise the same url and title go to the located EventSink.
     */
    override fun onPrivacyLinkClick() {
        val url = "http://h5.app.example/protocol/index.html#/privacyAgreement?lang=${getLanguageCode()}&cc=$channelCode"
        val title = GlobalContext.getString(R.string.inke_str_privacy_link)
        val service = LoginRouter.delegate
        if (service != null) {
            service.openWebPage(this, url, title)
        } else {
            ServiceLocator.get(EventSink::class.java).track(this, url, title)
        }
    }

    /**
     * Same as onPrivacyLinkClick except for the page fragment and the title string.
     */
    override fun onUserAgreementClick() {
        val url = "http://h5.app.example/protocol/index.html#/userAgreement?lang=${getLanguageCode()}&cc=$channelCode"
        val title = GlobalContext.getString(R.string.inke_str_go_privacy_agreement)
        val service = LoginRouter.delegate
        if (service != null) {
            service.openWebPage(this, url, title)
        } else {
            ServiceLocator.get(EventSink::class.java).track(this, url, title)
        }
    }

    /**
     * routeToLink returns an observable bound to this activity's lifecycle. A null emission is
     * ignored; any non-null value routes the notification link, if there is one, and finishes.
     * Example: a cold start from a tap with no data routes "" first, then the link once a value
     * arrives.
     */
    private fun routeIntentData() = Unit.apply {
        RouterComponent.routeToLink(this@LauncherActivity, intent.data?.toString() ?: "")
            .observe(this@LauncherActivity,
                Observer<Boolean> {
                    if (null != it) {
                        val notifyClick = intent.getBooleanExtra("notifyClick", false)
                        if (notifyClick) {
                            val segStart = "正常冷启动"
                            val path = getLocalizedText("${segStart}-afterHasStartPermission")
                            Logger.debug(path)

                            val link = intent.getStringExtra("link")
                            if (link != null) {
                                Logger.verbose("RouterComponent-router-LauncherActivity-111  intent.getStringExtra(\"link\"):$it")
                                RouterComponent.routeToLink(this@LauncherActivity, link)
                            }
                        }

                        finish()
                    }
                })
    }

    /**
     * Reports the startup type on the IO dispatcher: 0 for cold or front starts, 2 for
     * notification taps, 3 for the "linkedme" host. A thrown exception is swallowed, so tracking
     * never affects the launch.
     */
    private fun trackStart(startupType: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                StartupTracker.reportStartup(startupType)
            } catch (t: Exception) {
                // a failed report is ignored
            }
            // nothing is done with the result on the main thread
            GlobalScope.launch(Dispatchers.Main) {
            }
        }
    }

}
