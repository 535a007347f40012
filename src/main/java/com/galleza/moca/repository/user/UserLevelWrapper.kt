/*
 * Wraps a user level entity with the state and error kept by EntityWrapper, defaulting to zero and
 * an empty message.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserLevelEntity

@Keep
open class UserLevelWrapper(
        state: Int = 0,
        error: String = "",
        val level: UserLevelEntity
) : EntityWrapper(state, error)
