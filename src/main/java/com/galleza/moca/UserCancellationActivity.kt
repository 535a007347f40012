/*
 * Runs an account cancellation screen: the user toggles an agreement view, which enables or
 * disables the cancellation button, and tapping that button opens a confirm dialog. Confirming
 * shows a loading dialog and sends an unregister request described by CancelUserParams. On success
 * the view switcher moves to its next child and the user is logged out; on failure a toast is
 * shown. Builder opens the screen from any Context.
 */
package com.galleza.moca

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityUserCancellationBinding
import com.galleza.moca.util.getStatusBarHeight
import com.quavatro.ingkee.base.ui.dialog.LoadingDialog
import com.quavatro.ingkee.common.plugin.model.BaseModel
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.ingkee.network.http.param.ParamEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util2.DialogUtils
import app.ui.toast.ToastUtil
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.network.request.RequestConfig.UrlConfig
import app.network.response.ApiResult
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.login.listener.LoginManager2
import i.p.c.l.atom.AtomRequests as HttpRequests
import app.date.viewLifecycleJob
import lib.app.base.ui.activity.config.StatusBarStyle

@StatusBarStyle(fitSystemWindows = false, darkStatusBar = false, translucentStatus = true)
class UserCancellationActivity : BaseActivity() {

    // Inflates the binding through its static inflate method and sets it as the content view
    private val binding by lazy {
        // The first access is in onCreate after super.onCreate, so the content view is set there,
        // before any view is touched.
        val inflated = ActivityUserCancellationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityUserCancellationBinding
        setContentView(inflated.root)
        inflated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The annotation makes the status bar translucent with no system window fitting, so this
        // spacer is sized to the status bar height to keep the content below it.
        binding.statusBarSpace.layoutParams.height = getStatusBarHeight()
        // Colour 0 is ARGB zero, so the bar is fully transparent.
        binding.settingBar.setBackgroundColor(0)
        binding.settingBar.setLeftClick {
            finish()
        }
        binding.agreement.setOnClickListener {
            // Taps that ClickGuard reports as fast clicks are dropped.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                binding.agreement.isSelected = !binding.agreement.isSelected
                // The cancellation button follows the agreement state, so a second tap on the
                // agreement turns the button off again.
                binding.cancellation.isEnabled = binding.agreement.isSelected
            }.viewLifecycleJob(it)
        }
        binding.cancellation.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                showConfirmDialog()
            }.viewLifecycleJob(it)
        }
    }

    private fun showConfirmDialog() {
        IkAlertDialog.Builder(this).apply {
            setTitle(R.string.mine_account_cancellation)
            setMessage(R.string.user_cancellation_dialog_message)
            // The positive button has the cancel label and no listener, while the negative button
            // has the confirm label and starts the request.
            setPositiveButton(R.string.cancel, null)
            setNegativeButton(com.quavatro.meelivevideo.R.string.confirm) { _, _ ->
                requestCancellation()
            }
        }.show()
    }

    private fun requestCancellation() {
        LoadingDialog(this).also {
            DialogUtils.show(it)
        }.let { dialog ->
            HttpRequests.request(CancelUserParams(), ApiResult(BaseModel::class.java), null, 0.toByte())
                .doOnNext {
                    // The loading dialog is dismissed before the result is checked, so it closes
                    // on both success and failure.
                    DialogUtils.dismiss(dialog)
                    if (it.isSuccess) {
                        // The switch to the next child happens before logout.
                        binding.viewSwitcher.showNext()
                        logOut()
                    } else {
                        ToastUtil.showToastRes(R.string.cancellation_error)
                    }
                }
                .subscribe(DefaultSubscriber("cancellation error."))
        }
    }

    private fun logOut() {
        // The logout call runs first, then the event is logged, then the EventSink is initialised
        // with "CLICK_LOGOUT".
        LoginManager2.getInstance().logout()
        Logger.d(eventOf("new LogOutEvent(true)"))
        ServiceLocator.get(EventSink::class.java).init(this, "CLICK_LOGOUT")
    }

    class Builder(private val context: Context) {
        fun start() {
            Intent(context, UserCancellationActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    /**
     * The annotation ties this class to the unregister path and its URL builder. The class adds no
     * fields of its own.
     */
    @UrlConfig(
        builder = InkeDefineUrlBuilder::class,
        url = "App_HOST/user/account/unregister"
    )
    class CancelUserParams : ParamEntity() {
    }

}
