/*
 * Shows a payment-success screen that closes itself after five seconds. onCreate builds the layout
 * through the lazy binding, makes the top bar transparent with a back click that finishes, sizes a
 * spacer to the status bar, then starts the countdown. Each tick rewrites the message with the
 * seconds left, onFinish closes the screen, and onDestroy cancels the timer.
 */
package com.galleza.moca.user.charge

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SpanUtils
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityRechargeSuccessBinding
import app.autotrack.context.GlobalContext
import base.view.window.system.bar.StatusBarUtils
import lib.app.base.ui.activity.config.StatusBarStyle

@StatusBarStyle(translucentSystemBars = true, darkStatusBar = false, fitSystemWindows = false)
class RechargeSuccessActivity : BaseActivity() {
    companion object {
        /**
         * Passes the caller's label as the "from" extra and launches from the given Activity.
         */
        fun start(activity: Activity, from: String) {
            val intent = Intent(activity, RechargeSuccessActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }
    }

    /**
     * The first read inflates the layout and sets it as the content view, so it must come after
     * super.onCreate; onCreate is the first reader.
     */
    private val binding by lazy {
        ActivityRechargeSuccessBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Counts 5000 ms in 1000 ms steps; it is built with the activity but only runs once onCreate
     * starts it.
     */
    private val countDownTimer : CountDownTimer = object :CountDownTimer(5000,1000){
        override fun onFinish() {
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rebuilds the whole text on every tick, and create() writes it into the text view;
            // the seconds are truncated, so 3999 ms left shows " 3 s".
            val spanUtils: SpanUtils = SpanUtils.with(binding.textView)
            spanUtils.append(GlobalContext.getString(R.string.payment_successful))
            spanUtils.append(getString(R.string.auto_close_in))
            spanUtils.append(String.format(" %d s",millisUntilFinished / 1000))
            spanUtils.setClickSpan(Color.parseColor("#935BFF"),false, View.OnClickListener { view ->

            })
            spanUtils.create()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("from")
        binding.apply {
            this.settingBar.setBackgroundColor(Color.TRANSPARENT)
            settingBar.setLeftClick {
                finish()
            }
            // A zero width with the status bar height pushes the content below the translucent
            // bar.
            var param: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0,StatusBarUtils.getStatusBarHeight(this@RechargeSuccessActivity))
            statusBarSpace.layoutParams = param
        }
        countDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks and onFinish from acting on a destroyed screen.
        countDownTimer.cancel()
    }

}
