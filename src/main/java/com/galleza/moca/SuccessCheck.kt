/*
 * Accepts a user data response only when its error code is zero.
 */
package com.galleza.moca

import com.galleza.moca.bean.UserDataBean

internal object SuccessCheck : (UserDataBean) -> Boolean {
    override fun invoke(response: UserDataBean): Boolean = response.errorCode == 0
}
