/*
 * Dialog-style activity that shows the tips text passed by Launcher and offers a verification
 * step. Launcher puts the text under EXTRA_TIPS. It adds FLAG_ACTIVITY_NEW_TASK when started from
 * an Application context, which has no task of its own. Confirm goes to user verification and
 * closes; tapping the container just closes.
 */
package com.galleza.moca

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityDialogMaleLimitBinding
import com.galleza.moca.user.verify.UserVerifyActivity

class MaleLimitDialogActivity : BaseActivity() {

    /**
     * Lazy, so setContentView runs on first access, which happens in onCreate.
     */
    private val binding: ActivityDialogMaleLimitBinding by lazy {
        ActivityDialogMaleLimitBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val tips: String?
        get() = intent.getStringExtra(EXTRA_TIPS)

    class Launcher constructor(
        private val context: Context,
        private val tips: String
    ) {
        fun launch() {
            val intent = Intent(context, MaleLimitDialogActivity::class.java).apply {
                putExtra(EXTRA_TIPS, tips)
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.txtContent.text = tips
        binding.confirmButton.setOnClickListener {
            verifyUser()
        }
        binding.containerLayout.setOnClickListener {
            finish()
        }
    }

    override fun playEnterAnimation() {
        overridePendingTransition(0, 0)
    }

    override fun playExitAnimation() {
        overridePendingTransition(0, 0)
    }

    /**
     * Builds the UserVerifyActivity request, then finishes this dialog.
     */
    private fun verifyUser() {
        UserVerifyActivity.Builder(this)
            .build().also {
                finish()
            }
    }

    /**
     * Back press is ignored, leaving confirm or the container tap as the only ways to close.
     */
    override fun onBackPressed() {
    }

    companion object {
        private const val EXTRA_TIPS = "tips"
    }
}
