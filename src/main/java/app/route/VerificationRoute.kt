/*
 * Turns a risk-control deep link into a RiskControlActivity launch. riskid is checked first, then
 * type and uid, while msg may be empty. The flag carries launchIfSupported's result when all
 * required parameters are present. It is false when any is missing, and each failure path shows
 * its own toast.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import com.galleza.moca.riskcontrol.RiskControlActivity
import com.galleza.moca.toLogMessage

class VerificationRoute : BaseRoute() {

    /**
     * Clears the inherited homepage route name.
     */
    init {
        routeNames = arrayOf()
    }

    override val isEnabled: Boolean
        get() = false

    override val routeName: String
        get() = "verification"

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        val riskId = inkeUri.getQueryParameter("riskid") ?: ""
        if (riskId.isNotBlank()) {
            val riskType = inkeUri.getQueryParameter("type") ?: ""
            val uid = inkeUri.getQueryParameter("uid") ?: ""
            val msg = inkeUri.getQueryParameter("msg") ?: ""

            // Both type and uid must be non-blank. A link with riskid and type but no uid also
            // ends in the else branch, with a toast and false.
            if (riskType.isNotBlank() && uid.isNotBlank()) {
                val result =
                    RiskControlActivity.launchIfSupported(context as FragmentActivity, riskType, riskId, uid, msg)
                flag.postValue(result)
            } else {
                Logger.error("VerificationRoute type is illegal".toLogMessage())
                ToastUtil.showToastShort("风控类型错误")
                flag.postValue(false)
            }

        } else {
            ToastUtil.showToastShort("风控处理出错")
            flag.postValue(false)
        }
    }

}
