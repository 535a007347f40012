/*
 * Runs a flexible in-app update check from an activity, and when the update status reports a
 * finished download, shows a dialog that can complete the update. Each checkNewVersion call builds
 * a fresh InAppUpdateManager, attaches the one shared listener and starts the check. The listener
 * reads back whichever manager is current, both to find the activity for the dialog and to
 * complete the update. A context that is not an AppCompatActivity only logs an error.
 */
package com.galleza.update.aab

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.galleza.common.ui.dialog.IkAlertDialog
import com.quavatro.ingkee.base.utils.ProguardKeep
import app.autotrack.log.Logger
import lib.update.core.model.UpdateStatus
import lib.update.core.provider.DefaultApiUrlProvider
import com.galleza.update.core.IAppUpdateProvider

class AppBundleUpdateProvider : IAppUpdateProvider,ProguardKeep {

    private var appUpdateManager: InAppUpdateManager? = null
    private val apiUrlProvider = DefaultApiUrlProvider()
    /**
     * One instance is shared by every manager created below, and it only logs errors.
     */
    private val mUpdateHandler = object : InAppUpdateManager.UpdateListener {
        override fun onInAppUpdateError(code: Int, error: Throwable?) {
            Logger.error("onInAppUpdateError, code = $code, err = ${error?.message}")
        }

        override fun onInAppUpdateStatus(status: UpdateStatus?) {
            Logger.info("onInAppUpdateStatus: $status")
            // A null status, or any status other than downloaded, is logged and nothing more.
            if (status?.isDownloaded() == true) {
                appUpdateManager?.currentActivity()?.run {
                    IkAlertDialog.Builder(this).apply {
                        setTitle3(R.string.in_app_update_title)
                        setMessage(R.string.in_app_update_downloaded)
                        setPositiveButton(R.string.cancel, null)
                        // The positive button, labelled cancel, only dismisses the dialog, while
                        // this negative button calls completeUpdate on the current manager.
                        setNegativeButton(R.string.inke_complete) { _, _ ->
                            appUpdateManager?.completeUpdate()
                        }
                    }.show()
                }
            }
        }
    }

    override fun checkNewVersion(context: Context, from: String, silence: Boolean) {
        if (context is AppCompatActivity) {
            // Each check replaces any earlier manager, which stops listening (else each finished
            // download gave one completion dialog per check), and the shared listener always acts
            // on the latest one.
            appUpdateManager?.stopListening()
            appUpdateManager = InAppUpdateManager.create(context).apply {
                setAutoResume(false)
                setUpdateMode(Constants.UpdateMode.FLEXIBLE)
                setShowPrompt(false)
                setUpdateListener(mUpdateHandler)
            }
            appUpdateManager?.checkForUpdate()
        } else {
            Logger.error("AppBundleUpdate, checkNewVersion need FragmentActivity context!!")
        }
    }

    override fun getApiUrlProvider(): DefaultApiUrlProvider = apiUrlProvider

    /**
     * Returned as true for every call.
     */
    override fun isGooglePlay(): Boolean = true
}
