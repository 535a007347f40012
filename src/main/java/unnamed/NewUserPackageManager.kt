/*
 * Decides whether to queue the new-user package dialog and, once queued, fetches the award info to
 * build it. showIfEligible returns early when the config switch is on or the stored preference
 * flag is already true. It queues only for users whose gender is 1. enqueueDialog gives
 * DialogQueueManager a factory that receives the top activity and a coroutine scope, requests
 * UserPackageApi.fetchInfo, and completes a deferred with the dialog or null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import app.autotrack.log.Logger
import app.home.Popup
import app.home.QueueDialogBean
import app.date.PreferenceStore
import app.network.base.ErrorReporter
import com.galleza.moca.AppConfigManager
import com.galleza.moca.DialogQueueManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

object NewUserPackageManager {
    fun showIfEligible(priority: Int) {
        if (AppConfigManager.switch) {
            Logger.log("HomeActivity new user package none JiaBai")
            return
        }
        // the package dialog is offered only once
        if (PreferenceStore("new_user_package").get("has_trigger_user_package", false)) {
            return
        }
        // A missing user gives null, which never equals 1, so nothing is queued.
        if (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1) {
            enqueueDialog(priority)
        }
    }

    /**
     * Callers of this method skip the switch, preference and gender checks in showIfEligible.
     */
    fun enqueueDialog(priority: Int) {
        DialogQueueManager.enqueue(QueueDialogBean(priority = priority) { topActivity: FragmentActivity, scope: CoroutineScope ->
            val popup = CompletableDeferred<Popup?>()
            // A dialog is built only when data is present, not yet obtained, and has a
            // packageBean. Otherwise the deferred gets null. Because complete on a
            // CompletableDeferred has no effect once a value is set, the first callback to finish
            // decides the popup.
            RetrofitManager.request(
                UserPackageApi::class.java,
                { it.fetchInfo() },
                success = { result ->
                    val bean = result.data
                    var dialog: NewUserPackageDialog? = null
                    if (bean != null && !bean.obtained && bean.packageBean != null) {
                        PreferenceStore("new_user_package").set("has_trigger_user_package", false, true)
                        dialog = NewUserPackageDialog.newInstance(topActivity, bean.packageBean.freeMsgCount, bean.packageBean.freeAudioCount)
                    }
                    popup.complete(dialog)
                },
                onResult = { popup.complete(null) },
                scope = scope,
                reporterClass = ErrorReporter::class.java
            )
            // The queue awaits a nullable popup (null: nothing to show), as DialogQueueManager checks.
            @Suppress("UNCHECKED_CAST")
            popup as Deferred<Popup>
        })
    }
}
