/*
 * Observer that finishes the held context whenever a value arrives, including false or null, but
 * only if it is an Activity not already finishing.
 */
package app.startup

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Observer

class ActivityFinisher(val context: Context) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (context is Activity && !context.isFinishing) {
            context.finish()
        }
    }
}
