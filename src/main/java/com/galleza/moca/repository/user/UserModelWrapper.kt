/*
 * Holds one user entity together with the state and error handed to EntityWrapper.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserModelEntity

@Keep
open class UserModelWrapper(
    state: Int = 0,
    error: String = "",
    val user: UserModelEntity
) : EntityWrapper(state, error) {

}
