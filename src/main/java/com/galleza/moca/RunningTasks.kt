@file:JvmName("RunningTasks")

package com.galleza.moca

import android.app.ActivityManager
import android.content.Context
import app.autotrack.context.GlobalContext

/**
 * This app's tasks, most recent first, at most max of them; null when the system won't say.
 */
@Suppress("DEPRECATION")
fun getRunningTasks(max: Int): List<ActivityManager.RunningTaskInfo>? {
    // Null when there is no app context or the service is not an ActivityManager.
    val manager = GlobalContext.getAppContext()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return manager?.getRunningTasks(max)
}
