/*
 * Drives the settings screen: it shows the cache size, wires each settings row to its action,
 * starts a log report and shows whether the user's phone is bound, and in debug packages adds a
 * lab entry to the title bar. Most row clicks first pass ClickGuard's fast-click check, then
 * launch a main-thread coroutine whose job is handed to JobBinder along with the clicked view. The
 * view binding is built lazily and sets the content view the first time it is read, so the first
 * binding access in onCreate is what puts the layout on screen. The log report started in onCreate
 * is released in onStop.
 */
package com.galleza.moca

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.databinding.ActivitySettingBinding
import com.galleza.moca.lab.LabActivity
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.network.diagnose.api.NetworkDiagnoseConfig
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.tenon.login.event.PhoneBindResultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.app.base.ui.activity.config.StatusBarStyle
import app.home.Controllable
import app.home.CrashFileUtil
import lib.app.common.NoOpSubscriber
import lib.app.common.coroutine.JobBinder
import app.voice3.queryBindPhone
import app.player.listener.StorageUtils
import app.base.core.config.AppConfig
import app.storage.StoragePaths
import net.valnelor.GsonUtils
import app.log.upload.LogReportManager
import app.log.upload.LogReportManager.UrlCallback
import app.autotrack.log.Logger
import app.diagnose.launch.DiagnoseLauncher
import app.network.response.ApiResult
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import i.p.c.l.atom.AtomRequests as ApiRequester
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import base.view.window.system.bar.StatusBarUtils
import java.io.File

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentStatus = true)
class SettingActivity : BaseSettingActivity() {

    // 通过反射调用 inflate 创建绑定，并设置为内容视图
    private val binding: ActivitySettingBinding by lazy {
        // invoke gets null as its receiver because the generated inflate method is static; the
        // cast throws if the result is not an ActivitySettingBinding.
        val inflated = ActivitySettingBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySettingBinding
        // Because setContentView runs inside this lazy block, the layout appears on the first read
        // of binding, which in onCreate is the title bar color call right after super.onCreate.
        setContentView(inflated.root)
        inflated
    }

    /**
     * Created on first use, which only happens inside the upload-log callback, where it reports
     * the uploaded log's URL.
     */
    private val model by lazy {
        LogReportModel()
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    class Builder(val context: Context) {
        fun start() {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Each call registers another observer for the current uid's bind query, and every emission
     * rewrites the mobile row's arrow, text and click handler.
     */
    private fun initBindPhone() {
        val userManager = UserManager.ins()
        queryBindPhone(userManager.uid).observe(this, Observer { response ->
            if (response == null || !response.bind) {
                binding.settingMobileNumArrow.visibility = View.VISIBLE
                binding.settingMobileNum.text = getString(R.string.i_phone_account_unbind_phone)
                binding.settingMobileBind.setOnClickListener {
                    if (ClickGuard.isFastClick(it)) {
                        return@setOnClickListener
                    }
                    // The click passes this activity to the event sink's release on the main
                    // thread; JobBinder gets the job together with the clicked row.
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        ServiceLocator.get(EventSink::class.java).release(this@SettingActivity)
                    }
                    JobBinder.bindToView(job, it)
                }
            } else {
                // A bound phone hides the arrow and shows the number; the row opens nothing.
                binding.settingMobileBind.setOnClickListener(null)
                binding.settingMobileNumArrow.visibility = View.GONE
                binding.settingMobileNum.text = response.phone
            }
        })
    }

    /** The phone page's bind posts this before it finishes back here: the row asks again. */
    fun onEventMainThread(event: PhoneBindResultEvent) {
        initBindPhone()
    }

    /**
     * Starts the report under the tag "moca" with the uid as text and the crash log folders; for
     * uid 1234 the id argument is "1234". It runs only from onCreate, while onStop releases the
     * manager, so a stopped screen that is shown again does not start it a second time.
     */
    private fun startMocaReport() {
        val manager = LogReportManager.getInstance()
        val userManager = UserManager.ins()
        manager.startReport(
            this,
            "moca",
            "" + userManager.uid.toString(),
            CrashFileUtil.getLogDirs(),
            R.drawable.ic_launcher
        )
    }

    private fun initWidget() {
        // 缓存总大小
        val size = (StoragePaths.getTotalSize()
                + getDirSize(File(StorageUtils.getBgCacheDir()))
                + getDirSize(File(StorageUtils.getVoiceCacheDir()))
                + getDirSize(GiftResourceManager.getGiftDir()))
        binding.settingCacheSize.text = formatFileSize(size)
        binding.settingClearCache.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // clearCache drives the row through this Controllable: start swaps the size label
                // for the progress bar, stop swaps them back.
                clearCache(object : Controllable {
                    override fun start() {
                        binding.settingCacheProgressbar.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the label's space, so the row does not
                        // shift while the progress bar shows.
                        binding.settingCacheSize.visibility = View.INVISIBLE
                    }

                    override fun stop() {
                        binding.settingCacheProgressbar.visibility = View.INVISIBLE
                        // The label is set to "0B" directly instead of measuring the folders
                        // again.
                        binding.settingCacheSize.text = "0B"
                        binding.settingCacheSize.visibility = View.VISIBLE
                    }

                })
            }
            JobBinder.bindToView(job, view)
        }
        binding.settingLogout.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Logout runs only while no call is being invited or received and no one-to-one
                // video link is active; otherwise the click only shows why.
                if (LinkAlertManager.canStartInvite() && !VideoLinkOne2OneActivity.isLinkingAndNotify()) {
                    logOut()
                }
            }
            JobBinder.bindToView(job, view)
        }
        binding.settingCancel.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Same guard as logout: cancellation is opened only when no call is being set up
                // and no video link is active.
                if (LinkAlertManager.canStartInvite() && !VideoLinkOne2OneActivity.isLinkingAndNotify()) {
                    UserCancellationActivity.Builder(this@SettingActivity).start()
                }
            }
            JobBinder.bindToView(job, view)
        }
        binding.settingNetworkDiagnosis.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Diagnosis fetches its settings from the server and starts the diagnose screen;
                // see diagnoseNetwork for the fallback.
                diagnoseNetwork()
            }
            JobBinder.bindToView(job, view)
        }
        binding.settingUploadLog.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // The positive button carries the cancel label and no listener, while the negative
                // button carries the confirm label and is the only path that uploads.
                val builder = IkAlertDialog.Builder(this@SettingActivity)
                builder.setMessage(R.string.common_send_error_log)
                builder.setPositiveButton(com.quavatro.meelivevideo.R.string.global_cancel, null)
                builder.setNegativeButton(
                    R.string.global_sure
                ) { _: DialogInterface?, _: Int ->
                    LogReportManager.getInstance().uploadLogs(
                        this@SettingActivity,
                        "yochat",
                        "" + UserManager.ins().uid.toString(),
                        CrashFileUtil.getLogDirs(),
                        true,
                        object : UrlCallback {
                            // The URL is logged, then sent through the model; NoOpSubscriber takes
                            // the result, so neither success nor failure of that call reaches the
                            // screen.
                            override fun onUrl(url: String) {
                                Logger.d("upload log result:$url")
                                model.uploadLogURL(url)
                                    .subscribe(NoOpSubscriber.INSTANCE)
                            }
                        })
                }
                builder.show()
            }
            JobBinder.bindToView(job, view)
        }
        // The title bar's left action just closes this screen.
        binding.settingBar.setLeftClick {
            finish()
        }
    }

    /**
     * The user manager logs out first; the event sink's init then receives this activity and the
     * "CLICK_LOGOUT" source.
     */
    private fun logOut() {
        UserManager.ins().logout()
        Logger.d(formatLogEvent("new LogOutEvent(true)"))
        ServiceLocator.get(EventSink::class.java).init(this, "CLICK_LOGOUT")
    }

    /**
     * The diagnose screen is launched with the server copy of the config when it arrives, and
     * otherwise with a local copy parsed from the embedded JSON. That JSON is parsed on each call,
     * before the request is made, so the fallback is ready whichever way the request ends.
     */
    private fun diagnoseNetwork() {
        val updateParam = HostUpdateParam()
        updateParam.key = "network_diagnose_config_android_moca"
        updateParam.requestUrl = AppConfig.INSTANCE.buildUrl("App_HOST/api/appconfig/get_raw")
        val result = ApiResult(HostUpdateData::class.java)
        val localConfig: NetworkDiagnoseConfig = GsonUtils.fromJsonClass<NetworkDiagnoseConfig>(
            "{\"dm_error\": 0,\"error_msg\": \"操作成功\",\"data\": {\"cpu_freq\": 1," +
                    "\"http_download_list\": [{\"max_data_size\": 20971520,\"max_duration\": 20000,\"max_speed\": -1," +
                    "\"url\": \"http://media.example/sample.m4a\"}]," +
                    "\"http_upload_list\": [{\"max_data_size\": 20971520,\"max_duration\": 20000,\"max_speed\": -1," +
                    "\"url\": \"http://upload.example/log/1000/1.1\"}]," +
                    "\"nic_speed_interval\": 5000,\"ping_interval\": 1000," +
                    "\"ping_list\": [\"www.baidu.com\", \"alpha.example\", \"api.alpha.example\", \"beta.example\", \"api.beta.example\"]," +
                    "\"ping_times\": 4," +
                    "\"trace_route_list\": [\"www.baidu.com\", \"alpha.example\", \"api.alpha.example\", \"beta.example\", \"api.beta.example\"]}," +
                    "\"status\": \"ok\",\"version\": \"1568963203\"}",
            NetworkDiagnoseConfig::class.java
        )
        // The request asks the app config endpoint for the value stored under the key set above.
        ApiRequester.requestList<HostUpdateData>(updateParam, result, null, 0.toByte())
            .doOnError {
                // On failure the local config is launched; RxJava still passes the error on to the
                // DefaultSubscriber below.
                DiagnoseLauncher().launch(this, localConfig)
            }
            .doOnNext {
                // If the response, its data or the nested data is null, the local config is used,
                // so a reply without a body still opens the diagnose screen.
                val config = it?.data?.data ?: localConfig
                DiagnoseLauncher().launch(this, config)
            }
            .subscribe(DefaultSubscriber<ApiResult<HostUpdateData>>("网络监测失败。"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.settingBar.setBackgroundColor(Color.TRANSPARENT)
        // The spacer gets zero width and the status bar's height, so the title bar below it starts
        // under the status bar area; the style annotation sets translucentStatus and turns
        // fitSystemWindows off.
        binding.statusBarSpace.layoutParams = LinearLayout.LayoutParams(
            0,
            StatusBarUtils.getStatusBarHeight(this@SettingActivity)
        )
        // Widgets are wired before the report starts and before the bind query, which fills the
        // mobile row once it answers.
        initWidget()
        startMocaReport()
        initBindPhone()

        // Only debug packages get the right-side lab text and its click, which opens LabActivity.
        if (InkeConfig.isDebugPkg) {
            binding.settingBar.apply {
                setRightText(resources.getString(R.string.set_moca_lab))
                setRightClick {
                    startActivity(
                        Intent()
                            .setClass(context, LabActivity::class.java)
                    )
                }
            }
        }
    }

    override fun onStop() {
        // The report manager is released before the base class handles onStop.
        LogReportManager.getInstance().release()
        super.onStop()
    }
}
