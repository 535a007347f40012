/*
 * Gates an action on the current user's verification. It takes the top activity and observes the
 * user through the repository glue. Depending on a config switch, the gender and the
 * authentication value, it then runs the action, shows an uncertified dialog or launches the
 * verify screen.
 */
package app.auth

import androidx.core.app.ComponentActivity
import app.autotrack.log.Logger
import app.common.util.activity.ActivityStack
import app.repository.query.live.observeUserOnce
import com.galleza.moca.AppConfigManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.verify.UnCertifiedDialogFragment
import com.galleza.moca.user.verify.UserVerifyActivity

object AuthChecker {
    /**
     * 检查用户认证状态。
     * 如果认证通过，执行[certifiedAction]. 否则launch认证页面或弹出未认证提示
     *
     * @param preCheck        前置检查，当用户未认证时，首先会检查，可以在此检查额外的需求。
     * 需要返回是否处理掉了
     * @param certifiedAction 认证通过后要做的事情
     */
    fun checkAuth(
            preCheck: (() -> Boolean)? = null,
            certifiedAction: () -> Unit) {

        // If the top activity is missing or is not a ComponentActivity, nothing happens and
        // certifiedAction never runs.
        val activity: ComponentActivity? = ActivityStack.getTopActivity() as? ComponentActivity
        Logger.log("[AuthChecker] 当前activity = $activity")
        activity?.let {
            // A null user wrapper leaves the callback doing nothing.
            UserModelRepositoryGlue.getCurrentGlue().observeUserOnce(it, { userWrapper ->
                userWrapper?.let { wp ->
                    // 加白用户或男性（gender == 1）直接通过
                    if (AppConfigManager.switch || wp.user.gender == 1) {
                        Logger.log("[AuthChecker] is pass because JiaBai or male")
                        certifiedAction()
                    } else {
                        val auth: Int = wp.user.authentication
                        Logger.log("[AuthChecker] 当前认证状态: $auth")
                        when (auth) {
                            // For 0 or 2, a preCheck returning true counts as handled and
                            // suppresses the dialog; the dialog receives auth itself.
                            0,
                            2 -> if (preCheck == null || !preCheck()) {
                                // 弹出dialog
                                UnCertifiedDialogFragment.show(it, auth)
                            }
                            1 -> certifiedAction()
                            else -> when {
                                // Any other value, such as 3, launches verification with status 3
                                // unless preCheck handles it.
                                preCheck == null || !preCheck() -> UserVerifyActivity.Builder(it).launchFromUri(fromLogin = false,
                                        status = 3)
                            }
                        }
                    }
                }
            })
        }
    }
}
