package lib.core.app.coroutine

import android.view.View
import com.galleza.moca.util.ViewLifecycleJob
import kotlinx.coroutines.Job

/**
 * Ties a job to a view: it is cancelled when the view leaves its window.
 */
object JobViewBinder {

    @JvmStatic
    fun bind(job: Job, view: View): Job = ViewLifecycleJob(view, job)

    @JvmStatic
    fun bindToView(job: Job, view: View): Job = ViewLifecycleJob(view, job)
}
