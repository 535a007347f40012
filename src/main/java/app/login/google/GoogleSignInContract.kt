/*
 * Wraps a prebuilt Google sign-in Intent as an Activity Result contract whose result is the
 * account's ID token, or an empty string on a non-OK result, a null intent, a missing account or
 * token, or a parsing exception.
 */
package app.login.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.autotrack.log.Logger
import com.google.android.gms.auth.api.Auth

/**
 * Description: Google Sign In contract for Activity Result API
 */
class GoogleSignInContract(@JvmField val signInIntent: Intent) : ActivityResultContract<String, String>() {
    /**
     * The String input is ignored, so every launch starts the same intent.
     */
    override fun createIntent(context: Context, input: String): Intent {
        return signInIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        var idToken = ""
        if (resultCode != Activity.RESULT_OK) return idToken
        try {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent ?: return idToken)
            if (result != null) idToken = result.signInAccount?.idToken ?: ""
        } catch (e: Exception) {
            Logger.error("Google 登录失败: ${e.message}")
        }
        return idToken
    }
}
