package com.galleza.update.aab

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import lib.update.core.model.UpdateStatus
import java.lang.ref.WeakReference

/**
 * An update through Google Play's in-app updates for one activity: checkForUpdate asks the store
 * for a newer version and starts its update flow in the chosen mode; the install's progress goes
 * to the listener. Without the Play store the check fails and the listener hears the error.
 */
class InAppUpdateManager private constructor(activity: AppCompatActivity) {

    interface UpdateListener {
        fun onInAppUpdateError(code: Int, error: Throwable?)
        fun onInAppUpdateStatus(status: UpdateStatus?)
    }

    /**
     * Held weakly so the manager does not keep a finished activity alive. Every use must handle
     * null.
     */
    private val activityRef = WeakReference(activity)
    private val store: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * FLEXIBLE until setUpdateMode is called; mode is read each time checkForUpdate runs.
     */
    private var mode = Constants.UpdateMode.FLEXIBLE
    private var showPrompt = true
    private var listener: UpdateListener? = null
    private val installListener = InstallStateUpdatedListener { state ->
        listener?.onInAppUpdateStatus(UpdateStatus(state.installStatus()))
        // A flexible download that ends while listening goes to the restart prompt.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onDownloaded()
        }
    }

    fun setAutoResume(autoResume: Boolean) {
        // An update left in progress (the app was closed during it) is taken up again whenever
        // the activity comes back.
        if (autoResume) {
            // Each call with true adds one more observer, so calling it twice checks twice on
            // every resume.
            activityRef.get()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) = resumeInProgress()
            })
        }
    }

    fun setUpdateMode(mode: Constants.UpdateMode) {
        this.mode = mode
    }

    /** Whether this manager itself asks to restart once a flexible update is downloaded. */
    fun setShowPrompt(showPrompt: Boolean) {
        this.showPrompt = showPrompt
    }

    fun setUpdateListener(listener: UpdateListener) {
        this.listener = listener
    }

    fun currentActivity(): Activity? = activityRef.get()

    fun checkForUpdate() {
        // Registered before the query, so progress from a flow started below is heard.
        store.registerListener(installListener)
        store.appUpdateInfo
            .addOnSuccessListener { info ->
                listener?.onInAppUpdateStatus(UpdateStatus(info.installStatus()))
                // With the activity gone the status is still reported, but no prompt or flow
                // starts.
                val activity = currentActivity() ?: return@addOnSuccessListener
                // An update already downloaded goes straight to the prompt instead of starting
                // another flow.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    onDownloaded()
                } else if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                        info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
                    info.isUpdateTypeAllowed(mode.updateType)
                ) {
                    try {
                        // The flow's result comes back to the activity's onActivityResult with
                        // REQUEST_CODE. An update not available or not allowed in this mode only
                        // gets the status report.
                        store.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(mode.updateType), REQUEST_CODE)
                    } catch (e: Exception) {
                        listener?.onInAppUpdateError(ERROR_UPDATE_FLOW, e)
                    }
                }
            }
            .addOnFailureListener { listener?.onInAppUpdateError(ERROR_CHECK, it) }
    }

    private fun resumeInProgress() {
        store.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED ||
                    info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    // A full check runs again: the listener is registered again and the store is
                    // queried a second time.
                    checkForUpdate()
                }
            }
            .addOnFailureListener { listener?.onInAppUpdateError(ERROR_CHECK, it) }
    }

    /** Stops telling the listener of the install's progress. */
    fun stopListening() = store.unregisterListener(installListener)

    /** Installs a downloaded flexible update; the app restarts. */
    fun completeUpdate() {
        // Unregistered before completing, so no status reaches the listener while the app
        // restarts.
        store.unregisterListener(installListener)
        store.completeUpdate()
    }

    private fun onDownloaded() {
        val activity = currentActivity() ?: return
        // With showPrompt false nothing is shown here. The caller must call completeUpdate itself,
        // for example on hearing the DOWNLOADED status.
        if (showPrompt) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.in_app_update_downloaded)
                .setPositiveButton(R.string.in_app_update_action_complete) { _, _ -> completeUpdate() }
                .show()
        }
    }

    companion object {
        /**
         * Passed to startUpdateFlowForResult; the activity matches it in onActivityResult.
         */
        const val REQUEST_CODE = 0x1aab
        /**
         * Error codes given to onInAppUpdateError: 1 for a failed store query, 2 for a flow that
         * could not start.
         */
        const val ERROR_CHECK = 1
        const val ERROR_UPDATE_FLOW = 2

        fun create(activity: AppCompatActivity) = InAppUpdateManager(activity)
    }
}
