package app.doraemon

import android.app.Application
import android.util.Log
import i.e.a.a_2
import okhttp3.Interceptor

class DoraemonInterceptors {

    companion object {
        fun forceState2(force: Boolean): Boolean {
            Log.d("Doraemons", ".forceState():$force")
            // Calls c() when force is true and a() otherwise, then reports true in both cases.
            if (force) {
                a_2.c()
            } else {
                a_2.a()
            }
            return true
        }

        fun init2(application: Application, enable: Boolean): Boolean {
            // Failures thrown by b() are logged and not rethrown.
            try {
                a_2.b(application)
            } catch (e: Exception) {
                Log.d("Doraemons", ".init():error=${e.message}")
            } finally {
                // In the finally block, so a() still runs after a failed b() whenever enable is
                // false.
                if (!enable) {
                    a_2.a()
                }
            }
            // Always false, whatever b() did, so initialized never becomes true.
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
