/*
 * Shows a notice that the login session has expired and logs the user out once they confirm it.
 * Callers start it through Builder, which passes an optional message in the "content" extra.
 * onCreate shows that message only when it is not blank; otherwise the layout's own text stays.
 * The confirm button ignores fast repeat clicks and runs logout on the main dispatcher, while back
 * presses are swallowed.
 */
package com.galleza.moca.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.autotrack.log.Logger
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityLoginSessionExpireBinding
import com.galleza.moca.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginSessionExpireActivity: BaseActivity() {

    /**
     * The first access inflates the layout and also sets it as the content view, so touching
     * binding in onCreate is what puts the page on screen.
     */
    val binding: ActivityLoginSessionExpireBinding by lazy {
        ActivityLoginSessionExpireBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    class Builder @JvmOverloads constructor(
        val context: Context,
        val content: String = ""
    ) {
        fun start() {
            val intent = Intent(context, LoginSessionExpireActivity::class.java)
                .putExtra("content", content)
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK, while an activity context starts into its current task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getStringExtra("content")?:""
        if (content.isNotBlank()) {
            binding.txtContent.text = content
        }
        binding.btnConfirm.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            GlobalScope.launch(Dispatchers.Main) {
                logout()
            }.viewLifecycleJob(it)
        }
    }

    override fun onBackPressed() {
        // Back press does nothing on this page.
    }

    /**
     * Clears the stored user session, writes a debug line, then initialises the EventSink with
     * this activity and the "SESSION_EXPIRE" tag.
     */
    private fun logout() {
        UserManager.ins().logout()
        Logger.debug(logMessage("new LogOutEvent(true)"))
        ServiceLocator.get(EventSink::class.java).init(this, "SESSION_EXPIRE")
    }

}
