/*
 * Carries one social record, passing code and message into EntityWrapper's state and error.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserSocialEntity

@Keep
class UserSocialWrapper(
    code: Int = 0,
    message: String = "",
    val social: UserSocialEntity
): EntityWrapper(code, message)
