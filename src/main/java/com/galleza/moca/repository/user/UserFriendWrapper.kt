/*
 * Friend list result with total and type values; every argument has a default, so it can be built
 * with none.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserFriendEntity

@Keep
class UserFriendWrapper(
    state: Int = STATE_SUCCESS,
    error: String = "",
    val total: Int = 0,
    val type: Int = 0,
    val friends: List<@JvmSuppressWildcards UserFriendEntity> = emptyList()
) : EntityWrapper(state, error)
