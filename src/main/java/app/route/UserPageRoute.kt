/*
 * Opens the info page of the user named by the uid query parameter. The flag is posted true even
 * when nothing was opened.
 */
package app.route

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.UserInfoActivity

/*
 * @Description: 打开用户信息页
 */
internal class UserPageRoute : BaseRoute() {
    override val isEnabled: Boolean
        get() = true

    override val routeName: String
        get() = "userpage"

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        val uid = inkeUri.getQueryParameter("uid") ?: ""
        // Only a non-blank, all-digit uid that fits in an Int opens the page. For example,
        // 12345678901 passes isDigitsOnly, but toIntOrNull returns null, so nothing happens.
        if (uid.isNotBlank() && TextUtils.isDigitsOnly(uid)) {
            uid.toIntOrNull()?.let { UserInfoActivity.Builder(context, it).start() }
        }
        flag.postValue(true)
    }
}
