/*
 * Single intimacy result with inherited state and error; the entity has no default.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserIntimacyEntity

@Keep
class UserIntimacyWrapper(
    state: Int = STATE_SUCCESS,
    error: String = "",
    val intimacy: UserIntimacyEntity
) : EntityWrapper(state, error)
