/*
 * Bundles timeline entries with an ErrorState; isEmpty and isNetError read that state, not the
 * list size, so NORMAL makes both false even for an empty list.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserTimelineEntity

@Keep
class UserTimelineWrapper(
    val timelines: List<UserTimelineEntity> = listOf(),
    private val errorState: UserTimelineRepository.ErrorState = UserTimelineRepository.ErrorState.NORMAL,
    state: Int = 0,
    error: String = ""
): EntityWrapper(state, error) {
    fun isEmpty() = errorState == UserTimelineRepository.ErrorState.EMPTY
    fun isNetError() = errorState == UserTimelineRepository.ErrorState.NET_ERROR
}
