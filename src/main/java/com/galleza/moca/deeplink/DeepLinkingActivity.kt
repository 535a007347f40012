/*
 * Serves as a pass-through entry point for deep links. On each resume it logs how it was reached.
 * Unless the task was only brought to the front, it launches the app's launcher activity with the
 * incoming flags. It then finishes itself. onNewIntent stores the newer intent so onResume reads
 * the latest one.
 */
package com.galleza.moca.deeplink

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.autotrack.log.Logger

class DeepLinkingActivity: AppCompatActivity() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.info("AppsFlyer[DeepLink] onNewIntent")
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            Logger.info("AppsFlyer[DeepLink] brought to front")
        } else {
            Logger.info("AppsFlyer[DeepLink] create")
            intent.data?.let { data ->
                if (data.scheme == "mocalink") {
                    if (data.getQueryParameter("af_deeplink") == "true") {
                        Logger.info("AppsFlyer[DeepLink] Launcher app via DeepLinking")
                    }
                }
            }
            // The !! throws if the package has no launcher activity.
            packageManager.getLaunchIntentForPackage(packageName)!!
                .apply {
                    flags = intent.flags
                    startActivity(this)
                }
        }
        finish()
    }

}
