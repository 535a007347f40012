/*
 * Base for a named login method that starts sign-in from an Activity, given a Boolean
 * MutableLiveData and an optional Uri.
 */
package app.user.login

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData

abstract class LoginProvider {

    abstract fun getProviderName(): String

    abstract fun requestLogin(activity: Activity, tombstone: MutableLiveData<Boolean>, host: Uri?)

}
