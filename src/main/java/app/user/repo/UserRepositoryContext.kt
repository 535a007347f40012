/*
 * Process-wide holder for the user repository's Context. init or setContext must run before
 * requireContext, which otherwise throws.
 */
package app.user.repo

import android.annotation.SuppressLint
import android.content.Context

class UserRepositoryContext {

    companion object {
        fun init(context: Context) {
            setContext(context)
        }

        fun setContext(context: Context) {
            appContext = context
        }

        fun requireContext(): Context {
            return appContext ?: throw IllegalStateException("please init repository context first.")
        }

        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null
    }
}
