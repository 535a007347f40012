/*
 * Cavalier list result with inherited state and error; every argument has a default, and the list
 * defaults to empty.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserCavalierEntity

@Keep
class UserCavalierWrapper(
    state: Int = STATE_SUCCESS,
    error: String = "",
    val cavaliers: List<@JvmSuppressWildcards UserCavalierEntity> = emptyList()
) : EntityWrapper(state, error)
