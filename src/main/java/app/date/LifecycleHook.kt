/*
 * Enablement check and initialization for a hook, each given a Context.
 */
package app.date

import android.content.Context

interface LifecycleHook {
    fun isEnabled(context: Context): Boolean
    fun initialize(context: Context)
}
