/*
 * Wraps PermissionX so a fragment or an activity can ask for a list of runtime permissions and get
 * one of two callbacks back. The public object only forwards to two internal functions that build
 * the same request, differing only in the host passed to PermissionX.init. With a non-empty tip, a
 * reason dialog carrying that tip and two string-resource labels is attached before the request.
 * The final result is reduced to either all granted or the list of denied permissions.
 */
package app.link.call

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galleza.moca.R
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import app.autotrack.context.GlobalContext

/**
 * Builds and fires the request from a fragment host. onGranted runs only when every permission is
 * granted; otherwise onDenied gets the denied list and the granted list is dropped, so a partial
 * grant counts as failure.
 */
internal fun fragmentRequestPermissions(
    fragment: Fragment, permissions: List<String>,
    onGranted: () -> Unit,
    onDenied: (List<String>) -> Unit,
    tip: String? = null
) {
    PermissionX.init(fragment)
        .permissions(permissions)
        .apply {
            // A null or empty tip registers no explain callback, so no reason dialog is offered
            // before the result.
            if (!tip.isNullOrEmpty()) {
                onExplainRequestReason(object : ExplainReasonCallback {
                    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
                        // Asks again for the permissions in deniedList, showing the tip as the
                        // message and the two string resources as button labels.
                        scope.showRequestReasonDialog(
                            deniedList,
                            tip,
                            GlobalContext.getString(R.string.permission_dialog_cancel),
                            GlobalContext.getString(R.string.permission_dialog_ensure)
                        )
                    }
                })
            }
        }.request(object : RequestCallback {
            override fun onResult(
                isAllGranted: Boolean,
                grantedPermissions: MutableList<String>,
                deniedPermissions: MutableList<String>
            ) {

                if (isAllGranted) {
                    onGranted()
                } else {
                    onDenied(deniedPermissions)
                }
            }
        })
}

/**
 * Same flow as fragmentRequestPermissions, with the activity as the host; the two bodies must stay
 * in step for both hosts to behave alike.
 */
internal fun activityRequestPermissions(
    fragmentActivity: FragmentActivity,
    permissions: List<String>,
    onGranted: () -> Unit,
    onDenied: (List<String>) -> Unit,
    tip: String? = null
) {
    PermissionX.init(fragmentActivity)
        .permissions(permissions)
        .apply {
            if (!tip.isNullOrEmpty()) {
                onExplainRequestReason(object : ExplainReasonCallback {
                    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
                        scope.showRequestReasonDialog(
                            deniedList,
                            tip,
                            GlobalContext.getString(R.string.permission_dialog_cancel),
                            GlobalContext.getString(R.string.permission_dialog_ensure)
                        )
                    }
                })
            }
        }.request(object : RequestCallback {
            override fun onResult(
                isAllGranted: Boolean,
                grantedPermissions: MutableList<String>,
                deniedPermissions: MutableList<String>
            ) {
                if (isAllGranted) {
                    onGranted()
                } else {
                    onDenied(deniedPermissions)
                }
            }
        })
}

/**
 * Permission requests for a fragment or an activity: the first callback runs when every
 * permission is granted, the second gets the denied ones; a tip shows a reason dialog first.
 */
object PermissionHelper {

    @JvmStatic
    @JvmOverloads
    fun request(
        fragment: Fragment,
        permission: List<String>,
        onSuccess: () -> Unit,
        onFailed: (List<String>) -> Unit,
        tips: String? = null
    ) = fragmentRequestPermissions(fragment, permission, onSuccess, onFailed, tips)

    @JvmStatic
    @JvmOverloads
    fun request(
        activity: FragmentActivity,
        permission: List<String>,
        onSuccess: () -> Unit,
        onFailed: (List<String>) -> Unit,
        tips: String? = null
    ) = activityRequestPermissions(activity, permission, onSuccess, onFailed, tips)

    /**
     * Same delegation as request for a fragment host, using the internal functions' parameter
     * names.
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        fragment: Fragment,
        permissions: List<String>,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit,
        tip: String? = null
    ) = fragmentRequestPermissions(fragment, permissions, onGranted, onDenied, tip)

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit,
        tip: String? = null
    ) = activityRequestPermissions(activity, permissions, onGranted, onDenied, tip)
}
