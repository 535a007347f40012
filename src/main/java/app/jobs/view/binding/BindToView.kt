package app.jobs.view.binding

import android.view.View
import com.galleza.moca.util.ViewLifecycleJob
import kotlinx.coroutines.Job

/**
 * Ties the job to the view: it is cancelled when the view leaves its window.
 */
fun Job.bindToView(view: View): Job = ViewLifecycleJob(view, this)

/**
 * Without JvmName, this function and the extension above would compile to the same static Java
 * signature and clash.
 */
@JvmName("bindJobToView")
fun bindToView(job: Job, view: View): Job = ViewLifecycleJob(view, job)
