/*
 * Carries one online record together with the state code and error text kept by EntityWrapper.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserOnlineEntity

@Keep
open class UserOnlineWrapper(
    state: Int = 0,
    error: String = "",
    val online: UserOnlineEntity
): EntityWrapper(state, error)
