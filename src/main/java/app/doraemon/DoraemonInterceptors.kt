package app.doraemon

import android.app.Application
import android.util.Log
import com.didichuxing.doraemonkit.DoraemonKit
import okhttp3.Interceptor

class DoraemonInterceptors {

    companion object {
        fun forceState(force: Boolean): Boolean {
            Log.d("Doraemons", ".forceState():$force")
            // Shows the panel when force is true and hides it otherwise, then reports true in both cases.
            if (force) {
                DoraemonKit.show()
            } else {
                DoraemonKit.hide()
            }
            return true
        }

        fun init(application: Application, enable: Boolean): Boolean {
            // Failures thrown by install() are logged and not rethrown.
            try {
                DoraemonKit.install(application)
            } catch (e: Exception) {
                Log.d("Doraemons", ".init():error=${e.message}")
            } finally {
                // In the finally block, so hide() still runs after a failed install() whenever enable is
                // false.
                if (!enable) {
                    DoraemonKit.hide()
                }
            }
            // Always false, whatever install() did, so initialized never becomes true.
            return false
        }

        // No-Op

        val networkInterceptor: Interceptor?
            get() = null

        /**
         * Like networkInterceptor, this always returns null.
         */
        val debugInterceptor: Interceptor?
            get() = null


    }
}
