/*
 * Shows a blocking risk-control screen: the companion entry point accepts the risk types forbid,
 * sms and cert, and starts the activity with the user id, risk id, type and message as extras.
 * onCreate reads the type back: forbid shows a non-cancelable dialog whose button finishes the
 * activity, while any other type shows an alert whose confirm action opens phone verification or
 * finishes. onCreate also calls checkRisk, which logs the user out, and checkRisk runs again when
 * request 37780 returns RESULT_OK.
 */
package com.galleza.moca.riskcontrol

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.DialogRiskControlForbidBinding
import com.galleza.moca.riskcontrol.phone.PhoneAuthDialog
import com.galleza.moca.view.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.autotrack.ViewBindingProperty
import app.login.listener.LoginManager2
import app.ui.click.ClickGuard
import lib.app.main.util.bindLifecycle as bind

class RiskControlActivity : BaseActivity() {

    companion object {

        /**
         * Returns false without launching when the context is not a FragmentActivity or the type
         * is not one of the three handled; true means the activity was started.
         */
        fun launchIfSupported(context: Context, riskType: String, riskId: String, userId: String, msg: String): Boolean {
            if (context !is FragmentActivity) return false

            when (riskType) {
                "forbid", "sms", "cert" -> {
                    RiskLauncher(
                        context = context,
                        userId = userId,
                        riskType = riskType,
                        riskId = riskId,
                        msg = msg
                    ).launch()
                }
                else -> return false
            }

            return true
        }
    }

    class RiskLauncher(
        private val context: Context,
        private val userId: String,
        private val riskType: String,
        private val riskId: String,
        private val msg: String
    ) {

        /**
         * These extra keys must match those read back in onCreate, showRiskDialog and
         * BlockedDialog.
         */
        fun launch() {
            val intent = Intent(context, RiskControlActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("riskType", riskType)
            intent.putExtra("riskId", riskId)
            intent.putExtra("risk_msg", msg)

            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }

    override fun playEnterAnimation() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out)
    }

    override fun playExitAnimation() {
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk_control)
        // Any type other than forbid, including a missing one, takes the alert path, with missing
        // extras read as empty strings.
        if (intent.getStringExtra("riskType") == "forbid") {
            showBlockedDialog(this)
        } else {
            val riskType = intent.getStringExtra("riskType") ?: ""
            val riskId = intent.getStringExtra("riskId") ?: ""
            val userId = intent.getStringExtra("user_id") ?: ""
            showRiskDialog(this, riskType, riskId, userId)
        }
        checkRisk()
    }

    /**
     * Back presses are swallowed, so the user leaves only through the dialog buttons.
     */
    override fun onBackPressed() {
        // no-op
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 37780 repeats checkRisk; all other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                37780 -> {
                    checkRisk()
                }
            }
        }
    }

    fun checkRisk() {
        LoginManager2.getInstance().logout()
    }

    fun showBlockedDialog(context: FragmentActivity) {
        val blockedDialog = BlockedDialog()
        blockedDialog.show()
    }

    class BlockedDialog : BaseDialogFragment() {

        val binding: DialogRiskControlForbidBinding by ViewBindingProperty(DialogRiskControlForbidBinding::class.java)

        /**
         * Returning false stops back presses and outside taps from dismissing the dialog.
         */
        override fun isCancelable(): Boolean {
            return false
        }

        override fun getGravity(): Int {
            return 1
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The risk_control_forbid text is formatted with the user id from the host activity's
            // intent, or an empty string when it is absent.
            binding.txtContent.text = String.format(
                getString(R.string.risk_control_forbid),
                activity?.intent?.getStringExtra("user_id") ?: ""
            )
            binding.btnConfirm.setOnClickListener {
                // ClickGuard drops rapid repeat clicks, so dismiss and finish are not queued
                // twice.
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    // Dismissing with state loss allowed avoids failing when the activity state
                    // has already been saved, and the host activity is then finished.
                    dismissAllowingStateLoss()
                    activity?.finish()
                }.bind(it)
            }
        }
    }

    fun showRiskDialog(
        context: FragmentActivity,
        riskType: String,
        riskId: String,
        userId: String
    ) {
        val msg = intent.getStringExtra("risk_msg")

        val builder = IkAlertDialog.Builder(context)
        // Falls back to the suspect-cheating string when risk_msg is missing or blank.
        builder.setMessage(if (msg.isNullOrBlank()) getString(R.string.risk_control_suspect_cheating) else msg)
        // The positive button carries the cancel label and the negative one the confirm label.
        builder.setPositiveButton(com.quavatro.meelivevideo.R.string.global_cancel) { _, _ ->
            finish()
        }
        // For sms, confirm opens PhoneAuthDialog with the risk id and leaves the activity open;
        // for cert it finishes; any other type does nothing here.
        builder.setNegativeButton(com.quavatro.meelivevideo.R.string.confirm) { dialog, which ->
            when (riskType) {
                "sms" -> PhoneAuthDialog.newInstance(this, riskId)
                "cert" -> finish()
            }
        }
        // Cancelling the alert finishes the activity, as the cancel button does.
        builder.setOnCancelListener2 {
            finish()
        }
        builder.show()
    }
}
