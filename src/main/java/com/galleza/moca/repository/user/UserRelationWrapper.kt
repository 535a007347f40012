/*
 * Carries one relation record with the state code and error text kept by EntityWrapper.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserRelationEntity

@Keep
class UserRelationWrapper(
    state: Int = 0,
    error: String = "",
    val relation: UserRelationEntity
): EntityWrapper(state, error)
