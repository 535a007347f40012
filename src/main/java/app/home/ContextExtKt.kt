/*
 * Finds the FragmentActivity behind a Context by peeling ContextWrapper layers through
 * baseContext; a non-wrapper end, such as the base context under an Application, yields null.
 */
package app.home

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

fun Context.fragmentActivity(): FragmentActivity? {
    var context = this
    while (true) {
        when (context) {
            is FragmentActivity -> return context
            is ContextWrapper -> context = context.baseContext
            else -> return null
        }
    }
}
