package app.common.base.date

import android.view.View
import kotlinx.coroutines.Job
import lib.app.main.util.bindLifecycle

/**
 * Ties the job to [view]: it is cancelled when the view leaves its window.
 */
infix fun Job.bind(view: View): Job = bindLifecycle(view)
