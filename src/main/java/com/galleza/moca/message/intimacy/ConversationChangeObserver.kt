/*
 * Reacts to each change of the conversation list by reloading the fragment's sorted list, but only
 * while the fragment is attached and resumed. Changes that arrive outside that window are ignored,
 * and nothing in this observer replays them later.
 */
package com.galleza.moca.message.intimacy

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.autotrack.log.Logger
import com.cynorex.message.entity.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConversationChangeObserver<T>(
    private val fragment: IntimacyListFragment
) : Observer<List<ConversationEntity>> {
            override fun onChanged(t: List<ConversationEntity>) {
                if (fragment.isDetached) {
                    return
                }

                if (!fragment.isResumed) {
                    return
                }

                Logger.d("IntimacyListFragment-ImCenter.conversations-消息列表变化")

                // loadSortedList runs off the main thread, in a coroutine owned by the fragment's
                // lifecycleScope.
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    fragment.loadSortedList()
                }
            }
        }
