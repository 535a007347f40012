/*
 * Pairs a priority with an action that, given an activity and scope, returns a deferred Popup or
 * null.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

data class QueueDialogBean(val priority:Int,val createDialogAction:(FragmentActivity, CoroutineScope) -> Deferred<Popup>?)
