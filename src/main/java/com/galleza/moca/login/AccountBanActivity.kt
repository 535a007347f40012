/*
 * Shows the account-ban screen and ends in either a logout or an appeal. Launcher passes the user
 * id and ban text as string extras, and onCreate shows that text and wires the three buttons. The
 * cancel and acknowledge buttons log out at once. The appeal button first fetches the appeal
 * status, then either reveals the already-appealed notice or opens the appeal web page; an OK
 * result from that page also logs out.
 */
package com.galleza.moca.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.autotrack.log.Logger
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.startup.AccountStatus
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import com.galleza.moca.R
import com.galleza.moca.createEvent
import com.galleza.moca.databinding.ActivityAccountBanBinding
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.onResponse
import com.galleza.moca.util.onClick
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.network.H5Url
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

class AccountBanActivity : BaseActivity() {

    // Inflated through the generated binding's static inflate method; also sets the content view.
    private val binding: ActivityAccountBanBinding by lazy {
        val inflated = ActivityAccountBanBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAccountBanBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * Stays empty when the extra is missing, so the layout's own text is kept.
     */
    private var banText: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 37780 is the request code that openAppeal passes to openLinkWithResult, so only the
        // appeal page's OK result triggers logout.
        if (resultCode == RESULT_OK && requestCode == 37780) {
            logout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touch the binding so the content view is set first.
        binding
        loadBanText()
        if (banText.isNotBlank()) {
            binding.txtContent.text = banText
        }

        binding.btnAppeal.onClick {
            openAppeal()
        }

        binding.btnCancel.onClick {
            logout()
        }

        binding.accountBanKnown.onClick {
            logout()
        }
    }

    private fun loadBanText() {
        // A null intent, no extras or no "ban_text" entry all give an empty string.
        banText = intent?.extras?.getString("ban_text", "") ?: ""
    }

    /**
     * Does not call super, so the back button never closes this screen; the user must use one of
     * the buttons.
     */
    override fun onBackPressed() {
    }

    /**
     * Shared by the cancel button, the acknowledge button and a successful return from the appeal
     * page.
     */
    private fun logout() {
        UserManager.ins().logout()
        Logger.d(createEvent("new LogOutEvent(true)"))
        ServiceLocator.get(EventSink::class.java).flush(this, "SESSION_EXPIRE")
    }

    private fun openAppeal() {
        var uid = intent?.extras?.getString("user_id")
        // A missing, empty or non-numeric extra falls back to the current user's uid, so "abc" is
        // replaced by that uid.
        if (uid.isNullOrEmpty() || !TextUtils.isDigitsOnly(uid)) {
            uid = "${UserManager.ins().uid}"
        }
        uid?.also { userId ->
            val id = Integer.valueOf(userId)
            // A failed request shows a network-error toast, an existing appeal shows the notice,
            // and otherwise the appeal page opens.
            AccountStatus.fetchAppealStatus(id).onResponse { result ->
                if (!result.isSuccess) {
                    ToastUtil.showToastShort(resources.getString(R.string.network_error))
                } else if (result.data?.hasAppeal() == true) {
                    showToastLayout()
                } else {
                    val param = WebKitParam(H5Url.USER_APPEAL.url, true)
                    // Puts the real id into the URL, so "uid=0" becomes "uid=123" when the id is
                    // 123; the URL is unchanged if it has no "uid=0".
                    param.url = param.url.replace("uid=0", "uid=$uid")
                    InKeWebActivity.openLinkWithResult(this@AccountBanActivity, param, 37780)
                }
            }
        }
    }

    private fun showToastLayout() {
        binding.accountToastLayout.visibility = View.VISIBLE
        // INVISIBLE keeps the hidden view's space in the layout.
        binding.accountNotify.visibility = View.INVISIBLE
    }

    /**
     * Values are stored as strings, for example userId 42 becomes "42", because openAppeal reads
     * "user_id" with getString.
     */
    class Launcher(private val context: Context, private val userId: Int?, private val banText: String?) {
        fun start() {
            val target = Intent(context, AccountBanActivity::class.java)
            userId?.also {
                target.putExtra("user_id", "$it")
            }
            banText?.also {
                target.putExtra("ban_text", "$it")
            }
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context is Application) {
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(target)
        }
    }
}
