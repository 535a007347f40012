package sdk.login

import android.content.Context

/**
 * Where the sign-in flow goes when it finishes, and how it opens a web page.
 */
interface LoginNavigator {
    fun navigateToLogin(context: Context, loginType: String, success: Boolean, msg: String)

    fun openWebPage(context: Context, url: String, title: String)
}
