/*
 * RouteLauncher packs a link and a check flag into intent extras and starts RouterActivity. Its
 * onCreate reads them back, hands them to RouterComponent.routeToLink and finishes on the first
 * value the returned LiveData emits, whatever that value is.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * A window-less step that routes one link while the home screen is alive, then closes.
 */
class RouterActivity : FragmentActivity() {

    companion object {
        private const val EXTRA_LINK = "link"
        private const val EXTRA_CHECK_MODULE = "needCheckModule"
    }

    class RouteLauncher(
        private val context: Context,
        private val link: String,
        private val needCheckModule: Boolean = true
    ) {
        fun launch() {
            val intent = Intent(context, RouterActivity::class.java)
            intent.putExtra(EXTRA_LINK, link)
            intent.putExtra(EXTRA_CHECK_MODULE, needCheckModule)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.getStringExtra(EXTRA_LINK) ?: ""
        // A missing flag falls back to true, as RouteLauncher's default does, and a missing link
        // becomes an empty string.
        val needCheckModule = intent.getBooleanExtra(EXTRA_CHECK_MODULE, true)
        RouterComponent.routeToLink(this, link, needCheckModule).observe(this, Observer {
            finish()
        })
    }
}
