/*
 * Card list result with inherited state and error; the cards list must be given, since it has no
 * default.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserCardEntity

@Keep
open class UserCardWrapper(
    state: Int = STATE_SUCCESS,
    error: String = "",
    val cards: List<@JvmSuppressWildcards UserCardEntity>
) : EntityWrapper(state, error)
