package lib.app.main.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.galleza.moca.util.OwnerLifecycleJob
import com.galleza.moca.util.ViewLifecycleJob
import kotlinx.coroutines.Job

/**
 * Ties the job to a view (cancelled when the view leaves its window) or to a lifecycle owner
 * (cancelled when the owner is destroyed).
 */
fun Job.bindLifecycle(view: View): Job = ViewLifecycleJob(view, this)

fun Job.bindLifecycle(owner: LifecycleOwner): Job = OwnerLifecycleJob(owner, this)

/**
 * Without the JvmName this compiles to the same JVM signature as the extension above, static
 * bindLifecycle(Job, View), and the two would clash.
 */
@JvmName("bindJobToView")
fun bindLifecycle(job: Job, view: View): Job = ViewLifecycleJob(view, job)

/**
 * Renamed for the same reason: it clashes with the LifecycleOwner extension.
 */
@JvmName("bindJobToOwner")
fun bindLifecycle(job: Job, owner: LifecycleOwner): Job = OwnerLifecycleJob(owner, job)
