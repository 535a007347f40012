/*
 * Shows queued popups one at a time, taking the smallest priority value first. enqueue adds a bean
 * and starts showNext only when nothing is showing. Each shown popup's dismiss callback calls
 * showNext again, so the chain runs until the queue is empty and idle becomes true again. Each
 * step runs in a background coroutine that builds the popup for the current top activity and then
 * shows it on the main thread. Any bean that cannot be shown is dropped, and the next one is
 * tried.
 */
package com.galleza.moca

import androidx.fragment.app.FragmentActivity
import app.home.Popup
import app.home.QueueDialogBean
import app.autotrack.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.PriorityQueue

object DialogQueueManager {
    /**
     * Beans are ordered by ascending priority, so a bean with priority 1 is polled before one with
     * priority 5; a null bean counts as 0.
     */
    private val comparator =
        Comparator<QueueDialogBean?> { p1, p2 -> (p1?.priority ?: 0) - (p2?.priority ?: 0) }
    private val dialogQueue = PriorityQueue<QueueDialogBean>(11, comparator)

    // true while no dialog from the queue is being shown
    private var idle = true

    @Synchronized
    fun enqueue(queueDialogBean: QueueDialogBean) {
        dialogQueue.add(queueDialogBean)
        // If a popup is already on screen, the new bean waits in the queue until that popup's
        // dismissal reaches it.
        if (idle) {
            idle = false
            showNext()
        }
    }

    @Synchronized
    private fun showNext() {
        if (dialogQueue.isEmpty()) {
            Logger.log(formatLog("queue Empty"))
            // Resetting idle here lets the next enqueue restart the chain.
            idle = true
            return
        }
        Logger.log(formatLog("showNext"))
        dialogQueue.poll()?.let { popBean ->
            val createDialogAction: (FragmentActivity, CoroutineScope) -> Deferred<Popup>? =
                popBean.createDialogAction

            GlobalScope.launch(Dispatchers.Default) {
                try {
                    val topActivity = getTopActivity()
                    if (topActivity == null) {
                        showNext()
                        return@launch
                    }
                    Logger.log(formatLog("topActivity: $topActivity"))
                    // No popup is shown over LauncherActivity; the bean is discarded, not
                    // re-queued.
                    if (topActivity is LauncherActivity) {
                        showNext()
                        return@launch
                    }
                    // The builder gets 3000 ms; a timeout or a null Deferred both give null, and
                    // the bean is skipped.
                    val queueDialog = withTimeoutOrNull(3000) {
                        createDialogAction(topActivity, this)?.await()
                    }

                    Logger.log(formatLog("queueDialog: $queueDialog"))

                    if (queueDialog != null) {
                        val dialog = queueDialog.apply {
                            // The callback is set before show, so dismissing this popup always
                            // moves the queue on.
                            setDismissCallback {
                                showNext()
                            }
                        }
                        launch(Dispatchers.Main) {
                            dialog.show(topActivity)
                        }
                    } else {
                        showNext()
                    }
                } catch (e: NullPointerException) {
                    Logger.log("throw NPE")
                    showNext()
                }
            }
        }
    }
}
