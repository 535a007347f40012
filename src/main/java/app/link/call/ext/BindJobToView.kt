package app.link.call.ext

import android.view.View
import com.galleza.moca.util.ViewLifecycleJob
import kotlinx.coroutines.Job

/**
 * Ties the job to the view: it is cancelled when the view leaves its window.
 */
fun bindJobToView(job: Job, view: View): Job = ViewLifecycleJob(view, job)
